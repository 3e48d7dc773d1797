/*
 * Holds the common result fields shared by login results: a return code, a detail flag and a
 * message, with copy helpers that leave the fields unchanged when given null.
 */
package com.tencent.mocmna.framework.login.lib.user;

public class BaseRet {
	public static final int RET_OK = 0;
    public static final int RET_ERROR = 1;
 
    /**
     * Defaults to RET_ERROR, so a result nobody fills in reads as a failure.
     */
    public int ret = 1;//返回码, 0正常
    public int flag = -1;//错误码
    public String msg = "";//说明文字
    
    public BaseRet(){
    	
    }
    
	public BaseRet(int retCode, int retFlag, String retMsg){
		ret = retCode;
		flag = retFlag;
		msg = retMsg;
	}
	
	/**
	 * A null source leaves the defaults, giving ret 1, flag -1 and an empty msg.
	 */
	public BaseRet(BaseRet other){
		if(other!=null){
			ret = other.ret;
			flag = other.flag;
			msg = other.msg;
		}
	}
	
	public void copyFrom(BaseRet other){
		if(other!=null){
			ret = other.ret;
			flag = other.flag;
			msg = other.msg;
		}
	}
	
	public String toString(){
		return "BaseRet{" + "ret=" + ret + ", flag=" + flag + ", msg='" + msg + "'}";
	}
}
