/*
 * Gives screens two support-fragment helpers and routes the back key through an overridable
 * onBack(), whose default keeps the usual behaviour.
 */
package com.tencent.mna;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/** The base of the app's screens: root fragment helpers and the back action. */
public class MnaBaseActivity extends AppCompatActivity {

    /** The fragment of this class that the activity holds, or null. */
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    /** Puts the fragment into the container as the screen's root. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // replace drops whatever the container held; allowing state loss lets the commit run even
        // after the state was saved.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** What the back key does; screens override it. */
    public void onBack() {
        // super reaches AppCompatActivity's handler, not the override below, so the call does not
        // loop.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
