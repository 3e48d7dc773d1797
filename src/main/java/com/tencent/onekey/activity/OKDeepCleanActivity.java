/*
 * Runs a deep-clean screen that shows memory, disk and battery-temperature levels, lists running
 * apps and removable files by category, and then cleans the checked items. initData reads the
 * starting levels, registers a battery receiver and starts two background tasks, one for the app
 * list and one for the file list. Each task's onPostExecute sets its own flag, and whichever
 * finishes second fills the temperature row. start() requires both flags to be set. It then walks
 * the selected apps one per onResume pass while a third task deletes the checked files. The final
 * screen appears once both isOKClearMem and isOKClearFile are true.
 */
package com.tencent.onekey.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.onekey.R;
import com.tencent.onekey.adapter.OKDeepCleanAdapter;
import com.tencent.onekey.base.OKBaseActivity;
import com.tencent.onekey.base.OKBaseAsyncTask;
import com.tencent.onekey.bean.OKDeepCleanBean;
import com.tencent.onekey.bean.OKDeepCleanFileBean;
import com.tencent.onekey.report.OKReportHelper;
import com.tencent.onekey.service.OKMyAccessibilityService;
import com.tencent.onekey.ui.OKDeepCleanFileView;
import com.tencent.onekey.ui.OKDeepCleanTopView;
import com.tencent.onekey.ui.OKProgressView;
import com.tencent.onekey.ui.OKTopBar;
import com.tencent.onekey.ui.OKWrapperListView;
import com.tencent.onekey.util.OKDeepCleanPHelper;
import com.tencent.onekey.util.OKFileUtil;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKUtil;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

import java.util.ArrayList;
import java.util.List;

public class OKDeepCleanActivity extends OKBaseActivity {

    /**
     * Whole degrees taken from the battery broadcast. It is static and written by the receiver on
     * every update, so the final and delayed temperature readouts see the latest value.
     */
    public static int currentTemperature;//当前温度
    private TextView tvDiskLv;
    private TextView tvMemLv;
    TextView tvMemLv1, tvDiskLv1;//内存降低比例，磁盘降低比例
    TextView tvTempLv, tvTempLv1;//电池温度，电池温度下降
    private TextView tvMemJD, tvFileJD;
    private TextView tvTempJD;
    private OKProgressView pbMem1, pbDisk1;
    OKProgressView pbTemp1;
    OKProgressView pbMem2, pbDisk2, pbTemp2;
    TextView tvMemTitle;
    private TextView tvSelectedMemSize;
    private RelativeLayout rlMemShowMore;
    ImageView ivMemListArrow, ivMemAllSwitch;
    RelativeLayout rlMemAllContainer;
    OKWrapperListView listViewMem;//后台正在运行的应用
    OKDeepCleanAdapter adapterMem;
    OKDeepCleanFileView fviewPhoto, fviewQQWX, fviewTemp, fviewAPK, fviewGame, fviewOther;//各类文件
    TextView tvHint;//提示语
    private TextView tvCleanTotalHint;//清理总提示
    private Button btnStart, btnFinish;
    View vMemAllline1, vMemAllline2;//应用列表避免的水平线
    OKDeepCleanTopView dcTopView;
    private LinearLayout llMemList;
    ProgressBar pbMemLoading;

    /**
     * Set only by the dialog's positive button when it launches the usage-permission request.
     * onResume consumes it once to reload the app list, and startClearMem clears it so the reload
     * path cannot run during cleaning.
     */
    boolean isGoQX1 = false;              //是否去获取权限
    /**
     * Toggled only by ivMemAllSwitch. Per-item switch changes in the adapter do not update it, so
     * it can disagree with the individual switches.
     */
    boolean isSelectAllMemList = true;    //应用列表是否全选
    /**
     * Real memory level minus the level shown after OKDeepCleanPHelper.getNewMem. reportCheck2
     * overwrites any value below 1 with -1.
     */
    private int memCPHValue;              //内存降幅修正值
    /**
     * Adjusted temperature minus the real one, computed once both lists are loaded and apps exist.
     * reportCheck2 also overwrites values below 1 with -1.
     */
    int tempCPHValue;              //温度降幅修正值
    private OKBaseAsyncTask memTask;      //获取内存列表task
    private OKBaseAsyncTask fileTask;     //获取文件列表task
    private OKBaseAsyncTask delfileTask;  //删除文件task
    /**
     * Static, so it outlives this instance. start() sets it to true, and onResume keeps calling
     * startClearMem while it stays true. startClearMem resets it when no selected app is left.
     */
    public static boolean isStartClean; //是否已经开始了清理
    /**
     * Counts the apps handed off, one per startClearMem pass that finds a switched-on item. The
     * end screens use zero here to mean nothing was cleaned.
     */
    private int memClearListSize;
    /**
     * Sums getSize() of each deleted file bean. It is written from the delete task's background
     * thread and read after that task's onPostExecute.
     */
    private int fileClearListSize;
    private boolean isOKClearMem;//是否完成清理内存
    boolean isOKClearFile;//是否完成清理文件
    boolean isOKGetMemList;//是否已经获取到了内存列表
    boolean isOKGetFileList;//是否已经获取到了文件列表
    /**
     * Baselines captured before cleaning. The predicted values and the shown drops are computed
     * from them.
     */
    int oldMemValue, oldFileValue, oldTempValue;
    /**
     * Static flag, reset in initView and set in onDestroy. The delete loop and the 10-second
     * delayed runnable check it so they stop touching a finished screen.
     */
    public static boolean actIsDestory = false;

    /**
     * Keeps currentTemperature and the top view's temperature in step with the sticky battery
     * broadcast for as long as the activity is registered.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {//监听电池信息
                return;
            }

            // Once both lists have loaded and both are empty, the no-clean screen is showing, so
            // further updates are ignored and the shown temperature stays frozen.
            if (isOKGetFileList && isOKGetMemList && (OKFileUtil.fileList.size() == 0) && (adapterMem.getCount() == 0)) {
                return;
            }

            // The extra is in tenths of a degree, so 365 becomes 36.5 and is truncated to 36. A
            // missing extra gives -1 / 10.0 = -0.1, which casts to 0.
            currentTemperature = (int) (intent.getIntExtra("temperature", -1) / 10.0);
            dcTopView.setTemp(currentTemperature);
        }
    };

    /**
     * Binds every view and attaches the adapter. It ends with setTotalCleanShow(-1, -1), which
     * zeroes both selection counters and sets an empty total hint.
     */
    @Override
    protected void initView() {
        // The flag is static, so it is reset here in case an earlier instance set it in onDestroy.
        actIsDestory = false;
        OKUtil.setStatusBar(this);
        setContentView(R.layout.ok_activity_deepclean);

        pbMem1 = (OKProgressView) findViewById(R.id.pbMem1);
        tvMemLv = (TextView) findViewById(R.id.tvMemLv);
        pbMem2 = (OKProgressView) findViewById(R.id.pbMem2);
        tvMemJD = (TextView) findViewById(R.id.tvMemJD);
        tvMemLv1 = (TextView) findViewById(R.id.tvMemLv1);

        pbDisk1 = (OKProgressView) findViewById(R.id.pbDisk1);
        tvDiskLv = (TextView) findViewById(R.id.tvDiskLv);
        pbDisk2 = (OKProgressView) findViewById(R.id.pbDisk2);
        tvFileJD = (TextView) findViewById(R.id.tvFileJD);
        tvDiskLv1 = (TextView) findViewById(R.id.tvDiskLv1);

        pbTemp1 = (OKProgressView) findViewById(R.id.pbTemp1);
        tvTempLv = (TextView) findViewById(R.id.tvTempLv);
        pbTemp2 = (OKProgressView) findViewById(R.id.pbTemp2);
        tvTempJD = (TextView) findViewById(R.id.tvTempJD);
        tvTempLv1 = (TextView) findViewById(R.id.tvTempLv1);

        btnStart = (Button) findViewById(R.id.btnStart);


        tvMemTitle = (TextView) findViewById(R.id.tvMemTitle);
        tvSelectedMemSize = (TextView) findViewById(R.id.tvSelectedMemSize);
        rlMemShowMore = (RelativeLayout) findViewById(R.id.rlMemShowMore);
        ivMemListArrow = (ImageView) findViewById(R.id.ivMemListArrow);


        dcTopView = (OKDeepCleanTopView) findViewById(R.id.dcTopView);
        llMemList = (LinearLayout) findViewById(R.id.llMemList);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        pbMemLoading = (ProgressBar) findViewById(R.id.pbMemLoading);
        tvHint = (TextView) findViewById(R.id.tvHint);
        tvCleanTotalHint = (TextView) findViewById(R.id.tvCleanTotalHint);


        vMemAllline1 = findViewById(R.id.vMemAllline1);
        vMemAllline2 = findViewById(R.id.vMemAllline2);
        rlMemAllContainer = (RelativeLayout) findViewById(R.id.rlMemAllContainer);
        ivMemAllSwitch = (ImageView) findViewById(R.id.ivMemAllSwitch);
        listViewMem = (OKWrapperListView) findViewById(R.id.listViewMem);
        adapterMem = new OKDeepCleanAdapter(this);
        listViewMem.setAdapter(adapterMem);

        fviewPhoto = (OKDeepCleanFileView) findViewById(R.id.fviewPhoto);
        fviewQQWX = (OKDeepCleanFileView) findViewById(R.id.fviewQQWX);
        fviewTemp = (OKDeepCleanFileView) findViewById(R.id.fviewTemp);
        fviewAPK = (OKDeepCleanFileView) findViewById(R.id.fviewAPK);
        fviewGame = (OKDeepCleanFileView) findViewById(R.id.fviewGame);
        fviewOther = (OKDeepCleanFileView) findViewById(R.id.fviewOther);
        // The title order matches the type codes 1 to 6 that getFilesThread uses to fill these six
        // views.
        fviewPhoto.setTitle("照片视频");
        fviewQQWX.setTitle("QQ微信缓存");
        fviewTemp.setTitle("临时文件");
        fviewAPK.setTitle("应用安装包");
        fviewGame.setTitle("游戏文件");
        fviewOther.setTitle("其他文件");

        //初始化清理显示
        setTotalCleanShow(-1, -1);
    }

    /**
     * Wires the navigation buttons, the app-list expand and select-all controls, the per-item and
     * per-category switch callbacks, and the two start triggers.
     */
    @Override
    protected void initListener() {
        OKTopBar topbar = (OKTopBar) findViewById(R.id.okTopBar);
        topbar.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportLeft();
                OKDeepCleanActivity.this.finish();
            }
        });

        // The header row and the arrow below share the same toggle. The branch follows the
        // adapter's isShowMore() as it stands after setShowMore().
        rlMemShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有应用，那么不作任何反应
                if (adapterMem.getCount() == 0) {
                    return;
                }

                adapterMem.setShowMore();
                if (adapterMem.isShowMore()) {
                    listViewMem.setVisibility(View.VISIBLE);
                    ivMemListArrow.setImageResource(R.mipmap.ok_icon_top);
                    vMemAllline1.setVisibility(View.VISIBLE);
                    vMemAllline2.setVisibility(View.VISIBLE);
                    rlMemAllContainer.setVisibility(View.VISIBLE);
                } else {
                    listViewMem.setVisibility(View.GONE);
                    ivMemListArrow.setImageResource(R.mipmap.ok_icon_bottom);
                    vMemAllline1.setVisibility(View.GONE);
                    vMemAllline2.setVisibility(View.GONE);
                    rlMemAllContainer.setVisibility(View.GONE);
                }
            }
        });
        ivMemListArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有应用，那么不作任何反应
                if (adapterMem.getCount() == 0) {
                    return;
                }

                adapterMem.setShowMore();
                if (adapterMem.isShowMore()) {
                    listViewMem.setVisibility(View.VISIBLE);
                    ivMemListArrow.setImageResource(R.mipmap.ok_icon_top);
                    vMemAllline1.setVisibility(View.VISIBLE);
                    vMemAllline2.setVisibility(View.VISIBLE);
                    rlMemAllContainer.setVisibility(View.VISIBLE);
                } else {
                    listViewMem.setVisibility(View.GONE);
                    ivMemListArrow.setImageResource(R.mipmap.ok_icon_bottom);
                    vMemAllline1.setVisibility(View.GONE);
                    vMemAllline2.setVisibility(View.GONE);
                    rlMemAllContainer.setVisibility(View.GONE);
                }
            }
        });

        ivMemAllSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the select-all state, updates the selected-app count to all or none, then
                // writes that state into every bean and redraws the list.
                isSelectAllMemList = !isSelectAllMemList;
                if (isSelectAllMemList) {
                    ivMemAllSwitch.setImageResource(R.mipmap.ok_deepclean_switch_yes_ic);
                    setTotalCleanShow(adapterMem.getCount(), -1);
                } else {
                    ivMemAllSwitch.setImageResource(R.mipmap.ok_deepclean_switch_no_ic);
                    setTotalCleanShow(0, -1);
                }

                for (int x = 0; x < adapterMem.getCount(); x++) {
                    ((OKDeepCleanBean) adapterMem.getItem(x)).setSwitch(isSelectAllMemList);
                }
                adapterMem.notifyDataSetChanged();
            }
        });

        btnStart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OKDeepCleanActivity.this.start();
                    }
                });

        btnFinish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportEnd();
                        OKDeepCleanActivity.this.finish();
                    }
                });

        // Adjusts the stored app count by one from oldAppTotalSelectCount, so it stays right only
        // while that counter matches the adapter. For example, 5 selected with one switched off
        // gives 4.
        adapterMem.setOnSwitchIsChange(new OKDeepCleanAdapter.OnSwtichChangeListener() {
            @Override
            public void onChanged(boolean newValue, int pos) {
                if (newValue) {
                    setTotalCleanShow(oldAppTotalSelectCount + 1, -1);
                } else {
                    setTotalCleanShow(oldAppTotalSelectCount - 1, -1);
                }
            }
        });

        // Every category listener recomputes the full sum of the six checked sizes instead of
        // applying a delta, so the result does not depend on which view fired. The sum is shown
        // with an "M" suffix.
        fviewPhoto.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        fviewQQWX.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        fviewTemp.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        fviewAPK.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        fviewGame.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        fviewOther.setOnSwitchIsChange(new OKDeepCleanFileView.OnFileSwtichChangeListener() {
            @Override
            public void onChanged() {
                oldFileTotalSelectSize = fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize()
                        + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize();
                setTotalCleanShow(-1, oldFileTotalSelectSize);
            }
        });

        // The rocket icon in the top view runs the same start() as the start button.
        dcTopView.getIvHuoJian().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

    }

    /**
     * Reads the starting levels and shows them through the adjustment helpers. It then loads the
     * lists only where permission already exists and shows the permission dialog if usage or
     * accessibility access is missing.
     */
    @Override
    protected void initData() {
        //清理缓存
        if (OKFileUtil.fileList != null) {
            // OKFileUtil.fileList is static and shared. Clearing it here keeps an earlier scan
            // from counting toward the no-clean check.
            OKFileUtil.fileList.clear();
        }
        OKDeepCleanPHelper.setIsNeedP(ctx);

        //监听电池信息
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state right away and currentTemperature is filled early.
        registerReceiver(mBroadcastReceiver, filter);

        // Suppose getUseMemoryLv returns 80 and getNewMem returns 70. Then 10 is stored as
        // memCPHValue, and 70 becomes both the shown level and the baseline.
        int memLv = OKUtil.getUseMemoryLv(ctx);
        int newLv = OKDeepCleanPHelper.getNewMem(memLv);
        memCPHValue = memLv - newLv;
        oldMemValue = newLv;
        pbMem1.setProgress(newLv);
        pbMem1.setProgressColor(OKUtil.getLvColor(0, newLv, true));
        tvMemLv.setText(newLv + "%");
        tvMemLv.setTextColor(OKUtil.getLvColor(0, newLv, true));

        int diskLv = OKFileUtil.getDiskLv();
        int newLv1 = OKDeepCleanPHelper.getNewFile(diskLv);
        oldFileValue = newLv1;
        pbDisk1.setProgress(newLv1);
        pbDisk1.setProgressColor(OKUtil.getLvColor(1, newLv1, true));
        tvDiskLv.setText(newLv1 + "%");
        tvDiskLv.setTextColor(OKUtil.getLvColor(1, newLv1, true));

        // Without usage-stats permission no task starts here, so isOKGetMemList stays false until
        // the onResume path runs getMemListThread after the permission screen.
        if (OKAppCheckerUtils.hasUsageStatsPermission(ctx)) {//有读取应用信息权限的，才获取应用列表
            getMemListThread(true);
        }
        // checkSDPersimmions returns false after issuing a request. In that case the file scan
        // starts from onRequestPermissionsResult instead.
        if (checkSDPersimmions(this)) {
            getFilesThread();
        }

        //是否需要弹出权限设置对话框
        if (!(OKAppCheckerUtils.hasUsageStatsPermission(ctx) && OKUtil.isSettingOpen(OKMyAccessibilityService.class, ctx))) {
            showD(ctx);
        }
    }

    /**
     * The receiver is unregistered and the flag set before the tasks are cancelled. The delete
     * loop checks that flag between files.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {//解除监听电池
            unregisterReceiver(mBroadcastReceiver);
        }

        actIsDestory = true;
        if (memTask != null) {
            memTask.cancel(true);
        }
        if (fileTask != null) {
            fileTask.cancel(true);
        }
        if (delfileTask != null) {
            delfileTask.cancel(true);
        }
    }

    /**
     * When returning from the usage-permission screen, the app list is reloaded either way, so
     * isOKGetMemList always becomes true. If accessibility is still off, the user is sent on to
     * that setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGoQX1) {
            isGoQX1 = false;
            if (OKAppCheckerUtils.hasUsageStatsPermission(ctx)) {
                getMemListThread(true);
            } else {
                getMemListThread(false);
            }
            if (!OKUtil.isSettingOpen(OKMyAccessibilityService.class, ctx)) {
                OKUtil.jumpToSetting(ctx);
            }
        }

        // Each return to this screen during cleaning handles the next selected app, which is what
        // makes startClearMem loop one app at a time.
        if (isStartClean) {
            startClearMem();
        }
    }

    /**
     * 开始清理
     */
    final void start() {
        // Cleaning needs both lists loaded, because the selected items are read from the adapters.
        if (!isOKGetFileList || !isOKGetMemList) {
            this.MyToast("请等待数据获取完成");
            return;
        }

        // With no apps to close, the permission check is skipped. Both branches run the same
        // sequence: disable the button, set top view type 2, set isStartClean, start the memory
        // loop, start the file deletion, then report.
        if (adapterMem.getCount() == 0) {//没有需要清理掉的应用，不需要去判断权限，直接清理
            btnStart.setEnabled(false);
            dcTopView.showType(2);
            isStartClean = true;
            startClearMem();
            startDelFile();
            reportClick();
            return;
        }

        if (OKAppCheckerUtils.hasUsageStatsPermission(ctx)
                && OKUtil.isSettingOpen(OKMyAccessibilityService.class, ctx)) {//获取有权限，直接清理
            btnStart.setEnabled(false);
            dcTopView.showType(2);
            isStartClean = true;
            startClearMem();
            startDelFile();
            reportClick();
        } else {
            showD(ctx);
        }
    }

    /**
     * 获取后台运行的应用列表
     */
    private void getMemListThread(final boolean isLoadData) {
        // Loads the running-app list off the main thread. When isLoadData is false, or the helper
        // says the list should not be shown, null is returned, and onPostExecute treats that like
        // an empty list while still marking the list as loaded.
        memTask = new OKBaseAsyncTask<String, String, List<OKDeepCleanBean>>() {
            @Override
            protected List<OKDeepCleanBean> doInBackground(String... strings) {
                if (isLoadData) {
                    if (!OKDeepCleanPHelper.getIsNeedShowMem(ctx)) {
                        return null;
                    }
                    return OKUtil.getClearAppList(ctx);
                } else {
                    OKLogUtil.d("没有授权，不加载内存列表数据");
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<OKDeepCleanBean> list) {
                super.onPostExecute(list);
                if (list != null && list.size() != 0) {
                    adapterMem.setList(list);
                    tvMemTitle.setText(list.size() + "个运行的应用");
                    // The predicted memory level after cleaning is 70% of the baseline, truncated.
                    // A baseline of 60 gives 42.
                    int newMemlv = (int) (oldMemValue * 0.7);
                    pbMem2.setProgress(newMemlv);
                    tvMemLv1.setText(newMemlv + "%");

                    // Every loaded app starts selected, matching isSelectAllMemList's initial
                    // true.
                    setTotalCleanShow(list.size(), -1);
                } else {
                    tvMemTitle.setText("0个运行的应用");
                    pbMem2.setProgress(oldMemValue);
                    tvMemLv1.setText(oldMemValue + "%");

                    setTotalCleanShow(0, -1);
                }
                isOKGetMemList = true;
                pbMemLoading.setVisibility(View.INVISIBLE);

                //检查点1
                if (list != null && list.size() != 0) {
                    // reportCheck1 reads tvMemLv1's text, so it must run after that text is set
                    // above.
                    reportCheck1(list.size());
                } else {
                    reportCheck1(0);
                }

                // Each onPostExecute sets its own flag before this check, so the block runs in
                // whichever task finishes second. The same block is repeated in getFilesThread.
                if (isOKGetFileList && isOKGetMemList) {
                    if (adapterMem.getCount() == 0) {
                        oldTempValue = currentTemperature;
                    } else {
                        // Suppose the current temperature is 36 and getNewTemp returns 38. Then
                        // tempCPHValue becomes 2 and 38 is shown as the baseline.
                        int newTemp = OKDeepCleanPHelper.getNewTemp(currentTemperature);
                        tempCPHValue = newTemp - currentTemperature;
                        oldTempValue = newTemp;
                    }
                    pbTemp1.setProgress(oldTempValue);
                    pbTemp1.setProgressColor(OKUtil.getLvColor(2, oldTempValue, true));
                    tvTempLv.setText(oldTempValue + "℃");
                    tvTempLv.setTextColor(OKUtil.getLvColor(2, oldTempValue, true));
                    int tempNew2;
                    if (adapterMem.getCount() == 0) {
                        tempNew2 = oldTempValue;
                    } else {
                        // The predicted temperature is 90% of the baseline, truncated. A baseline
                        // of 38 gives 34.
                        tempNew2 = (int) (oldTempValue * 0.9);
                    }
                    pbTemp2.setProgress(tempNew2);
                    tvTempLv1.setText(tempNew2 + "℃");

                    //检查点2
                    reportCheck2();
                }
                // This checks the shared OKFileUtil.fileList rather than this task's list. When it
                // and the adapter are both empty, the no-clean screen replaces the start flow.
                if (isOKGetFileList && isOKGetMemList && (OKFileUtil.fileList.size() == 0) && (adapterMem.getCount() == 0)) {
                    setNoCleanShow();
                }
            }
        }.execute();
    }

    /**
     * 获取可清理的文件列表
     */
    private void getFilesThread() {
        // Scans files in the background and sorts them into six category views by bean type. Types
        // outside 1 to 6 go to no view but remain in the returned list. The views receive their
        // data here and are drawn on the main thread in onPostExecute.
        fileTask = new OKBaseAsyncTask<String, String, List<OKDeepCleanFileBean>>() {
            @Override
            protected List<OKDeepCleanFileBean> doInBackground(String... strings) {
                List<OKDeepCleanFileBean> list = OKFileUtil.getFiles(ctx, 20, -1);
                OKLogUtil.d("文件获取完成-------------------------");
                if (list != null && list.size() != 0) {
                    List<OKDeepCleanFileBean> listPhoto = new ArrayList<>();
                    List<OKDeepCleanFileBean> listQQWX = new ArrayList<>();
                    List<OKDeepCleanFileBean> listTemp = new ArrayList<>();
                    List<OKDeepCleanFileBean> listAPK = new ArrayList<>();
                    List<OKDeepCleanFileBean> listGame = new ArrayList<>();
                    List<OKDeepCleanFileBean> listOther = new ArrayList<>();
                    for (OKDeepCleanFileBean bean : list) {
                        int type = bean.getType();
                        switch (type) {
                            case 1:
                                listPhoto.add(bean);
                                break;
                            case 2:
                                listQQWX.add(bean);
                                break;
                            case 3:
                                listTemp.add(bean);
                                break;
                            case 4:
                                listAPK.add(bean);
                                break;
                            case 5:
                                listGame.add(bean);
                                break;
                            case 6:
                                listOther.add(bean);
                                break;
                        }
                    }
                    // setTempListData runs on the background thread. The list views are only
                    // updated later, by setDataToListView in onPostExecute.
                    fviewPhoto.setTempListData(listPhoto);
                    fviewQQWX.setTempListData(listQQWX);
                    fviewTemp.setTempListData(listTemp);
                    fviewAPK.setTempListData(listAPK);
                    fviewGame.setTempListData(listGame);
                    fviewOther.setTempListData(listOther);
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<OKDeepCleanFileBean> strings) {
                super.onPostExecute(strings);
                int newFileLv;
                if (strings == null || strings.size() == 0) {
                    newFileLv = oldFileValue;
                } else {
                    // With any file found, the predicted disk level is 70% of the baseline,
                    // truncated. A baseline of 50 gives 35.
                    newFileLv = (int) (oldFileValue * 0.7);
                }
                pbDisk2.setProgress(newFileLv);
                tvDiskLv1.setText(newFileLv + "%");

                fviewPhoto.setDataToListView();
                fviewQQWX.setDataToListView();
                fviewTemp.setDataToListView();
                fviewAPK.setDataToListView();
                fviewGame.setDataToListView();
                fviewOther.setDataToListView();

                isOKGetFileList = true;
                if (isOKGetFileList && isOKGetMemList) {
                    if (adapterMem.getCount() == 0) {
                        oldTempValue = currentTemperature;
                    } else {
                        int newTemp = OKDeepCleanPHelper.getNewTemp(currentTemperature);
                        tempCPHValue = newTemp - currentTemperature;
                        oldTempValue = newTemp;
                    }
                    pbTemp1.setProgress(oldTempValue);
                    pbTemp1.setProgressColor(OKUtil.getLvColor(2, oldTempValue, true));
                    tvTempLv.setText(oldTempValue + "℃");
                    tvTempLv.setTextColor(OKUtil.getLvColor(2, oldTempValue, true));
                    int tempNew2;
                    if (adapterMem.getCount() == 0) {
                        tempNew2 = oldTempValue;
                    } else {
                        tempNew2 = (int) (oldTempValue * 0.9);
                    }
                    pbTemp2.setProgress(tempNew2);
                    tvTempLv1.setText(tempNew2 + "℃");

                    //检查点2
                    reportCheck2();
                }
                if (isOKGetFileList && isOKGetMemList && (OKFileUtil.fileList.size() == 0) && (adapterMem.getCount() == 0)) {
                    setNoCleanShow();
                }
            }
        }.execute();
    }

    /**
     * 权限授予对话框
     *
     * @param context
     */
    public void showD(final Context context) {
        // Cancelling finishes the activity. Granting opens the usage-permission request first, if
        // it is missing, and flags isGoQX1 so onResume continues to the accessibility setting. If
        // usage access is already held, it goes straight to the accessibility setting.
        new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setTitle("权限授予").setMessage("该功能将使用一下权限：\n1.有权查看应用的使用情况，获取应用需要此权限\n2.辅助无障碍权限，关闭应用需要此权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(OKDeepCleanActivity.this, "无法获取权限", Toast.LENGTH_LONG).show();
                finish();
            }
        }).setPositiveButton("进行授权", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isGoQX1 = false;
                if (!OKAppCheckerUtils.hasUsageStatsPermission(context)) {
                    isGoQX1 = true;
                    OKAppCheckerUtils.requestAppUsagePermission(context);
                } else {
                    if (!OKUtil.isSettingOpen(OKMyAccessibilityService.class, context)) {
                        OKUtil.jumpToSetting(context);
                    }
                }
            }
        }).show();
    }

    /**
     * 开始清理内存
     */
    private void startClearMem() {
        // Handles at most one app per call. It finds the first switched-on item, removes it from
        // the adapter and hands its package to goAPPSetting, and the next call comes from
        // onResume. For example, with [A on, B off, C on], the first pass removes A, the second
        // removes C, and the third finds only B, ends the loop and leaves memClearListSize at 2.
        isGoQX1 = false;
        // This end path and the one for no selected item left do the same thing: clear
        // isStartClean, set the service's isEnd, mark memory done and show the memory results.
        if (adapterMem.getList() == null || adapterMem.getCount() == 0) {
            isStartClean = false;
            OKMyAccessibilityService.isEnd = true;
            isOKClearMem = true;
            setCleanMemEndShow();
            OKLogUtil.dMem("内存清理结束");
            return;
        }

        OKLogUtil.dMem("当前listApp原始数量：" + adapterMem.getCount());
        int pos = -1;
        //循环寻找当前需要清理的应用的Pos
        for (int x = 0; x < adapterMem.getCount(); x++) {
            if (((OKDeepCleanBean) adapterMem.getItem(x)).isSwitch()) {
                memClearListSize++;
                pos = x;
                OKLogUtil.dMem("当前listApp已选择的Pos：" + pos);
                break;
            }
        }

        //列表遍历完成-----
        if (pos == -1) {
            isStartClean = false;
            OKMyAccessibilityService.isEnd = true;
            isOKClearMem = true;
            setCleanMemEndShow();
            OKLogUtil.dMem("内存清理结束");
            return;
        }

        String pkgName = ((OKDeepCleanBean) adapterMem.getItem(pos)).getPkgName();
        adapterMem.remove(pos);     //删除集合中的元素
        OKLogUtil.dMem("当前listApp数量：" + adapterMem.getCount());

        OKLogUtil.dMem("跳转：" + pkgName);
        // isEnd is reset to false before handing the package off and set back to true only when
        // the loop ends, so it stays false for the whole walk.
        OKMyAccessibilityService.isEnd = false;
        OKUtil.goAPPSetting(ctx, pkgName);
    }

    /**
     * 开始删除文件
     */
    private void startDelFile() {
        // Deletes the checked files of all six views in sequence on a background thread. Marking
        // file cleaning done happens on the main thread afterward, so the end-screen check sees
        // both flags there.
        delfileTask = new OKBaseAsyncTask<String, String, List<OKDeepCleanBean>>() {
            @Override
            protected List<OKDeepCleanBean> doInBackground(String... strings) {
                delFile(fviewPhoto);
                delFile(fviewQQWX);
                delFile(fviewTemp);
                delFile(fviewAPK);
                delFile(fviewGame);
                delFile(fviewOther);
                return null;
            }

            @Override
            protected void onPostExecute(List<OKDeepCleanBean> list) {
                super.onPostExecute(list);
                isOKClearFile = true;
                setCleanFileEndShow();
                OKLogUtil.d("文件清理结束");
            }
        }.execute();
    }

    /**
     * 只需要调一次
     */
    final void delFile(OKDeepCleanFileView v) {
        // Walks every adapter item and deletes the checked ones, adding each size to
        // fileClearListSize. It returns early once the activity is destroyed, leaving the rest of
        // the files in place.
        for (int x = 0; x < v.getAdapter().getCount(); x++) {
            if (actIsDestory) {
                return;
            }
            OKDeepCleanFileBean b = (OKDeepCleanFileBean) v.getAdapter().getItem(x);
            if (b.isSwitch()) {
                fileClearListSize += b.getSize();
                OKFileUtil.deleteFile(b.getPathAll());
            }
        }
    }

    /**
     * 内存结束界面
     */
    private void setCleanMemEndShow() {
        // Hides the app list and shows the memory result. If no app was cleaned it keeps the
        // baseline, otherwise it re-reads the live memory level. The drop is computed by
        // OKUtil.getJiangDi from the baseline and the new level.
        llMemList.setVisibility(View.GONE);

        tvMemJD.setText("已清理");
        int newMemlv;
        if (memClearListSize == 0) {
            newMemlv = oldMemValue;
            OKLogUtil.d("清理内存数量为0");
        } else {
            OKLogUtil.d("清理内存数量不为0，清理后内存使用率:" + 0);
            newMemlv = OKUtil.getUseMemoryLv(ctx);
        }
        //内存
        pbMem1.setProgress(newMemlv);
        pbMem1.setProgressColor(OKUtil.getLvColor(0, newMemlv, false));
        tvMemLv.setText(newMemlv + "%");
        tvMemLv.setTextColor(OKUtil.getLvColor(0, newMemlv, false));

        int jd = OKUtil.getJiangDi(oldMemValue, newMemlv);
        tvMemLv1.setText(jd + "%");

        // The memory and file end handlers both make this check, so the shared end screen appears
        // after whichever of the two finishes last.
        if (isOKClearMem && isOKClearFile) {
            setCleanTempEndShow();
        }

    }

    /**
     * 设置文件清理结束后的界面
     */
    final void setCleanFileEndShow() {

        // Hides the six category views and shows the disk result. It keeps the baseline when
        // nothing was deleted and otherwise re-reads the live disk level.
        fviewPhoto.setVisibility(View.GONE);
        fviewQQWX.setVisibility(View.GONE);
        fviewTemp.setVisibility(View.GONE);
        fviewAPK.setVisibility(View.GONE);
        fviewGame.setVisibility(View.GONE);
        fviewOther.setVisibility(View.GONE);

        tvFileJD.setText("已清理");
        int newFilelv;
        if (fileClearListSize == 0) {
            newFilelv = oldFileValue;
            OKLogUtil.d("清理磁盘数量为0");
        } else {
            newFilelv = OKFileUtil.getDiskLv();
            OKLogUtil.d("清理磁盘数量不为0，清理后磁盘占用率:" + newFilelv);
        }
        pbDisk1.setProgress(newFilelv);
        pbDisk1.setProgressColor(OKUtil.getLvColor(1, newFilelv, false));
        tvDiskLv.setText(newFilelv + "%");
        tvDiskLv.setTextColor(OKUtil.getLvColor(1, newFilelv, false));

        int jd = OKUtil.getJiangDi(oldFileValue, newFilelv);
        tvDiskLv1.setText(jd + "%");

        if (isOKClearMem && isOKClearFile) {
            setCleanTempEndShow();
        }
    }

    /**
     * 设置内存与文件清理结束后，两者皆结束时的UI效果
     */
    private void setCleanTempEndShow() {
        // Switches to the finished layout and hides the total hint through setTotalCleanShow(-2,
        // -2). The temperature drop is the baseline minus the live reading, floored at 0: a
        // baseline of 38 and a reading of 37 show 1, and a reading of 39 shows 0.
        dcTopView.showType(2);
        btnStart.setVisibility(View.GONE);
        btnFinish.setVisibility(View.VISIBLE);
        tvTempJD.setText("已降低");
        btnStart.setVisibility(View.GONE);

        setTotalCleanShow(-2, -2);

        pbTemp1.setProgress(currentTemperature);
        pbTemp1.setProgressColor(OKUtil.getLvColor(2, currentTemperature, false));
        tvTempLv.setText(currentTemperature + "℃");
        tvTempLv.setTextColor(OKUtil.getLvColor(2, currentTemperature, false));
        int cw = oldTempValue - currentTemperature;
        if (cw < 0) {
            cw = 0;
        }
        tvTempLv1.setText(cw + "℃");

        dcTopView.setCleanResult(memClearListSize, fileClearListSize);

        // When apps were cleaned, the drop is shown again after 10000 ms. By then the receiver may
        // have lowered currentTemperature, so the delayed text can differ from the first. The
        // destroy flag guards against updating a closed screen.
        if (memClearListSize != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!actIsDestory) {
                                dcTopView.showType(3);
                                int cw = oldTempValue - currentTemperature;
                                if (cw < 0) {
                                    cw = 0;
                                }
                                tvTempLv1.setText(cw + "℃");
                                tvHint.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }, 10000);
            // This runs right after the texts above are set, so the report captures the values
            // shown at the moment cleaning ends.
            reportClearOK();
        } else {
            dcTopView.showType(3);
            tvHint.setVisibility(View.INVISIBLE);

            tvTempLv1.setText("0℃");
        }
    }

    /**
     * 不需要清理，显示没有需要清理的垃圾
     */
    final void setNoCleanShow() {
        // The no-clean state shows top view type 4, hides every list, swaps the start button for
        // finish, and shows zero drops with the live temperature.
        dcTopView.showType(4);

        fviewPhoto.setVisibility(View.GONE);
        fviewQQWX.setVisibility(View.GONE);
        fviewTemp.setVisibility(View.GONE);
        fviewAPK.setVisibility(View.GONE);
        fviewGame.setVisibility(View.GONE);
        fviewOther.setVisibility(View.GONE);
        llMemList.setVisibility(View.GONE);

        btnStart.setVisibility(View.GONE);
        setTotalCleanShow(-2, -2);
        tvHint.setVisibility(View.INVISIBLE);
        btnFinish.setVisibility(View.VISIBLE);

        tvMemJD.setText("已清理");
        tvMemLv1.setText("0%");
        tvFileJD.setText("已清理");
        tvDiskLv1.setText("0%");
        tvTempJD.setText("已降低");
        tvTempLv1.setText("0℃");

        pbTemp1.setProgress(currentTemperature);
        pbTemp1.setProgressColor(OKUtil.getLvColor(2, currentTemperature, true));
        tvTempLv.setText(currentTemperature + "℃");
        tvTempLv.setTextColor(OKUtil.getLvColor(2, currentTemperature, true));
    }

    //记录上一次清理的文件和安装包
    int oldFileTotalSelectSize = 0;
    /**
     * Running totals behind the total hint. setTotalCleanShow keeps them current, and the per-item
     * app listener and the reports read them.
     */
    int oldAppTotalSelectCount = 0;

    /**
     * 设置总删除数量
     *
     * @param appCount -1代表没有任何改变 -2代表需要隐藏这个布局
     */
    final void setTotalCleanShow(int appCount, int fileCount) {
        //完全隐藏
        if (appCount == -2 && fileCount == -2) {
            // Only the pair (-2, -2) hides the hint. It also zeroes both totals, so a later
            // per-item change would count from 0.
            oldAppTotalSelectCount = 0;
            oldFileTotalSelectSize = 0;
            tvCleanTotalHint.setVisibility(View.GONE);
            return;
        }

        //显示列表头数据
        if (appCount != -1) {
            // Any appCount other than -1 also refreshes the list header. For example, 3 shows
            // "已选择3个".
            String html = "已选择<font color=\"#27ffff\">" + appCount + "</font>个";
            tvSelectedMemSize.setText(Html.fromHtml(html));
        }

        String html = "";
        // The pair (-1, -1) resets both totals and sets an empty hint. Otherwise a -1 keeps that
        // side's stored total. For example, (3, -1) with 120 stored gives "已选3个应用，120M文件".
        if (appCount == -1 && fileCount == -1) {//都没有改变过
            oldAppTotalSelectCount = 0;
            oldFileTotalSelectSize = 0;
        } else if (appCount == -1) {//应用没有变化
            oldFileTotalSelectSize = fileCount;
            html = "已选<font color=\"#27ffff\">" + oldAppTotalSelectCount + "</font>个应用，<font color=\"#27ffff\">" + fileCount + "M</font>文件";
        } else if (fileCount == -1) {//文件没有变化
            oldAppTotalSelectCount = appCount;
            html = "已选<font color=\"#27ffff\">" + appCount + "</font>个应用，<font color=\"#27ffff\">" + oldFileTotalSelectSize + "M</font>文件";
        } else {
            oldFileTotalSelectSize = fileCount;
            oldAppTotalSelectCount = appCount;
            html = "已选<font color=\"#27ffff\">" + appCount + "</font>个应用，<font color=\"#27ffff\">" + fileCount + "M</font>文件";
        }

        tvCleanTotalHint.setText(Html.fromHtml(html));
    }

    /**
     * 127 is the request code passed as 0x7f in checkSDPersimmions. Both read and write storage
     * must be granted to start the file scan, and otherwise the activity closes.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 127) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getFilesThread();
            } else {//用户拒绝权限，退出
                Toast.makeText(this, "无法获取存储权限", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * 检测读取SD卡权限
     *
     * @param activity
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkSDPersimmions(Activity activity) {
        // Runtime permissions begin at API 23, so on older versions the install-time grant is
        // enough. Otherwise any missing storage permission is requested and false is returned, so
        // the caller waits for the result callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        ArrayList<String> permissionList = new ArrayList<>();
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionList.size() > 0) {
            String[] permissions = new String[permissionList.size()];
            activity.requestPermissions(permissionList.toArray(permissions), 0x7f);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 点击开始清理时上报：前10个应用的包名，各类文件的上报数据与前10个文件的选中序号，以及总体统计
     */
    private void reportClick() {
        //报告应用
        String dis_ = "dis_";
        // Builds the click report as comma-separated segments. "dis_" lists up to the first 10
        // package names separated by ":", followed by one segment per file category and an "all_"
        // segment of totals.
        for (int x = 0; x < adapterMem.getCount() && x <= 9; x++) {
            OKDeepCleanBean beanMem = (OKDeepCleanBean) adapterMem.getItem(x);
            dis_ = dis_ + beanMem.getPkgName() + ":";
        }
        // The trailing ":" is removed. With no apps the segment stays "dis_".
        if (dis_.endsWith(":")) {
            dis_ = dis_.substring(0, dis_.length() - 1);
        }

        //文件开头
        String pt_ = "pt_" + fviewPhoto.getReportData() + ":";//:分割
        // Each category segment starts with its view's report data followed by ":".
        String qw_ = "qw_" + fviewQQWX.getReportData() + ":";
        String tmp_ = "tmp_" + fviewTemp.getReportData() + ":";
        String apk_ = "apk_" + fviewAPK.getReportData() + ":";
        String game_ = "game_" + fviewGame.getReportData() + ":";
        String other_ = "other_" + fviewOther.getReportData() + ":";

        //文件全选的情况
        if (fviewPhoto.isCheckAll()) {
            // A "0:" marker is appended to a category's segment when all of its files are checked.
            pt_ = pt_ + "0:";
        }
        if (fviewQQWX.isCheckAll()) {
            qw_ = qw_ + "0:";
        }
        if (fviewTemp.isCheckAll()) {
            tmp_ = tmp_ + "0:";
        }
        if (fviewAPK.isCheckAll()) {
            apk_ = apk_ + "0:";
        }
        if (fviewGame.isCheckAll()) {
            game_ = game_ + "0:";
        }
        if (fviewOther.isCheckAll()) {
            other_ = other_ + "0:";
        }

        //循环加前10个文件
        for (int x = 0; x < 10; x++) {
            // Checks positions 0 to 9 of each category through reportClickTmp, which trims the
            // trailing ":" after every call.
            pt_ = reportClickTmp(fviewPhoto, pt_, x);
            qw_ = reportClickTmp(fviewQQWX, qw_, x);
            tmp_ = reportClickTmp(fviewTemp, tmp_, x);
            apk_ = reportClickTmp(fviewAPK, apk_, x);
            game_ = reportClickTmp(fviewGame, game_, x);
            other_ = reportClickTmp(fviewOther, other_, x);
        }

        //全部列表信息
        String all_total_app = "" + adapterMem.getCount();
        // The order of the "all_" fields is: app count, selected-app total, total file size, total
        // file count, checked size, checked count.
        String all_check_app = "" + oldAppTotalSelectCount;
        String all_total_file_size = "" + (fviewPhoto.getTotalSize() + fviewQQWX.getTotalSize() + fviewTemp.getTotalSize() + fviewAPK.getTotalSize() + fviewGame.getTotalSize() + fviewOther.getTotalSize());
        String all_total_file_count = "" + (fviewPhoto.getTotalCount() + fviewQQWX.getTotalCount() + fviewTemp.getTotalCount() + fviewAPK.getTotalCount() + fviewGame.getTotalCount() + fviewOther.getTotalCount());
        String all_check_file_size = "" + (fviewPhoto.getCheckedSize() + fviewQQWX.getCheckedSize() + fviewTemp.getCheckedSize() + fviewAPK.getCheckedSize() + fviewGame.getCheckedSize() + fviewOther.getCheckedSize());
        String all_check_file_count = "" + (fviewPhoto.getCheckedCount() + fviewQQWX.getCheckedCount() + fviewTemp.getCheckedCount() + fviewAPK.getCheckedCount() + fviewGame.getCheckedCount() + fviewOther.getCheckedCount());
        String all = "all_" + all_total_app + ":" + all_check_app + ":" + all_total_file_size + ":" + all_total_file_count + ":" + all_check_file_size + ":" + all_check_file_count;

        String desc = dis_ + "," + pt_ + "," + qw_ + "," + tmp_ + "," + apk_ + "," + game_ + "," + other_ + "," + all;
        // The event time is sent in whole seconds.
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_clear_click", desc, "-1000");
    }

    /**
     * 进入界面时的数据上报：内存使用率，预计清理后内存使用率，磁盘使用率，
     * 运行应用个数，推荐清理数
     *
     * @param runningAppCount
     */
    final void reportCheck1(int runningAppCount) {
        // Reads the displayed levels back from the text views with "%" removed, so it reflects
        // whatever was last shown. The running-app count fills both the total and the recommended
        // fields.
        String memlv = tvMemLv.getText().toString().replace("%", "");
        String memlv1 = tvMemLv1.getText().toString().replace("%", "");
        String disklv = tvDiskLv.getText().toString().replace("%", "");
        String totalApp = "" + runningAppCount;
        String tjNum = "" + runningAppCount;

        String desc = "chk1_" + memlv + ":" + memlv1 + ":" + disklv + ":" + totalApp + ":" + tjNum;
        desc = desc + ",bg_" + System.currentTimeMillis();
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_check_1", desc, "-1000");
    }

    /**
     * 内存列表与文件列表都获取完成后上报
     */
    final void reportCheck2() {
        // Sent once both lists are loaded. It takes the predicted disk level and both temperature
        // readouts from their text views.
        String m1 = tvDiskLv1.getText().toString().replace("%", "");

        String t1 = tvTempLv.getText().toString().replace("℃", "");
        String t2 = tvTempLv1.getText().toString().replace("℃", "");
        // These fields are overwritten, not just formatted, so after this report any value below 1
        // stays -1.
        if (memCPHValue < 1) {
            memCPHValue = -1;
        }
        String memCPH = "" + memCPHValue;
        if (tempCPHValue < 1) {
            tempCPHValue = -1;
        }
        String tempCPH = "" + tempCPHValue;
        String all_check_file_size = "" + oldFileTotalSelectSize;
        String all_check_file_count = "" + (fviewPhoto.getCheckedCount() + fviewQQWX.getCheckedCount() + fviewTemp.getCheckedCount() + fviewAPK.getCheckedCount() + fviewGame.getCheckedCount() + fviewOther.getCheckedCount());
        // The fifth field is the literal -1. The checked size is the stored file total, not a
        // fresh sum.
        String ret = "ret_" + m1 + ":" + t1 + ":" + t2 + ":" + memCPH + ":" + "-1" + ":" + tempCPH + ":" + all_check_file_size + ":" + all_check_file_count;

        String c2pt = "c2pt_" + fviewPhoto.getReportData();
        String c2qw = "c2qw_" + fviewQQWX.getReportData();
        String c2tmp = "c2tmp_" + fviewTemp.getReportData();
        String c2apk = "c2apk_" + fviewAPK.getReportData();
        String c2gm = "c2game_" + fviewGame.getReportData();
        String c2oth = "c2other_" + fviewOther.getReportData();
        String c2 = ret + "," + c2pt + "," + c2qw + "," + c2tmp + "," + c2apk + "," + c2gm + "," + c2oth;

        // "bg_" carries the time in milliseconds, while the event time argument uses seconds.
        c2 = c2 + ",bg_" + System.currentTimeMillis();
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_check_2", c2, "-1000");
    }

    /**
     * 清理后上报
     */
    private void reportClearOK() {
        // Sends the cleaned app count, the summed file size, and the before and after texts for
        // memory, disk and temperature. It is called only when at least one app was cleaned.
        String mc = "" + memClearListSize;
        String fc = "" + fileClearListSize;
        String m1 = tvMemLv.getText().toString().replace("%", "");
        String m2 = tvMemLv1.getText().toString().replace("%", "");
        String d1 = tvDiskLv.getText().toString().replace("%", "");
        String d2 = tvDiskLv1.getText().toString().replace("%", "");
        String t1 = tvTempLv.getText().toString().replace("℃", "");
        String t2 = tvTempLv1.getText().toString().replace("℃", "");

        String desc = "ret_" + mc + ":" + fc + ":" + m1 + ":" + m2 + ":" + d1 + ":" + d2 + ":" + t1 + ":" + t2;
        desc = desc + ",bg_" + System.currentTimeMillis();
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_clear_ok", desc, "-1000");
    }

    /**
     * 点击完成按钮
     */
    final void reportEnd() {
        // Sent from the finish button just before the activity closes, with an empty description.
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_clear_end", "", "-1000");
    }

    /**
     * 点击左上角的返回键上报
     */
    final void reportLeft() {
        // Sent from the top bar's back icon before finishing, with an empty description.
        long cur_time = System.currentTimeMillis() / 1000;
        OKReportHelper.reportCleanEvent("" + cur_time, "deep_left", "", "-1000");
    }

    /**
     * 第index个文件非推荐清理且被选中时追加其序号，返回去掉末尾":"的结果
     *
     * @param view
     * @param desc
     * @param index
     * @return
     */
    private String reportClickTmp(OKDeepCleanFileView view, String desc, int index) {
        // When the index exists and that file is not recommended but is checked, it appends index
        // + 1 and ":". Every call then drops one trailing ":", whether or not anything was
        // appended.
        if (view.getAdapter().getCount() > index) {
            OKDeepCleanFileBean bean = (OKDeepCleanFileBean) view.getAdapter().getItem(index);
            if (!bean.isTuiJianClean()) {
                if (bean.isSwitch()) {
                    desc = desc + (index + 1) + ":";
                }
            }
        }
        if (desc.endsWith(":")) {
            desc = desc.substring(0, desc.length() - 1);
        }
        return desc;
    }

}
