/*
 * Adds a view accessor that fails loudly and a visibility test to the support Fragment.
 */
package com.tencent.mna;

import android.support.v4.app.Fragment;
import android.view.View;

/** The base of the app's fragments. */
public class MnaBaseFragment extends Fragment {

    /** The fragment's view; throws when it has none yet (support-fragment 28 lacks this member). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** Whether the user sees the fragment: resumed, not hidden, and its tab shown (user-visible hint). */
    public boolean isSupportVisible() {
        // All three must hold, so a resumed fragment that a transaction has hidden, or one on a
        // tab with a false hint, counts as unseen.
        return isResumed() && !isHidden() && getUserVisibleHint();
    }
}
