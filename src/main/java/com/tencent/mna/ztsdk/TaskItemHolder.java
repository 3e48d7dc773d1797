/*
 * Holds the views of one download list row and fills them from a DownloadTaskItem. bindViews looks
 * the views up once, and bindData is then called for each task; every step skips a view that is
 * missing, so a layout without a speed label still binds. The action button does most of the work:
 * its label and click listener are chosen from install state first and task status second. The
 * delete view always gets a DeleteClickListener. Every listener keeps a reference to this holder
 * and to the task.
 */
package com.tencent.mna.ztsdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.AppUtil;
import unnamed.DisplayUtil;
import unnamed.GlideImageKt;

public class TaskItemHolder {
    ImageView icon;
    TextView title;
    ProgressBar progressBar;
    TextView progressText;
    Button restartButton;
    TextView speedText;
    TextView deleteButton;
    SwipeMenuLayout swipeMenuLayout;

    /**
     * A null view leaves every field as it was; an id absent from the layout leaves that field
     * null, and bindData tolerates that.
     */
    public void bindViews(View item){
        if(item != null) {
            icon = item.findViewById(R.id.com_tencent_ztsdk_item_icon);
            title = item.findViewById(R.id.com_tencent_ztsdk_item_title);
            restartButton = item.findViewById(R.id.com_tencent_ztsdk_btn_restart);
            speedText = item.findViewById(R.id.com_tencent_ztsdk_download_speed);
            progressText = item.findViewById(R.id.com_tencent_ztsdk_download_progress);
            progressBar = item.findViewById(R.id.com_tencent_ztsdk_progress_bar_download);
            deleteButton = item.findViewById(R.id.com_tencent_ztsdk_btn_delete);
            swipeMenuLayout = item.findViewById(R.id.com_tencent_ztsdk_swipe_menu_layout);
        }
    }
    /**
     * Must run after bindViews, because until then every field is null and this call changes
     * nothing.
     */
    public void bindData(DownloadTaskItem data){
        if(data == null || data.item == null){
            return;
        }
        if(icon != null) {
            // Loads the URL with 5 dp rounded corners, converted to pixels for this device, and
            // uses the bundled icon as both placeholder and error image; an empty or null URL
            // shows that icon directly.
            if (!TextUtils.isEmpty(data.item.getDownloadIcon())) {
                GlideImageKt.loadRoundCropImage(icon, data.item.getDownloadIcon(), (int)DisplayUtil.dip2px(icon.getContext(), 5), R.mipmap.icon, R.mipmap.icon);
            } else {
                icon.setImageResource(R.mipmap.icon);
            }
        }

        if(title != null) {
            title.setText(data.item.getDownloadTitle());
        }

        if(speedText != null){
            // status 3: downloading, show the current speed
            if(data.item.getStatus() == 3){
                // Appends "/s" to e.a's result for the last speed; statuses other than 3 and 5
                // leave the previous text in place.
                speedText.setText(com.zallalia.android.lib.file.b.e.a(Long.valueOf(data.item.getLastSpeed())) + "/s");
            }
            // status 5: finished, show the file size
            if(data.item.getStatus() == 5){
                if(data.item.getFileLength() > 0){
                    speedText.setText(com.zallalia.android.lib.file.b.e.a(Long.valueOf(data.item.getFileLength())));
                } else {
                    speedText.setText("");
                }
            }
        }

        if(null != restartButton) {
            // When the task has no package name, the name is read from the downloaded archive at
            // the final path; if the archive cannot be parsed, the name stays null or empty.
            String packageName1 = data.item.getPackageName();
            if (packageName1 == null || packageName1.equals("")) {
                PackageManager pm = restartButton.getContext().getPackageManager();
                PackageInfo pi = pm.getPackageArchiveInfo(data.item.getFinalFilePath(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    packageName1 = pi.packageName;
                }
            }

            PackageInfo installedPackageInfo = null;

            // A failed lookup is only logged and is treated like a missing app, so the button
            // falls through to the status branches.
            try {
                installedPackageInfo = AppUtil.getPackageInfo(restartButton.getContext(), packageName1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long targetAppVersionCode = data.item.getVersionCode();
            // An installed app counts as this task's only if the task's version code matches it,
            // or if the task has no version code (below 1). For example, code 110 against an
            // installed 109 does not match, so a task with status 5 still shows Install. Code 0
            // with any installed build shows Open.
            if (installedPackageInfo != null && (((targetAppVersionCode > 0) && (targetAppVersionCode == installedPackageInfo.versionCode)) || targetAppVersionCode < 1)) {
                //已安装
                restartButton.setText("打开");
                restartButton.setOnClickListener(new OpenAppClickListener(this, data, packageName1));
            } else if (data.item.getStatus() == 7) {
                //失败
                restartButton.setText("重试");
                restartButton.setOnClickListener(new RetryClickListener(this, data));
            } else if (data.item.getStatus() == 6) {
                //暂停
                restartButton.setText("继续");
                restartButton.setOnClickListener(new ResumeClickListener(this, data));
            } else if (data.item.getStatus() == 1) {
                //等待
                restartButton.setText("等待");
                // A waiting task's button reads "Waiting", but clicking it pauses the task.
                restartButton.setOnClickListener(new PauseClickListener(this, data));
            } else if (data.item.getStatus() == 5 || data.item.getStatus() == 4) {
                //安装
                restartButton.setText("安装");
                // Statuses 5 and 4 both offer Install, which passes the final file path to
                // AutoInstaller.
                restartButton.setOnClickListener(new InstallClickListener2(this, data));
            } else {
                //默认文案
                restartButton.setText("暂停");
                // Any status left over, including 3, shows "Pause" and pauses the download on
                // click.
                restartButton.setOnClickListener(new PauseDownloadingClickListener(this, data));
            }
        }

        if(deleteButton != null) {
            // A new listener is set on every bind, which replaces the one left from the row's
            // previous task.
            deleteButton.setOnClickListener(new DeleteClickListener(this, data));
        }

        if(progressText != null){
            // A finished task hides the byte counter and the bar, and any other status shows them
            // again. This matters when the row was last bound to a finished task.
            if(data.item.getStatus() == 5){
                progressText.setVisibility(View.GONE);
            } else {
                progressText.setText(com.zallalia.android.lib.file.b.e.a(Long.valueOf(data.item.getFinished())) + "/" + com.zallalia.android.lib.file.b.e.a(Long.valueOf(data.item.getFileLength())));
                progressText.setVisibility(View.VISIBLE);
            }
        }

        if(progressBar != null) {
            if(data.item.getStatus() == 5) {
                progressBar.setVisibility(View.GONE);
            } else {
                // The cast truncates, so a process value of 0.375 gives 37.
                progressBar.setProgress((int) (data.item.getProcess() * 100));
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
