package com.tencent.mnavpncomm;

public final class R {
    private R() {
    }
}
