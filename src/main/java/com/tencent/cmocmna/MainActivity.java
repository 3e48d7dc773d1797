package com.tencent.cmocmna;

import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.zallalia.android.lib.router.annotation.Module;

/** The launcher, router host "main". */
@Module("main")
public class MainActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }
}
