/*
 * Runs a one-shot memory clean on a background thread while a dialog shows its progress.
 * onPreExecute records the starting free memory and builds the dialog. doInBackground walks the
 * installed non-system apps and kills each one's background processes, apart from a skip set,
 * publishing the running freed amount as it goes. onProgressUpdate and onPostExecute update the
 * views on the main thread. The "startAnim" progress message starts an icon animation that chains
 * itself through mHandler until isStopAnim is set. Dismissing the dialog stops the animation,
 * cancels the task and stamps OKMemClearHelper.lastClearTime, which gates the random additions on
 * the next run.
 */
package com.tencent.onekey.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;
import com.tencent.onekey.report.OKReportHelper;
import com.tencent.onekey.ui.OKCustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final  class ClearMemTask extends AsyncTask<String, String, String> {
    private ActivityManager activityManager = null;

    /**
     * Free memory in MB, read once before any process is killed; every later gain is measured
     * against this baseline.
     */
    double oldAvailableMem = 0;
    /**
     * Freed amount in MB that is shown and reported: the largest measured gain so far, plus any
     * random checkpoint additions.
     */
    double cleanMem = 0;
    /**
     * Set only at the end of onPostExecute; the positive click reads it to choose which report it
     * sends.
     */
    boolean bFinish=false;

    final Context context;
    final String currentGamePkg;

    private TextView tvCurrentM, tvCurrentApp,tvAvailableMem,tvBFBHint,tvBFB;
    private ImageView ivIcon;
    private RelativeLayout mRlAnim;
    private ImageView mIvFlower1;
    private ImageView mIvFlower2;

    OKCustomDialog customDialog;

    /**
     * Set by onPostExecute and by the dismiss listener, and checked at the start of every
     * addViewStartAnim step, so the chain stops at its next step.
     */
    private boolean isStopAnim = false;//是否停止动画

    /**
     * Holds icons rather than paths. It is filled on the background thread in initAnimImages
     * before "startAnim" is published, and read afterwards on the main thread.
     */
    private List<Drawable> imagePathList = new ArrayList<>();

    private Handler mHandler = new Handler();

    //随机数检查点
    private boolean cp1,cp2,cp3,cp4,cp5,cp6,cp7,cp8;

    /**
     * currentGamePkg may be null or empty; in that case only the fixed packages and this app are
     * left untouched.
     */
    ClearMemTask(Context context, String currentGamePkg){
        this.context = context;
        this.currentGamePkg = currentGamePkg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (Exception e) {
        }
        // Taken before doInBackground starts, because onPreExecute always runs first, so the
        // baseline never includes freed memory.
        oldAvailableMem = OKMemClearHelper.getAvailableMemory(context);
        bFinish=false;


        customDialog = new OKCustomDialog(context);
        customDialog.setSingle(true);
        customDialog.show();

        //addView
        View view = LayoutInflater.from(context).inflate(R.layout.ok_clearmem_dialog_view, null);
        customDialog.getMyContentView().addView(view);
        customDialog.getMyTitleContentView().setVisibility(View.GONE);

        tvCurrentM = view.findViewById(R.id.tvCurrentM);
        tvCurrentApp = view.findViewById(R.id.tvCurrentApp);
        tvAvailableMem = view.findViewById(R.id.tvAvailableMem);
        tvBFBHint = view.findViewById(R.id.tvBFBHint);
        tvBFB = view.findViewById(R.id.tvBFB);

        // Placeholder until the first progress update replaces it with the before -> after text.
        tvAvailableMem.setText("可用内存" + "0M");

        mIvFlower2 = view.findViewById(R.id.iv_flower2);
        mIvFlower1 = view.findViewById(R.id.iv_flower1);
        mRlAnim = view.findViewById(R.id.rl_anim);
        ivIcon = view.findViewById(R.id.ivIcon);


        customDialog.setOnClickBottomListener(new OKCustomDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {

            }

            @Override
            public void onPositiveClick() {
                // Worked example: cleanMem 12 and oldAvailableMem 1500 give 0.8, which is raised
                // to 1 so that a nonzero gain never shows as 0%; 120/1500 gives 8.
                double bfb = (cleanMem/oldAvailableMem)*100;
                if(bfb > 0 && bfb < 1){
                    bfb=1;
                }
                int iBFB = (int)bfb;
                // A report sent after completion carries "cleaned/used/percent", where used is
                // total minus starting free memory; for example 120.0, 4000.0 and 1500.0 with 8%
                // give "120.0/2500.0/8". An earlier click omits the percent.
                if(bFinish){
                    String params = String.valueOf(cleanMem) + "/" + (OKMemClearHelper.getTotalMemory(context)-oldAvailableMem) + "/" + iBFB;
                    OKReportHelper.reportClickEvent(String.valueOf(System.currentTimeMillis() / 1000), "mem_clear_click_yes", "1", "-1000", params, "", "-1000", "-1000");
                }else {
                    String params = String.valueOf(cleanMem) + "/" + (OKMemClearHelper.getTotalMemory(context)-oldAvailableMem);
                    OKReportHelper.reportClickEvent(String.valueOf(System.currentTimeMillis() / 1000), "mem_clear_click_no", "1", "-1000", params, "", "-1000", "-1000");
                }
                // Dismissing here triggers the dismiss listener below, which tears the task down.
                customDialog.dismiss();
            }

            @Override
            public void onCloseClick() {
            }
        });

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OKLogUtil.d("进入dialog的dismiss监听");
                // Order matters: the flag makes any step already running return,
                // removeCallbacksAndMessages drops the pending 500 ms steps, and cancel(true)
                // makes isCancelled true, so the loop exits and AsyncTask skips onPostExecute.
                isStopAnim = true;
                mHandler.removeCallbacksAndMessages(null);
                cancel(true);
                // Stamping the time means a new task started within one minute adds no random
                // amounts.
                OKMemClearHelper.lastClearTime = System.currentTimeMillis();
            }
        });

    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Two message shapes arrive here: the single "startAnim", or [cleanMem, appname, percent];
        // the percent value is not used here.
        if(values[0].equals("startAnim")){
            startAnim();
        }else {
            tvCurrentM.setText(values[0]+"M");
            tvCurrentApp.setText("正在清理："+values[1]);
            String content = "可用内存<font color= '#ffa909'>" + oldAvailableMem + "M" + "</font>-> <font color= '#4ee305'>" + (oldAvailableMem + cleanMem) + "M" + "</font>";
            tvAvailableMem.setText(Html.fromHtml(content));
        }

    }

    @Override
    protected String doInBackground(String... params) {
        if (isCancelled()) {
            return null;
        }
        // Built on the background thread because it loads every app's label and icon.
        List<HashMap<String, Object>> installedPackagesMyapps = OKMemClearHelper.getMyInstalledApplications(context);

        // Must run before "startAnim" is published, so that imagePathList is full when
        // addViewStartAnim first reads it.
        initAnimImages(installedPackagesMyapps,currentGamePkg,context);


        publishProgress("startAnim");
        for (int i = 0, len = installedPackagesMyapps.size(); i < len; i++) {
            if (isCancelled()) {
                return null;
            }
            // Skip set: two fixed packages, this app, and currentGamePkg when it is non-empty.
            // initAnimImages uses the same test, so keep the two in step or the icons will not
            // match the apps being cleaned.
            if (installedPackagesMyapps.get(i).get("pkgName").equals("com.tencent.mobileqq")
                    || installedPackagesMyapps.get(i).get("pkgName").equals("com.tencent.mm")
                    || installedPackagesMyapps.get(i).get("pkgName").equals(context.getPackageName())
                    || (!TextUtils.isEmpty(currentGamePkg) && installedPackagesMyapps.get(i).get("pkgName").equals(currentGamePkg))
                    ){

            }else {

                try {
                    String appname = String.valueOf((installedPackagesMyapps.get(i).get("appName")));
                    // Labels longer than 10 characters are cut for display; "ABCDEFGHIJKL" becomes
                    // "ABCDEFGHIJ...".
                    if(appname.length()>10){
                        String substring = appname.substring(0, 10);
                        appname = substring+"...";
                    }
                    activityManager.killBackgroundProcesses(String.valueOf((installedPackagesMyapps.get(i).get("pkgName"))));
                    double currentAvailableMem = OKMemClearHelper.getAvailableMemory(context);
                    // Only a larger measured gain replaces cleanMem, so the shown value never
                    // falls when readings fluctuate.
                    double currentCleanMem = (currentAvailableMem - oldAvailableMem);
                    if((currentCleanMem) > cleanMem){
                        cleanMem=currentCleanMem;
                    }
                    // The percent is counted over the whole list, skipped entries included. With
                    // len 40 and i 5 it is 12.5; i 0 gives 0, which falls in no band.
                    double bfb = (double)i/len;
                    bfb = bfb*100;

                    // lastClearTime starts at 0, so the first run in a process always passes this
                    // check.
                    if(System.currentTimeMillis()-OKMemClearHelper.lastClearTime > 1000*60*1){
                        // Eight bands, each about 13 wide, and each fires at most once per task
                        // through its cp flag. Each adds getRandomMem (0–74) to cleanMem. The
                        // bounds are exclusive, so a percent of exactly 13, 26, …, 91 matches no
                        // band; with len 100, i 13 adds nothing.
                        if(bfb > 0  && bfb < 13 && !cp1){
                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic1:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp1 = true;
                        }else if(bfb > 13 && bfb < 26 && !cp2){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic2:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp2 = true;
                        }else if(bfb > 26 && bfb < 39 && !cp3){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic3:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp3 = true;
                        }else if(bfb > 39 && bfb < 52 && !cp4){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic4:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp4 = true;
                        }else if(bfb > 52 && bfb < 65  && !cp5){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic5:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp5 = true;
                        }else if(bfb > 65 && bfb < 78 && !cp6){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic6:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp6 = true;
                        }else if(bfb > 78 && bfb < 91  && !cp7){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic7:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp7 = true;
                        }else if(bfb > 91 && bfb < 100  && !cp8){

                            int randomMem = OKMemClearHelper.getRandomMem();
                            OKLogUtil.d("sji neic8:"+randomMem);
                            cleanMem = cleanMem + (double)randomMem;
                            cp8 = true;
                        }
                    }

                    // This is the only place that publishes progress for an app. An exception
                    // anywhere above skips both the update and that app's progress.
                    publishProgress(String.valueOf(cleanMem),appname,String.valueOf(bfb));
                } catch (Exception e) {
                }

                try {
                    // The 50 ms pause paces the visible progress. An interrupt from cancel(true)
                    // is swallowed here, and the isCancelled check at the top of the next
                    // iteration ends the loop.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Switches the images to their finished state. Setting isStopAnim only ends the icon
        // chain; animations already started keep running.
        mIvFlower1.setImageResource(R.mipmap.ok_clearmem_dialog_hua2);
        mIvFlower2.setImageResource(R.mipmap.ok_clearmem_dialog_hua2_);

        isStopAnim = true;
        ivIcon.setImageResource(R.mipmap.ok_clearmem_dialog_ufo2);

        tvCurrentM.setText(cleanMem+"M");
        tvCurrentM.setTextColor(0xFF4EE305);
        tvCurrentApp.setVisibility(View.INVISIBLE);

        // When no memory was freed, a congratulation replaces the before -> after line and the
        // percent views stay hidden.
        if(cleanMem <= 0){
            String content = "恭喜，你的手机已经是最佳状态";
            tvAvailableMem.setText(Html.fromHtml(content));
        }else {
            String content = "可用内存<font color= '#ffa909'>" + oldAvailableMem + "M" + "</font>-><font color= '#4ee305'>" + (oldAvailableMem + cleanMem) + "M" + "</font>";
            tvAvailableMem.setText(Html.fromHtml(content));

            double bfb = (cleanMem/oldAvailableMem)*100;
            if(bfb > 0 && bfb < 1){
                bfb=1;
            }
            int iBFB = (int)bfb;

            tvBFBHint.setVisibility(View.VISIBLE);
            tvBFB.setVisibility(View.VISIBLE);
            tvBFB.setText(iBFB+"%");
        }

        bFinish=true;
    }


    /**
     * Applies the same skip test as doInBackground. An entry whose "icon" value is not a Drawable
     * is dropped by the catch.
     */
    private void initAnimImages(List<HashMap<String, Object>> enableApps, String currentGamePkg, Context context) {
        int len = enableApps.size();

        for (int i = 0; i < len; i++) {
            if (enableApps.get(i).get("pkgName").equals("com.tencent.mobileqq")
                || enableApps.get(i).get("pkgName").equals("com.tencent.mm")
                    || enableApps.get(i).get("pkgName").equals(context.getPackageName())
                    || (!TextUtils.isEmpty(currentGamePkg) && enableApps.get(i).get("pkgName").equals(currentGamePkg))
                    ) {
            }else {
                try {
                    Drawable icon = (Drawable) enableApps.get(i).get("icon");
                    imagePathList.add(icon);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Reached on the main thread through onProgressUpdate. It resets isStopAnim, starts the two
     * looping flower animations and begins the icon chain at index 0.
     */
    private void startAnim(){
        isStopAnim =false;

        Animation flower1Amin = AnimationUtils.loadAnimation(context, R.anim.ok_clearmem_flower1_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        flower1Amin.setInterpolator(linearInterpolator);

        Animation flower2Amin = AnimationUtils.loadAnimation(context, R.anim.ok_clearmem_flower2_anim);
        flower2Amin.setInterpolator(linearInterpolator);
        mIvFlower1.startAnimation(flower1Amin);
        mIvFlower2.startAnimation(flower2Amin);
        addViewStartAnim(0);

    }





    /**
     * Each step inflates one circle view, adds it to mRlAnim and animates it, then schedules the
     * next index 500 ms later. Past the end it wraps to 0, so the chain repeats until isStopAnim
     * is set. An empty list returns at once instead of wrapping forever.
     */
    final void addViewStartAnim(final int index) {
        if (isStopAnim) {
            return;
        }

        if (index >= imagePathList.size()) {
            // 没有可显示的图标时不再递归
            if (imagePathList.isEmpty()) {
                return;
            }
            //递归使用所有应用的图标
            addViewStartAnim(0);
            return;
        }

        //加载动画
        View view = (LayoutInflater.from(context))
                .inflate(R.layout.ok_clearmem_dialog_circle_image, null);

        //动态加入view的时候，需要设置宽和高，这样能保证view的大小一致。
        int viewWidth = OKUtil.dip2px(context, 300);
        // Gives each added view the same fixed 300 dp square size, so every icon animates at the
        // same scale.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                viewWidth, viewWidth);
        view.setLayoutParams(params);

        ImageView ivPhoto = ((ImageView) view.findViewById(R.id.iv_photo));
        Drawable bitmap = imagePathList.get(index);
        ivPhoto.setImageDrawable(bitmap);

        Animation animWave = AnimationUtils.loadAnimation(context, R.anim.ok_clearmem_appicon_anim);
        mRlAnim.addView(view);

        // Keeps each view in its final animated state instead of snapping back.
        animWave.setFillAfter(true);
        view.startAnimation(animWave);

        // Posting on mHandler rather than on a view lets the dismiss listener cancel every pending
        // step in one call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //递归把所有图标都飞入月球
                addViewStartAnim(index + 1);
            }
        }, 500);
    }


}
