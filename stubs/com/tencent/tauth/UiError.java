// Stand-in for the QQ Connect SDK's UiError class (not the real SDK): the error handed to
// IUiListener.onError; callers read its public fields.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
