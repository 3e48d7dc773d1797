// Working replacement for the PlayerBase library (not the original): hands out the Bundles that
// carry event arguments.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public final class BundlePool {

    private BundlePool() {
    }

    /** Returns an empty Bundle (a fresh one each time, since receivers may keep it). */
    public static Bundle obtain() {
        return new Bundle();
    }
}
