/*
 * Raises the displayed memory usage and temperature by small random amounts, at most once per
 * calendar day, and throttles a memory list to one showing per ten minutes. setIsNeedP decides for
 * the day and stores the decision in a static flag. getNewMem, getNewTemp and getNewFile read that
 * flag, so setIsNeedP must run first; until it does, they return their input unchanged. Both
 * timing checks keep their last-call time in preferences obtained through OKSP.
 */
package com.tencent.onekey.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 深度清理的产品化
 * 放大内存使用率和温度的显示值，一天只做一次
 */
public class OKDeepCleanPHelper {

	private static final String TAG = "OKDeepCleanPHelper";

	//是否需要处理
	public static boolean isIsNeedP() {
		return isNeedP;
	}

	//是否需要处理
	private static boolean isNeedP = false;

	//判断是否做深度清理产品化，一天只有一次
	public static void setIsNeedP(Context cxt) {

		OKLogUtil.d(TAG, "判断是否需要产品化：");

		//获取上次时间
		long lastTime = OKSP.getSp(cxt).getLong("deepclean_p_time", 0);

		//存储这次使用时间
		OKSP.getSpEdit(cxt).putLong("deepclean_p_time", System.currentTimeMillis()).commit();

		//第一次做产品化
		if (lastTime == 0) {
			isNeedP = true;
			OKLogUtil.d(TAG, "没有做过产品化，需要做");
			return;
		}
		String lastT = formatTime4(lastTime);
		String thisT = formatTime4(System.currentTimeMillis());
		//当前时间和上一次时间，不是同一天
		if (!thisT.equals(lastT)) {
			isNeedP = true;
			OKLogUtil.d(TAG, "现在时间和上一次时间，不是同一天，那么要做产品化");
			return;
		} else {
			//今天已经做过一次产品化，当前不进行
			OKLogUtil.d(TAG, "现在准备产品化时间和上一次时间是同一天，不做产品化");
			isNeedP = false;
		}

	}

	/**
	 * Scales the value up by a random percentage: 1–10% below 86, 1–5% from 86 to 91, and none
	 * from 92 up. For example, 60 with a roll of 7 gives (int)(60 × 1.07) = 64, and 88 with a roll
	 * of 3 gives (int)(88 × 1.03) = 90.
	 */
	public static int getNewMem(int oldMem) {
		if (!isNeedP) {
			return oldMem;
		}
		OKLogUtil.d(TAG, "实际内存使用率：" + oldMem);
		//正常范围不用放大太多
		int rand = 0;
		if (oldMem > 85 && oldMem < 92) {
			rand = getRandomMem5();
		} else if (oldMem >= 92) {
			rand = 0;
		} else {
			rand = getRandomMem10();
		}
		int newM = (int) (oldMem * (1 + rand / 100.0));

		OKLogUtil.d(TAG, "产品化内存使用率：" + newM);
		return newM;
	}

	public static int getNewTemp(int oldTemp) {
		if (!isNeedP) {
			return oldTemp;
		}

		// Zero is passed through unchanged; any other value gets 1–5 added.
		if(oldTemp == 0){
			return 0;
		}
		OKLogUtil.d(TAG, "实际温度：" + oldTemp);

		int newTemp = oldTemp + getRandomMem5();

		OKLogUtil.d(TAG, "产品化温度：" + newTemp);

		return newTemp;
	}


	public static int getNewFile(int oldFile) {
		if (!isNeedP) {
			return oldFile;
		}


		return oldFile + 0;
	}


	private static int getRandomMem10() {
		Random rand = new Random();
		int value = rand.nextInt(10);
		// nextInt(10) already yields 0–9, so the modulo leaves it unchanged and the +1 shifts the
		// range to 1–10.
		value = (value % (10)) + 1;//生成随机数范围：1~10
		return value;
	}

	private static int getRandomMem5() {
		Random rand = new Random();
		int value = rand.nextInt(5);
		value = (value % (5)) + 1;//生成随机数范围：1~5
		return value;
	}

	private static int randomValue = 0;


	//yyyyMMdd
	public static String formatTime4(long ts) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		date.setTime(ts);
		String datetime = df.format(date);
		return datetime;
	}


	//深度清理内存产品化：是否需要显示APP占用内存
	public static boolean getIsNeedShowMem(Context cxt) {

		OKLogUtil.d(TAG, "判断是否需要显示内存列表：");

		long lastTime = OKSP.getSp(cxt).getLong("deepclean_memlist_time", 0);

		OKLogUtil.d(TAG, "判断是否需要显示内存列表：lastTime:" + lastTime);
		OKLogUtil.d(TAG, "判断是否需要显示内存列表：现在Time:" + System.currentTimeMillis());
		OKSP.getSpEdit(cxt).putLong("deepclean_memlist_time", System.currentTimeMillis()).commit();

		//1、第一次显示：
		if (lastTime == 0) {
			OKLogUtil.d(TAG, "判断是否需要显示内存列表：需要显示");
			return true;
		} else {//2、10分钟内不显示
			if (System.currentTimeMillis() - lastTime < 10 * 60 * 1000) {
				OKLogUtil.d(TAG, "判断是否需要显示内存列表：不需要显示");
				return false;
			} else {
				OKLogUtil.d(TAG, "判断是否需要显示内存列表：需要显示");
				return true;
			}
		}
	}

}
