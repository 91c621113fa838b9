/*
 * Extension functions on WebImageView that choose a fallback image and pass the URL on to the
 * loader. Shape-aware loads read the view's rounding params and use the circle default when
 * roundAsCircle is set, otherwise the rect default. Avatar and team loads use fixed defaults. The
 * optional and hide variants also show or hide the view depending on the URL, and the one-URL
 * aliases at the end all forward to loadCircleOrRect.
 */
package com.cynoria.modules.businessbase.view.image

import android.text.TextUtils
import android.view.View
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

fun WebImageView.loadAvatar(url: String?) {
    setImageUrl(url, R.mipmap.common_default_avatar)
}

/** The form some callers use: the view passed in. */
@JvmName("loadAvatarOf")
fun loadAvatar(view: WebImageView, url: String?) {
    view.setImageUrl(url, R.mipmap.common_default_avatar)
}

fun WebImageView.loadOptionalAvatar(url: String?) {
    // TextUtils.isEmpty is true for both null and "", so either one hides the view without
    // loading.
    if (!TextUtils.isEmpty(url)) {
        setVisibility(View.VISIBLE)
        loadCircleOrRect(url)
    } else {
        setVisibility(View.GONE)
    }
}

/**
 * The caller chooses the default, and no data URL is passed.
 */
fun WebImageView.loadUrlWithDefault(url: String, defaultRes: Int) {
    loadImage(null, url, defaultRes)
}

fun WebImageView.loadCircleOrRect(
        imageUrl: String?,
        imageDataUrl: String? = null,
) {
    // Without rounding params the view counts as a rectangle. A view with roundAsCircle set gets
    // common_img_default_circle; any other view gets common_img_default_rect.
    val isCircle = roundingParams?.run { roundAsCircle } ?: false
    val defaultRes = if (isCircle) R.drawable.common_img_default_circle else R.drawable.common_img_default_rect
    loadImage(imageDataUrl, imageUrl, defaultRes)
}

@JvmOverloads
fun WebImageView.loadImageOrHide(
        imageUrl: String?,
        imageDataUrl: String? = null,
) {
    val isCircle = roundingParams?.run { roundAsCircle } ?: false
    val defaultRes = if (isCircle) R.drawable.common_img_default_circle else R.drawable.common_img_default_rect
    // For a null or empty URL, loadImage is still called with the data URL and a null URL before
    // the view is hidden.
    if (imageUrl == null || imageUrl.isEmpty()) {
        loadImage(imageDataUrl, null, -1)
        visibility = View.GONE
    } else {
        loadImage(imageDataUrl, imageUrl, defaultRes)
        visibility = View.VISIBLE
    }
}

fun WebImageView.loadTeamAvatar(
        imageUrl: String?,
) {
    loadImage(null, imageUrl, R.mipmap.match_team_avatar_default)
}

fun WebImageView.loadTeamAvatarCached(
        imageUrl: String?,
) {
    setImageUrl(imageUrl, R.mipmap.match_team_avatar_default)
}

// One-URL loads, with the default image of the view's shape (as loadCircleOrRect).
fun WebImageView.loadImage(imageUrl: String?) = loadCircleOrRect(imageUrl)

/**
 * Does the same as the one-argument loadImage above and loadUrl below.
 */
fun WebImageView.loadCover(imageUrl: String?) = loadCircleOrRect(imageUrl)

fun WebImageView.loadUrl(imageUrl: String?) = loadCircleOrRect(imageUrl)
