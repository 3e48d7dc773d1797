/*
 * Sets a TextView's left compound drawable from a resource id.
 */
package com.tencent.mna.lib.utils.text

import android.support.v4.content.ContextCompat
import android.widget.TextView

/** Puts the drawable left of the text, keeping the other compound drawables. */
fun TextView.setDrawableLeft(resId: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)
    // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size is used.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = compoundDrawables
    setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
}
