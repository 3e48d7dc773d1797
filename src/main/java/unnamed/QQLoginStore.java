/*
 * Persistence for the last QQ login record, read and written by the login module.
 */
package unnamed;

import com.tencent.mocmna.framework.login.lib.user.impl.qq.QQUserLoginRet;

public interface QQLoginStore {
  int getLoginStatus();

  boolean saveLoginRet(QQUserLoginRet data);

  QQUserLoginRet loadLoginRet();
}
