/*
 * Base activity that runs its subclass's setup hooks during creation and lets a broadcast with
 * ACTION_COLSE_ACTIVITY finish every instance that has a receiver registered. onCreate calls
 * initView, then initListener, then initData, and only after those registers the receiver.
 * onDestroy unregisters it.
 */
package com.tencent.onekey.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

public abstract class OKBaseActivity extends Activity{
	public static final String ACTION_COLSE_ACTIVITY = " com.tencent.onekey.base.OKBaseActivity";
	public Context ctx;
	private BroadcastReceiver colseActivityReceiver;
	protected abstract void initView();
	protected abstract void initData();
	protected abstract void initListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the init hooks run, so those hooks and MyToast can already use ctx.
		ctx = OKBaseActivity.this;
		initView();
		initListener();
		initData();
		colseActivityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
		IntentFilter intentFilter = new IntentFilter(ACTION_COLSE_ACTIVITY);
		// Each instance registers its own receiver, so one broadcast finishes all instances
		// created and not yet destroyed.
		registerReceiver(colseActivityReceiver, intentFilter);
	}
	protected void MyToast(String s){
		Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (colseActivityReceiver != null) {
			unregisterReceiver(colseActivityReceiver);
		}
	}

}
