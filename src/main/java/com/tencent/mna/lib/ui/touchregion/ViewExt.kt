/*
 * Extension functions that add touch margins to a view: each one builds a new TouchRegion for the
 * view and passes it pixel margins, and the dp versions first convert every value with
 * ViewUtils.dip2px using the view's context.
 */
package com.tencent.mna.lib.ui.touchregion

import android.view.View
import com.tencent.mna.lib.ui.utils.ViewUtils

//px
fun View.expandTouchRegionWithpx(px:Int){
    TouchRegion(this).expandViewTouchRegion(this,px)
}

//dp
fun View.expandTouchRegionWithdp(dp:Float){
    TouchRegion(this).expandViewTouchRegion(this, ViewUtils.dip2px(context,dp))
}

//dp
fun View.expandTouchRegionWithdp(left:Float,top:Float,right:Float,bottom:Float){
    // Each side is converted on its own, so the four margins can differ.
    TouchRegion(this).expandViewTouchRegion(this,
            ViewUtils.dip2px(context,left),
            ViewUtils.dip2px(context,top),
            ViewUtils.dip2px(context,right),
            ViewUtils.dip2px(context,bottom))
}

//px
fun View.expandTouchRegionWithpx(left:Int,top: Int,right: Int,bottom: Int){
    TouchRegion(this).expandViewTouchRegion(this,left,top,right,bottom)
}
