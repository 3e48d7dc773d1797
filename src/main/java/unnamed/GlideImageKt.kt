/*
 * ImageView extensions that load a resource id or a URL through Glide. Each shape helper (circle,
 * rounded, center crop, center inside, fit center) builds RequestOptions with one transformation
 * and hands it to a loadImage overload. The URL overload adds placeholder, error, disk caching,
 * downsampling and a 0.3 thumbnail, and it sends URLs containing "gif" through the GIF decoder.
 * The caller's RequestOptions object is changed in place, so reusing one instance across calls
 * carries these settings along.
 */
@file:JvmName("GlideImageKt")

package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadCircleCropImage(resId: Int) {
    val requestOptions = RequestOptions().circleCrop()
    // This passes options, so it uses the overload where circleCrop overrides the default
    // centerCrop.
    loadImage(resId, requestOptions)
}

/**
 * The default placeholder is the platform's grey colour resource, a drawable resource id as the
 * options expect.
 */
fun ImageView.loadCircleCropImage(
    url: String,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    val requestOptions = RequestOptions().circleCrop()
    loadImage(url, placeholderResId, errorResId, requestOptions)
}

fun ImageView.loadRoundCropImage(
    url: String,
    radius: Int,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    // bitmapTransform makes RoundedCorners the only transformation; Glide's RoundedCorners takes
    // its radius in pixels.
    val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))
    loadImage(url, placeholderResId, errorResId, requestOptions)
}

fun ImageView.loadCenterCropImage(resId: Int) {
    val requestOptions = RequestOptions().centerCrop()
    loadImage(resId, requestOptions)
}

fun ImageView.loadCenterCropImage(
    url: String,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    val requestOptions = RequestOptions().centerCrop()
    loadImage(url, placeholderResId, errorResId, requestOptions)
}

// 完整显示图片，一边居中
fun ImageView.loadCenterInsideImage(
    url: String,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    // centerInside only shrinks images larger than the view, whereas fitCenter in
    // loadFitCenterImage below also enlarges smaller ones.
    val requestOptions = RequestOptions().centerInside()
    loadImage(url, placeholderResId, errorResId, requestOptions)
}

//完整显示图片，一边居中
fun ImageView.loadFitCenterImage(
    url: String,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    val requestOptions = RequestOptions().fitCenter()
    loadImage(url, placeholderResId, errorResId, requestOptions)
}

fun ImageView.loadImage(resId: Int, requestOptions: RequestOptions = RequestOptions()) {
    // dontAnimate changes the caller's options in place; centerCrop is only a default that any
    // transformation set by the caller overrides.
    requestOptions.dontAnimate()
    val options = RequestOptions().centerCrop().apply(requestOptions)
    Glide.with(this)
        .load(resId)
        .apply(options).thumbnail(0.3f)
        .into(this)
}

/**
 * A call with only a resource id resolves to this overload, because Kotlin prefers the candidate
 * that needs no default argument, so such calls get neither centerCrop nor dontAnimate.
 */
fun ImageView.loadImage(resId: Int) {
    Glide.with(this)
        .load(resId)
        .thumbnail(0.3f)
        .into(this)
}

fun ImageView.loadImage(
    url: String,
    placeholderResId: Int,
    errorResId: Int,
    requestOptions: RequestOptions = RequestOptions()
) {
    // Downsampling to CENTER_INSIDE decodes no larger than needed to fit the target, and RESOURCE
    // caches only the transformed result on disk; placeholder and error replace any set earlier on
    // these options.
    requestOptions.downsample(DownsampleStrategy.CENTER_INSIDE)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeholderResId)
        .error(errorResId)
    // A case-sensitive substring test anywhere in the URL, not only at its extension, picks the
    // GIF path, where dontAnimate is not applied, so GIFs keep playing.
    if (url.contains("gif")) {
        Glide.with(this).asGif()
            .load(url)
            .thumbnail(0.3f)
            .apply(requestOptions)
            .into(this)
    } else {
        // For still images dontAnimate turns off the placeholder-to-image transition.
        requestOptions
            .dontAnimate()
        Glide.with(this)
            .load(url)
            .thumbnail(0.3f)
            .apply(requestOptions).into(this)
    }
}

fun ImageView.loadImage(
    url: String,
    placeholderResId: Int = android.R.color.darker_gray,
    errorResId: Int = placeholderResId
) {
    // Fresh options set no transformation, so Glide chooses one from the view's scaleType when
    // loading into it.
    loadImage(
        url, placeholderResId, errorResId, RequestOptions()
    )
}

fun ImageView.clear() {
    // Cancels any pending load for this view and releases what it showed, so a late result cannot
    // land on a reused view.
    Glide.with(this).clear(this)
}
