/*
 * Builds a paid-article card for group chat and fills the inflated layout once from the model
 * given at construction. Without a title, the card shows a pay button whose style and click depend
 * on whether buying has ended. With a title, it shows the title as content instead. Match info,
 * when present, fills the tournament line and team names. Nothing re-binds later, so another
 * article needs a new view.
 */
package com.cynoria.modules.match.business.group.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel

/**
 * Lint is suppressed because the constructor needs a model and a callback, so this view is built
 * in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ArticleCardView @JvmOverloads constructor(
    context: Context, articleModel: ChatArticleMessageModel?,
    val payArticle: (ChatArticleMessageModel) -> Unit, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.group_article_card_view_layout, this)
        // With no base info, the date, button and content views keep their layout defaults.
        articleModel?.base_info?.let { infoModel ->
            findViewById<TextView>(R.id.articleCardDate).text = infoModel.buy_end_time.toString()
            // No title: show the pay button instead of the content
            if (infoModel.title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.inMatchDiaogPayBtn).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.inMatchContentLayout).visibility = View.GONE
                // The button text is the first notice entry, or null when the list is null or
                // empty.
                findViewById<TextView>(R.id.inMatchDiaogPayBtn).text = infoModel.notice?.getOrNull(0)
                // Any value but 1 counts as still open.
                if (infoModel.is_buy_end != 1) {
                    findViewById<TextView>(R.id.inMatchDiaogPayBtn).setBackgroundResource(R.drawable.common_bg_da251c_radius_2)
                } else {
                    findViewById<TextView>(R.id.inMatchDiaogPayBtn).setBackgroundResource(R.drawable.common_bg_1ada251c_radius2)
                    findViewById<TextView>(R.id.inMatchDiaogPayBtn).setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                }
                findViewById<TextView>(R.id.inMatchDiaogPayBtn).setIntervalClickListener {
                    // The click checks the same flag again, so a closed article toasts a fixed
                    // message instead of calling payArticle.
                    if (infoModel.is_buy_end != 1) {
                        payArticle(articleModel)
                    } else {
                        ArenaToast.toast("已截止购买")
                    }
                }
            } else {
                findViewById<TextView>(R.id.inMatchDiaogPayBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.inMatchContentLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.inMatchContentView).text = infoModel.title
            }
        }
        // The tournament line is the name, two spaces, then the match time formatted by DateUtils.
        articleModel?.match_info?.let { matchModel ->
            findViewById<TextView>(R.id.articleCardTournament).text =
                matchModel.tournament_name + "  " + DateUtils.formatMonthDayTimeFromString(
                    matchModel.match_time
                )
            findViewById<TextView>(R.id.articleHomeTeam).text = matchModel.home_team_name
            findViewById<TextView>(R.id.articleAwayTeam).text = matchModel.away_team_name
        }
    }
}
