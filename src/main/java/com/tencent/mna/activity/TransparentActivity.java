package com.tencent.mna.activity;

import com.tencent.mna.MnaBaseActivity;

/**
 * The keep-alive tutorial's screen that the side menu starts (KeepAliveClickListener); it has a
 * see-through window (manifest theme WebPanelTheme) over the screen that opened it.
 */
public class TransparentActivity extends MnaBaseActivity {
}
