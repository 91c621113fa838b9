package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel

/**
 * One expert of the tournament ("联赛大牛") on the articles tab: avatar, nick name, the user tag and
 * the article count with its price. The holder sets the click that opens the expert's article.
 */
class TournamentGeniusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val avatar = WebImageView(context)
    private val name = TextView(context)
    private val tag = TextView(context)
    private val info = TextView(context)

    init {
        orientation = VERTICAL
        addView(avatar, LayoutParams(96, 96))
        addView(name)
        addView(tag)
        addView(info)
    }

    fun setViewData(model: MatchTournamentGeniusModel) {
        avatar.setImageURI(model.avatar?.url)
        name.text = model.nickName ?: ""
        tag.text = model.userTag ?: ""
        val count = model.articleCount?.let { "${it}篇" } ?: ""
        val price = model.price?.let { "$it" } ?: ""
        info.text = listOf(count, price).filter { it.isNotEmpty() }.joinToString(" ")
    }
}
