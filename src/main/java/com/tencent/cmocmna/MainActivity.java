package com.tencent.cmocmna;

import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mocmna.framework.ExitDialogListener;
import com.zallalia.android.lib.router.annotation.Module;

/** The launcher, router host "main". */
@Module("main")
public class MainActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    /** Back on the launcher asks first; the positive button ends the app (MnaContext.exitAPP). */
    @Override
    public void onBack() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("温馨提示").setContent("确定退出吗？").setPositive("退出").setNegtive("取消")
                .setOnClickBottomListener(new ExitDialogListener(dialog, null));
        dialog.show();
    }
}
