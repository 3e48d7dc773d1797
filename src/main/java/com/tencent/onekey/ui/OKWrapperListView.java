/*
 * A ListView that measures itself at the full height of all its rows instead of a scrollable
 * window. This lets it sit inside another scrolling container and show every item.
 */
package com.tencent.onekey.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 
 *	将listview完全想要展开的高度
 */

public class OKWrapperListView extends ListView
{
	public OKWrapperListView(Context context)
	{
		super(context);
	}

	public OKWrapperListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public OKWrapperListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public OKWrapperListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/*
	复写onMeasure，以最大高度AT_MOST测量，让列表完全展开
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
		// Shifting MAX_VALUE right by 2 gives the largest usable size, and AT_MOST with that limit
		// makes ListView sum every row's height.
		int hmSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, hmSpec);
	}
}
