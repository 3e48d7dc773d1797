/*
 * Prepares strings for reports. splitNormalValue cuts a long value into chunks of at most
 * SPLIT_LENGTH characters, and getListString joins a list back together with a separator. The
 * other four methods return null or do nothing.
 */
package com.tencent.onekey.report;

import java.util.ArrayList;
import java.util.List;

public class OKReportUtil {
	public static final int SPLIT_LENGTH = 1000;
	/**
	 * 将数据按SPLIT_LENGTH长度进行切割
	 * @param normalvalue
	 * @return 切割后的列表，输入为空时返回null
	 */
	public static List<String> splitNormalValue(String normalvalue) {
		if(normalvalue == null || normalvalue.isEmpty()){
			return null;
		}
		List<String> list = new ArrayList<String>();
		// Rounds up when dividing. For 2500 characters, (2500+999)/1000 gives 3 chunks.
		int count = (normalvalue.length()+SPLIT_LENGTH-1)/SPLIT_LENGTH;
		
		for(int i=0;i<count;i++){
			// With 2500 characters, i = 0 and 1 give full chunks ending at 1000 and 2000. At i =
			// 2, 3000 is more than 2500, so the last chunk holds characters 2000 to 2499. Joining
			// the chunks with an empty connector gives back the input.
			if((i+1)*SPLIT_LENGTH<=normalvalue.length()){
				list.add(normalvalue.substring(i*SPLIT_LENGTH, (i+1)*SPLIT_LENGTH));
			}else {
				list.add(normalvalue.substring(i*SPLIT_LENGTH,normalvalue.length()));
			}
		}
		return list;
	}
	/**
	 * 将数组转换成字符串
	 * @param list
	 * @param connector 链接符
	 */
	public static String getListString(List<String> list, String connector) {
		if(list == null || list.isEmpty()){
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for(int i=0;i<list.size();i++){
			builder.append(list.get(i));
			// The separator goes only between items. A single item comes back unchanged, ["a","b"]
			// with "," gives "a,b", and a null connector is appended as the text null.
			if(i!= list.size()-1){
				builder.append(connector);
			}
		}
		return builder.toString();
	}
	/**
	 * Returns null for every type. getProxyInfo and getBlueToothMacAddr also return null, and
	 * getPvpGameEndReportData does nothing.
	 */
	public static String getAccModeType(int type) {
		return null;
	}
	public static String[] getProxyInfo() {
		return null;
	}
	public static void getPvpGameEndReportData() {
		
	}
	public static String getBlueToothMacAddr(int type) {
		return null;
	}
	
}
