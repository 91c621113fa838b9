/*
 * Binds a TournamentGeniusPresenter's list to two fixed TournamentGeniusView slots in
 * tournament_genius_vh_layout. onBind fills slot one from index 0 and slot two from index 1. A
 * click on a filled slot opens that entry's articleId through ArticleDetailNavigator, passing a
 * fixed source string. A missing entry makes its slot INVISIBLE, so the slot keeps its space in
 * the layout.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel
import com.cynoria.modules.match.business.matchcommon.view.TournamentGeniusView

class TournamentGeniusVh(val context: Context, parent: ViewGroup) :
    BaseVh<TournamentGeniusPresenter>(
        context, parent, R.layout.tournament_genius_vh_layout
    ) {

    override fun onBind(item: TournamentGeniusPresenter?, pos: Int) {
        // getOrNull returns null for short lists, so a one-item list fills slot one and sends slot
        // two to its else branch. VISIBLE is set on every fill because this holder may have been
        // hidden on an earlier bind. Each !! throws if containerView is null.
        item?.itemData?.getOrNull(0)?.let { first ->
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!
                .setViewData(first)
            // The click lambda captures this bind's entry, so it opens the article for the current
            // data.
            containerView?.findViewById<View>(R.id.tournamentGeniusView1)!!.setIntervalClickListener {
                ArticleDetailNavigator.open(
                    context = context,
                    articleId = first.articleId,
                    source = "比赛详情页联赛大牛"
                )
            }
        } ?: kotlin.run {
            // Also reached when the presenter or its itemData is null.
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView1)!!.visibility =
                View.INVISIBLE
        }

        // Mirrors slot one using index 1, so an empty list hides both slots.
        item?.itemData?.getOrNull(1)?.let { second ->
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!.visibility =
                View.VISIBLE
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!
                .setViewData(second)
            containerView?.findViewById<View>(R.id.tournamentGeniusView2)!!.setIntervalClickListener {
                ArticleDetailNavigator.open(
                    context = context,
                    articleId = second.articleId,
                    source = "比赛详情页联赛大牛"
                )
            }
        } ?: kotlin.run {
            containerView?.findViewById<TournamentGeniusView>(R.id.tournamentGeniusView2)!!.visibility =
                View.INVISIBLE
        }
    }
}
