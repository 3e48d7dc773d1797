/*
 * Persistence for the most recent WeChat login result, with read, save and clear operations.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.wx;

public interface WXUserLoginStore {
	public WXUserLoginRet readLastUserLoginRet() ;
	public boolean saveUserLoginRet(WXUserLoginRet ret);
	public int clearUserLoginRet() ;
}
