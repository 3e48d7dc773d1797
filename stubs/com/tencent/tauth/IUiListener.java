// Stand-in for the QQ Connect SDK's IUiListener interface (not the real SDK): the callback that
// Tencent.login / checkLogin / shareToQQ report to.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
