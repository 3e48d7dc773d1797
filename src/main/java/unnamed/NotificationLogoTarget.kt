/*
 * A Glide target that, once a bitmap loads, sets it on the iv_logo view of the given RemoteViews
 * and ignores the transition.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class NotificationLogoTarget(private val views: RemoteViews) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = setLogo(resource, transition)

    private fun setLogo(resource: Bitmap, transition: Transition<in Bitmap>?) {
        views.setImageViewBitmap(R.id.iv_logo, resource)
    }

}
