/*
 * Article list item whose title gains a leading "top" icon when the server marks it with is_top
 * equal to 1. The decorated title is built once and cached. Items without the mark, or calls made
 * while no global context exists, return the parent title without caching it.
 */
package com.cynoria.modules.home.business.ballcircle.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.widget.span.CenterImageSpan
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@Keep
class BallCircleArticleListModel : CommonArticleModel() {
    @SerializedName("is_top")
    private var isTop: Int? = null

    private var titleWithIcons: CharSequence? = null

    override val titleChar: CharSequence? get() {
        if (titleWithIcons == null) {
            val context: Context? = ApplicationUtil.getGlobalContext()
            val curTitle: CharSequence? = super.titleChar

            if (!this.isTopTitle || context == null) {
                return curTitle
            }
            // Two spaces are prepended; the icon span covers the first and the second leaves a
            // gap, so "Final" shows as icon, space, "Final".
            val titleBuilder = SpannableStringBuilder("  ").append(curTitle ?: "")
            val topDrawable = context.resources.getDrawable(R.mipmap.ball_circle_article_list_top_icon)
            val width: Int = DpiUtil.dp2px(33F)
            val height: Int = DpiUtil.dp2px(17F)
            topDrawable.setBounds(0, 0, width, height)
            titleBuilder.setSpan(CenterImageSpan(topDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleWithIcons = titleBuilder
        }
        return titleWithIcons
    }

    val isTopTitle: Boolean
        get() {
            // Null or any value other than 1 means the item is not marked.
            return isTop != null && isTop == 1
        }
}
