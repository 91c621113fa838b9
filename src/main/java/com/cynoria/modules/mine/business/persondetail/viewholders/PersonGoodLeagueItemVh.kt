/*
 * Binds one row of a league table, where a row is either the header or one league's record. The
 * presenter's isTitle flag picks between them. Background shading alternates by adapter position.
 * The header gets grey text and fixed captions, while a data row gets dark text with the league
 * name, record description and hit rate from itemData.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

// 下部联赛列表
class PersonGoodLeagueItemVh(val context: Context, parent: ViewGroup):
    BaseVh<PersonGoodLeaguePresenter>(context, parent, R.layout.person_good_league_item_vh_layout) {

    /**
     * Two text colours: grey for the header captions and dark for the data rows.
     */
    private val color93: Int = Color.parseColor("#939393")
    private val color33: Int = Color.parseColor("#333333")

    override fun onBind(renderData: PersonGoodLeaguePresenter?, position: Int) {
        // Even positions get the light grey band and odd positions white, for example position 0
        // is #f9f9f9 and position 1 is white.
        containerView?.findViewById<LinearLayout>(R.id.personGoodLeagueItemRoot)!!.setBackgroundColor(if (position % 2 == 0) Color.parseColor("#f9f9f9") else Color.WHITE)

        // A null presenter falls into the else branch and is styled as a data row.
        if (renderData != null && renderData.isTitle) {
            containerView?.findViewById<TextView>(R.id.personGoodLeagueTournament)!!.setTextColor(color93)
            containerView?.findViewById<TextView>(R.id.personGoodLeagueTournament)!!.text = "联赛"
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRateDesc)!!.setTextColor(color93)
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRateDesc)!!.text = "战绩"
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRate)!!.setTextColor(color93)
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRate)!!.text = "命中率"
        } else {
            // Colours are set again on every data bind because a recycled holder may last have
            // shown the header's grey.
            containerView?.findViewById<TextView>(R.id.personGoodLeagueTournament)!!.setTextColor(color33)
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRateDesc)!!.setTextColor(color33)
            containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRate)!!.setTextColor(color33)

            // The texts are set only when itemData is present; otherwise they keep their previous
            // values.
            renderData?.itemData?.let { item ->
                containerView?.findViewById<TextView>(R.id.personGoodLeagueTournament)!!.text = item.tournamentName
                containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRateDesc)!!.text = item.hitRateDesc
                containerView?.findViewById<TextView>(R.id.personGoodLeagueHitRate)!!.text = item.hitRate
            }
        }
    }
}
