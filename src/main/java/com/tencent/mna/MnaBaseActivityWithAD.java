/*
 * Adds only a protected toolbar field for subclasses; all behaviour is that of MnaBaseActivity.
 */
package com.tencent.mna;

import android.support.v7.widget.Toolbar;

/** A screen from which leaving the app re-arms the hot-start ad (MnaRouter checks the type). */
public class MnaBaseActivityWithAD extends MnaBaseActivity {
    protected Toolbar mToolbar;
}
