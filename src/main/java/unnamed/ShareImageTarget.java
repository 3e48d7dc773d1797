/*
 * Receives the loaded cover bitmap and opens the bottom share panel for the video. It first tries
 * to build a share image by dimming the cover, laying the play icon over it and saving the result
 * through BitmapUtil. If that throws or gives a null or empty path, the remote cover URL is shared
 * instead. The link joins the login open id, video id and a teach flag of 1 or 0 onto the item's
 * remark URL. In teach mode normalTitle replaces the title, and a ShareResultListener gets the
 * outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mna.lib.utils.image.BitmapUtil;
import com.tencent.mna.lib.utils.request.URLUtils;
import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mocmna.framework.login.MnaLogin;

class ShareImageTarget extends SimpleTarget {

    final ShareClickListener2 parent;
    final Bitmap icon;

    ShareImageTarget(ShareClickListener2 parent, Bitmap icon) {
        super();
        this.parent = parent;
        this.icon = icon;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        // Glide passes the resource as Object; the cast holds because the request was made with
        // asBitmap.
        this.shareWithImage((Bitmap) obj, transition);
    }

    public void shareWithImage(Bitmap cover, Transition<? super Bitmap> transition) {
        String localFilePath = "";
        try {
            // Dim the cover and put the play icon on top of it
            Bitmap dimmedCover = BitmapUtil.getBitmapWithLayer(cover, Color.parseColor("#80000000"));
            Bitmap merged = BitmapUtil.mergeBitmapTogether(dimmedCover, this.icon, false);
            localFilePath = BitmapUtil.saveBitmapToSdCard(this.parent.holder.getContext(), merged);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String imagePath = TextUtils.isEmpty(localFilePath) ? this.parent.item.coverImageUrl : localFilePath;

        String openId = MnaLogin.instance.getLoginRet().openId;

        ShareUtil.shareOnBottom(
                this.parent.holder.getContext(),
                0,
                this.parent.item.isTeachMode ? this.parent.item.normalTitle : this.parent.item.title,
                this.parent.item.description,
                URLUtils.marge(this.parent.item.remark, "openid=" + openId + "&videoid=" + this.parent.item.videoId + "&isTeach=" + (this.parent.item.isTeachMode ? 1 : 0)),
                imagePath,
                new ShareResultListener(this)
        );
    }
}
