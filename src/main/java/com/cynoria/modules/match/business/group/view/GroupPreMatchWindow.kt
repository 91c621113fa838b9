/*
 * Builds a popup that lists one ArticleCardView per article in a width-limited scroll area.
 * Tapping a card dismisses the popup and then passes that card's model to payInMatch. A
 * transparent 10 dp placeholder is added after the cards to leave space below the last one.
 */
package com.cynoria.modules.match.business.group.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel
import com.cynoria.modules.match.business.soccer.detail.view.PlaceHolderView

class GroupPreMatchWindow(
    cnt: Context,
    articles: List<ChatArticleMessageModel>,
    payInMatch: (ChatArticleMessageModel) -> Unit
) : PopupWindow(cnt) {

    init {
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isTouchable = true
        // The popup is focusable and accepts touches outside itself, in addition to touches on its
        // content.
        isFocusable = true
        val contentView =
            LayoutInflater.from(cnt).inflate(R.layout.group_pre_match_widow_layout, null)
        contentView.findViewById<ScrollView>(R.id.preMatchScrollContainer).apply {
            val scrollViewLayoutParams = layoutParams
            // The scroll area spans the width from ScreenUtils.getScreenWidth() minus 85 dp of side space.
            scrollViewLayoutParams.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(85f)
            layoutParams = scrollViewLayoutParams
        }
        // The container is cleared so that only the cards built here appear in it.
        contentView.findViewById<LinearLayout>(R.id.groupPreMatchContainer).removeAllViews()
        articles.forEach {
            val view = ArticleCardView(cnt, it, { model ->
                dismiss()
                payInMatch(model)
            })
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every card, including the first, gets a 10 dp top margin.
            layoutParams.topMargin = DpiUtil.dp2px(10F)

            contentView.findViewById<LinearLayout>(R.id.groupPreMatchContainer)
                .addView(view, layoutParams)
        }
        contentView.findViewById<LinearLayout>(R.id.groupPreMatchContainer)
            .addView(PlaceHolderView(cnt, DpiUtil.dp2px(10F), ColorUtils.getColor(R.color.c_transparent)))

        this.contentView = contentView
    }

}
