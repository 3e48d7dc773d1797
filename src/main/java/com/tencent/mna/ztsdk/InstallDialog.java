/*
 * Shown before installing a downloaded APK, to give a brand-specific hint about the system
 * installer before AutoInstaller runs. onCreate reads the path, URL, ad id and source extras. It
 * rejects a missing file with URL_ERROR and an unparsable package with DATA_ERROR, then finishes.
 * Otherwise setupTipViews takes a tip from InstallGuideManager's cached config or a built-in brand
 * table, or skips straight to installing. Every InstallEventReporter call passes the same four
 * values plus an action label.
 */
package com.tencent.mna.ztsdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.ZTSDKApi;

import java.io.File;

import unnamed.AppInstallChecker;
import unnamed.AutoInstaller;
import unnamed.InstallEventReporter;
import unnamed.Logger;

public class InstallDialog extends AppCompatActivity {
    /**
     * These are labels passed to the reporters. Within this class only URL_ERROR, DATA_ERROR, SHOW
     * and SKIP are used.
     */
    public static final String FINISHED_AUTO = "finished_auto";
    public static final String FINISHED_AUTO_RESULT = "finished_auto_result";
    public static final String LIST_BUTTON = "list_button";
    public static final String API = "api";
    public static final String NOTIFY = "notify";
    public static final String SHOW = "show";
    public static final String URL_ERROR = "URLError";
    public static final String DATA_ERROR = "DataError";
    public static final String EXCEPTION = "exception";
    public static final String SKIP = "skip";
    public static final String CLOSE= "close";

    /**
     * The extra keys are prefixed with the class name to keep them distinct from other extras in
     * the intent.
     */
    public static final String EXTRA_FILE_PATH = InstallDialog.class.getName() + ".File.Path";
    public static final String EXTRA_URL = InstallDialog.class.getName() + ".url";
    public static final String EXTRA_ADID = InstallDialog.class.getName() + ".adid";
    public static final String EXTRA_INSTALL_SOURCE= InstallDialog.class.getName() + ".install.source";

    private TextView contentText;
    private ImageView contentImage;

    /**
     * These default to empty strings, so an absent extra reaches the reports and checks as "".
     */
    String filePath = "";
    String url = "";
    String adId = "";
    String installSource = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_tencent_ztsdk_activity_install_dialog);


        if (getIntent().hasExtra(EXTRA_FILE_PATH)) {
            filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        }
        if (getIntent().hasExtra(EXTRA_URL)) {
            url = getIntent().getStringExtra(EXTRA_URL);
        }
        if (getIntent().hasExtra(EXTRA_INSTALL_SOURCE)) {
            installSource = getIntent().getStringExtra(EXTRA_INSTALL_SOURCE);
        }
        if (getIntent().hasExtra(EXTRA_ADID)) {
            adId = getIntent().getStringExtra(EXTRA_ADID);
        }
        // When the file is missing, the task whose ID is derived from the URL is resumed with true
        // as the second argument. Then all three URL_ERROR events are reported, with result code
        // 4, and the activity finishes before any views are set up.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            long downloadIDByURL = DownloadItem.getDownloadIDByURL(url);
            ZTSDKApi.resumeTask(downloadIDByURL, true);

            InstallEventReporter.reportInstallPopup(this, installSource, adId, url, filePath, URL_ERROR);
            InstallEventReporter.reportInstallPopupAction(this, installSource, adId, url, filePath, URL_ERROR);
            InstallEventReporter.reportInstallResult(this, installSource, adId, url, filePath, URL_ERROR, 4);
            finish();
            return;
        }
        // A null result means the archive could not be parsed as a package, so the dialog ends
        // with DATA_ERROR reports instead of showing a tip.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            InstallEventReporter.reportInstallPopup(this, installSource, adId, url, filePath, DATA_ERROR);
            InstallEventReporter.reportInstallPopupAction(this, installSource, adId, url, filePath, DATA_ERROR);
            InstallEventReporter.reportInstallResult(this, installSource, adId, url, filePath, DATA_ERROR, 4);
            finish();
            return;
        }


        setupTipViews();
    }


    private void setupTipViews() {
        TextView titleText = findViewById(R.id.com_tencent_ztsdk_install_title);
        TextView confirmBtn = findViewById(R.id.com_tencent_ztsdk_install_positive);
        contentText = findViewById(R.id.com_tencent_ztsdk_install_content);
        contentImage = findViewById(R.id.com_tencent_ztsdk_install_content_img);

        // The tip is chosen from the brand by matching substrings of its lowercase form.
        String brand = Build.BRAND;

        titleText.setText("安装提示");
        confirmBtn.setText("继续安装");

        String appLabel = "";

        PackageManager pm = getPackageManager();
        // Pointing sourceDir and publicSourceDir at the archive lets getApplicationLabel read the
        // label from the file that is not yet installed. If parsing fails here, appLabel stays ""
        // and the tip shows empty quotes.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;

            appLabel = pm.getApplicationLabel(appInfo).toString();
        }


        // A cached config takes precedence over the built-in table. If the config has no tip for
        // this brand, the install is skipped, even when a built-in tip exists for the brand.
        if (InstallGuideManager.INSTANCE.hasCachedConfig()) {
            InstallGuideManager.InstallTip tip = InstallGuideManager.INSTANCE.getInstallTip(brand.toLowerCase());
            if (tip != null) {

                // The app label comes first in bold blue, followed by the tip text. Both pass
                // through Html.fromHtml, so any markup in the tip text is rendered.
                showTipWithImageUrl(tip.getImageUrl(), "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，" + tip.getText());
            }
            else {
                skipInstall();
            }
        } else {
            // This is the built-in fallback. The checks run in order and the first match wins. Two
            // branches accept either of two names, and each branch shows its own screenshot and
            // warning text.
            if(brand.toLowerCase().contains("honor")|| brand.toLowerCase().contains("huawei")) {
                showTipWithImage(R.mipmap.install_tips_huawei, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，请直接选择「继续安装」即可，如选择「华为应用市场查找」，将会<font color ='#ff3300'><b>重新下载</b></font>");
            }
            else if (brand.toLowerCase().contains("vivo")) {
                showTipWithImage(R.mipmap.install_tips_vivo, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，部分手机会有如下提示，该安装版本为官方正版，请直接选择「继续安装」即可");
            }
            else if (brand.toLowerCase().contains("oppo")) {
                showTipWithImage(R.mipmap.install_tips, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，请直接选择「继续安装」即可，如选择「软件商店安装」，将会<font color ='#ff3300'><b>重新下载</b></font>");
            }
            else if (brand.toLowerCase().contains("oneplus")) {
                showTipWithImage(R.mipmap.install_tips_oneplus, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，目前部分手机在安装时会有类似下面的提示，直接选择「继续安装」即可");
            }
            else if (brand.toLowerCase().contains("meizu")) {
                showTipWithImage(R.mipmap.install_tips_meizu, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，请直接选择「继续」,如选择「一键安装」，将会<font color ='#ff3300'><b>重新下载</b></font>");
            }
            else if (brand.toLowerCase().contains("xiaomi") || brand.toLowerCase().contains("redmi")) {
                showTipWithImage(R.mipmap.install_tips_xiaomi, "<font color ='#38ADFF'>" + "<b>即将为您安装\"" + appLabel + "\"</b></font>，请直接选择「继续安装」即可，如选择「小米应用商店安装」，将会<font color ='#ff3300'><b>重新下载</b></font>");
            }
            else {
                // A brand that matches none of the checks skips the dialog and installs directly.
                skipInstall();
            }
        }


        confirmBtn.setOnClickListener(new InstallClickListener(this));
        findViewById(R.id.com_tencent_ztsdk_install_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SHOW is reported on every resume, not just the first display, so returning to this
        // screen reports it again.
        InstallEventReporter.reportInstallPopup(this, installSource, adId, url, filePath, SHOW);
    }

    /**
     * Reports SKIP both as popup and as action, then installs with SKIP as the source and closes
     * without waiting for the user.
     */
    private void skipInstall() {
        InstallEventReporter.reportInstallPopup(this, installSource, adId, url, filePath, SKIP);
        InstallEventReporter.reportInstallPopupAction(this, installSource, adId, url, filePath, SKIP);
        reportAndInstall(SKIP);
        finish();
    }

    /**
     * Parses the archive again for its package name and versionCode. It registers these with
     * AppInstallChecker together with the report fields and the given source, then starts
     * AutoInstaller on the file.
     */
    final void reportAndInstall(String source) {
        PackageInfo info = getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        AppInstallChecker.INSTANCE.addAppCheck(info.packageName, this, installSource, adId, url, filePath, info.versionCode, source);
        AutoInstaller.install(this, filePath);
    }

    private void showTipWithImage(int image, String tip) {
        contentImage.setImageResource(image);
        contentText.setText(Html.fromHtml(tip));
    }

    private void showTipWithImageUrl(String imageUrl, String tip) {
        // Glide loads the image asynchronously into contentImage, bound to this activity's
        // lifecycle.
        Glide.with(this).load(imageUrl).into(contentImage);
        contentText.setText(Html.fromHtml(tip));
    }

    /**
     * The back press is only logged and super is not called, so Back does not close this dialog.
     */
    @Override
    public void onBackPressed() {
        Logger.log("onBackPressed");
    }

}
