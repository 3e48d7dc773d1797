/*
 * Runs a periodic auto-login for whichever platform the user last logged in with, by calling
 * LoginManager.autoLogin each time the scheduler fires it. The run interval is read once from the
 * LOGIN_INTERVAL config key. It is clamped to 20 minutes to 3 hours, with 2 hours used when the
 * value is missing or unreadable. The early-run offset is read from NEXT_INTERVAL_KEY on every
 * call and compared against the cached interval, so getMyInterval must have run first for that
 * comparison to use the configured value. All values are in seconds.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.text.TextUtils;
import android.util.Log;

import unnamed.ConfigLoader;
import unnamed.ScheduledTask;

/**
 * 自动登录任务
 * 统一调用QQ或微信的自动登录
 */
public class AutoLoginTask extends ScheduledTask{
	////////////////////////////////////////////////////////////////////////////////////////////
	//公开定义
	public static final String TASK_NAME = "AutoLogin";
	public static final String NEXT_INTERVAL_KEY = "NEXT_LOGIN_INTERVAL";
	public static final String LOGIN_INTERVAL_KEY = "LOGIN_INTERVAL";
	////////////////////////////////////////////////////////////////////////////////////////////
	//内部定义
	private static final int DEFAULT_INTERVAL = 2 * 3600;    // 默认间隔2小时
	private static final int MIN_INTERVAL = 20 * 60;         // 最小间隔
	private static final int MAX_INTERVAL = 3 * 3600;        // 最大间隔
	private static final int DEFAULT_NEXT_INTERVAL = 600;    // 提前10分钟登录
	private static final int MIN_NEXT_INTERVAL = 6*60;       // 最小提前量
	private static final int MAX_NEXT_INTERVAL = 20 * 60;    // 最大提前量
	////////////////////////////////////////////////////////////////////////////////////////////
	//数据
	private int interval = 0;
	////////////////////////////////////////////////////////////////////////////////////////////
	//实现接口
	@Override
	public int getMyInterval(){
		// Zero means the config has not been read yet; after the first call the cached value is
		// returned without reading the config again.
		if(interval==0){
			String value = ConfigLoader.readConfig(LOGIN_INTERVAL_KEY, "");
			if(TextUtils.isEmpty(value)){
				interval = DEFAULT_INTERVAL;
			}else{
				try{
					int tmp = Integer.parseInt(value);
					// Out-of-range values are clamped, not rejected: "600" becomes 1200
					// (MIN_INTERVAL) and "14400" becomes 10800 (MAX_INTERVAL).
					if(tmp>MAX_INTERVAL)
						interval = MAX_INTERVAL;
					else if(tmp<MIN_INTERVAL)
						interval = MIN_INTERVAL;
					else
						interval = tmp;
				}catch(Exception ex){
					// A non-numeric value such as "abc" lands here and falls back to 7200 seconds.
					ex.printStackTrace();
					interval = DEFAULT_INTERVAL;
				}
			}
		}
		return interval;
	}
	
	@Override
	protected int getNextEarlyRunTime(){
		int tmp = ConfigLoader.readConfig(NEXT_INTERVAL_KEY, DEFAULT_NEXT_INTERVAL);
		
		// An offset larger than the whole interval is halved from the interval without further
		// clamping. With interval 7200, a configured 9000 gives 3600, 1500 gives 1200 and 120
		// gives 360.
		if(tmp>interval){
			tmp = (interval/2);
		}else if(tmp>MAX_NEXT_INTERVAL){
			tmp = MAX_NEXT_INTERVAL;
		}else if(tmp<MIN_NEXT_INTERVAL){
			tmp = MIN_NEXT_INTERVAL;
		}
		
		Log.d(LoginModuleImpl.TAG, "nextLoginTime" + tmp);
		return tmp;
	}
	
	@Override
	public void run(){
		Log.d(LoginModuleImpl.TAG, "auto login！");
		LoginManager manager = LoginManager.getInstance();
		// The task holds no login state of its own; the singleton manager decides which platform's
		// auto-login runs.
		manager.autoLogin();
	}
	
	@Override
	public String getTaskName(){
		// LoginModuleImpl removes the task by this name when a login fails, so it must stay unique
		// among scheduled tasks.
		return TASK_NAME;
	}
}
