/*
 * Builds one team's row of the period score table from a soccer-model live response, taking team1
 * values for the home side and team2 values for the away side.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

@RenderedViewHolder(ItemTableLineItemVh::class)
class TableLinePresenter : BasePresenter<Any>(null) {
    var teamName:String?=null
    var period1: String? = null
    var period2: String? = null
    var period3: String? = null
    var period4: String? = null
    var overtime: String? = null
    var total: String? = null


    /**
     * Fields are only overwritten, never cleared, so calling this again on the same instance keeps
     * any period the new response lacks.
     */
    fun fillScores(liveResp: MatchSoccerDetailLiveResp?,isHome:Boolean) {
        val matchBaseInfo = liveResp?.mMatchSoccerInfo
        teamName = if(isHome)matchBaseInfo?.homeInfo?.cnAlias else matchBaseInfo?.awayInfo?.cnAlias
        matchBaseInfo?.scores?.forEach { scoreModel ->
             val scoreString = if(isHome) scoreModel.team1  else scoreModel.team2
            // Types are matched exactly; any other type is ignored, and a repeated type keeps the
            // last value. Example: scores Period1 25/20 and ot 8/6 with isHome=false set period1
            // to "20" and overtime to "6".
            when (scoreModel.type) {
                "Period1" -> {
                    period1 = scoreString
                }
                "Period2" -> {
                    period2 = scoreString
                }
                "Period3" -> {
                    period3= scoreString
                }
                "Period4" -> {
                    period4 = scoreString
                }
                "ot" -> {
                    overtime = scoreString
                }
            }
        }
        // The total comes from normalScore rather than a sum of periods, so it is null when
        // normalScore is missing even if period scores exist.
        total = if(isHome) matchBaseInfo?.normalScore?.team1 else matchBaseInfo?.normalScore?.team2

    }

}
