/*
 * Receives login results and wake-up results from LoginModuleImpl and from the platform modules.
 */
package com.tencent.mocmna.framework.login.lib.user;

public interface LoginListener {
	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet wakeupRet);
}
