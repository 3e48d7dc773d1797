/*
 * Declares the hook that checks a QQ login record externally and the callback that reports its
 * success or failure.
 */
package unnamed;

import com.tencent.mocmna.framework.login.lib.user.impl.qq.QQUserLoginRet;

public class QQLoginCallbacks {

  public interface LoginResultCallback {
    void onSuccess(QQUserLoginRet ret);

    void onFailure(Throwable error);
  }

  public interface LoginRequester {
    void requestLogin(QQUserLoginRet origin, LoginResultCallback callback);
  }
}
