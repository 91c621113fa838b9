/*
 * Binds the live statistics panel of a soccer match from a map of stat keys to host and guest
 * counts. Every stat text and ratio view reads the map through getTypeParamsValue, where the
 * pair's first value is the host's and the second the guest's; getTypeParamsStr shows a missing
 * value as "-". The shot total combines keys 12 and 11, as text through getShootTotal and as a
 * number for the ratio line through getShootTotalValue. onBind fills the host texts, then the
 * guest texts, then the three circle ratios and the three line ratios.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.MatchRatioCircleView
import com.cynoria.modules.match.business.soccer.detail.view.MatchRatioLineView

class ItemDetailInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchStatsPresenter>(context, parent, R.layout.match_soccer_detail_live_info) {


    /**
     * Combines keys 12 and 11 for one side: if both exist it returns their sum, if only one exists
     * that value alone, and if neither exists "-". E.g. 3 and null gives "3", while 3 and 4 gives
     * "7".
     */
    private fun getShootTotal(isHost: Boolean, params: HashMap<String, Pair<Int, Int>>?): String {
        val inS = getTypeParamsValue(isHost, "12", params)
        val outS = getTypeParamsValue(isHost, "11", params)
        return if (inS == null || outS == null) {
            inS?.toString() ?: outS?.toString() ?: "-"
        } else {
            (inS + outS).toString()
        }
    }

    /**
     * Unlike getShootTotal, missing values count as 0, so the ratio line always gets a number;
     * with both keys absent it receives 0 and 0 while the text shows "-".
     */
    private fun getShootTotalValue(isHost: Boolean, params: HashMap<String, Pair<Int, Int>>?): Int {
        val inS = getTypeParamsValue(isHost, "12", params) ?: 0
        val outS = getTypeParamsValue(isHost, "11", params) ?: 0
        return inS + outS
    }

    private fun getTypeParamsStr(
        isHost: Boolean,
        type: String,
        params: HashMap<String, Pair<Int, Int>>?
    ): String {
        return getTypeParamsValue(isHost, type, params)?.toString() ?: "-"
    }

    /**
     * Returns null when params is null or the key is absent; isHost picks first for the host and
     * second for the guest.
     */
    private fun getTypeParamsValue(
        isHost: Boolean,
        type: String,
        params: HashMap<String, Pair<Int, Int>>?
    ): Int? {
        return if (isHost) {
            params?.get(type)?.first
        } else {
            params?.get(type)?.second
        }
    }

    /**
     * Both easy-goal images are hidden on every bind, so an earlier state of a reused row cannot
     * leave them shown. With a null item, the names are set to null and every stat text shows "-".
     */
    override fun onBind(item: MatchStatsPresenter?, position: Int) {
        val params = item?.statsMap
        containerView!!.findViewById<TextView>(R.id.ingInfoHostName).text =
            item?.homeTeamName
        containerView!!.findViewById<TextView>(R.id.ingInfoGuestName).text =
            item?.awayTeamName
        containerView!!.findViewById<ImageView>(R.id.hostEasyGoal).let {
            it.visibility = View.GONE
        }

        containerView!!.findViewById<ImageView>(R.id.guestEasyGoal).let {
            it.visibility = View.GONE
        }

        containerView!!.findViewById<TextView>(R.id.ingAttachTimesHost).text =
            getTypeParamsStr(true, "17", params)
        containerView!!.findViewById<TextView>(R.id.ingHighAttachTimesHost).text =
            getTypeParamsStr(true, "18", params)
        containerView!!.findViewById<TextView>(R.id.ingControlTimesHost).text =
            getTypeParamsStr(true, "1", params)
        containerView!!.findViewById<TextView>(R.id.ingCornerNumHost).text =
            getTypeParamsStr(true, "2", params)
        containerView!!.findViewById<TextView>(R.id.ingRedNumHost).text =
            getTypeParamsStr(true, "15", params)
        containerView!!.findViewById<TextView>(R.id.ingYellowNumHost).text =
            getTypeParamsStr(true, "14", params)
        containerView!!.findViewById<TextView>(R.id.ingShootInHost).text =
            getTypeParamsStr(true, "12", params)
        containerView!!.findViewById<TextView>(R.id.ingShootAwayHost).text =
            getTypeParamsStr(true, "11", params)
        containerView!!.findViewById<TextView>(R.id.ingShootTowardsHost).text =
            getShootTotal(true, params)

        containerView!!.findViewById<TextView>(R.id.ingAttachTimesGuest).text =
            getTypeParamsStr(false, "17", params)
        containerView!!.findViewById<TextView>(R.id.ingHighAttachTimesGuest).text =
            getTypeParamsStr(false, "18", params)
        containerView!!.findViewById<TextView>(R.id.ingControlTimesGuest).text =
            getTypeParamsStr(false, "1", params)
        containerView!!.findViewById<TextView>(R.id.ingCornerNumGuest).text =
            getTypeParamsStr(false, "2", params)
        containerView!!.findViewById<TextView>(R.id.ingRedNumGuest).text =
            getTypeParamsStr(false, "15", params)
        containerView!!.findViewById<TextView>(R.id.ingYellowNumGuest).text =
            getTypeParamsStr(false, "14", params)
        containerView!!.findViewById<TextView>(R.id.ingShootInGuest).text =
            getTypeParamsStr(false, "12", params)
        containerView!!.findViewById<TextView>(R.id.ingShootTowardsGuest).text =
            getShootTotal(false, params)
        containerView!!.findViewById<TextView>(R.id.ingShootAwayAway).text =
            getTypeParamsStr(false, "11", params)

        // hostValue and guestValue are reused for the three circle ratios; each value is nullable
        // and passed as is, so how a missing side is drawn is left to MatchRatioCircleView.
        var hostValue = getTypeParamsValue(true, "17", params)
        var guestValue = getTypeParamsValue(false, "17", params)
        containerView!!.findViewById<MatchRatioCircleView>(R.id.ingAttachRatio).apply {
            setRatio(
                hostValue,
                guestValue
            )
        }

        hostValue = getTypeParamsValue(true, "18", params)
        guestValue = getTypeParamsValue(false, "18", params)
        containerView!!.findViewById<MatchRatioCircleView>(R.id.ingHighAttachRatio).apply {
            setRatio(
                hostValue,
                guestValue
            )
        }

        hostValue = getTypeParamsValue(true, "1", params)
        guestValue = getTypeParamsValue(false, "1", params)
        containerView!!.findViewById<MatchRatioCircleView>(R.id.ingControlRatio).apply {
            setRatio(
                hostValue,
                guestValue
            )
        }

        // The shots-towards line uses the zero-filled totals, while the two lines below pass the
        // raw, possibly null, values for keys 12 and 11.
        containerView!!.findViewById<MatchRatioLineView>(R.id.ingShootTowardsRatio).apply {
            setRatio(getShootTotalValue(true, params), getShootTotalValue(false, params))
        }
        containerView!!.findViewById<MatchRatioLineView>(R.id.ingShootInRatio).apply {
            setRatio(getTypeParamsValue(true, "12", params), getTypeParamsValue(false, "12", params))
        }
        containerView!!.findViewById<MatchRatioLineView>(R.id.ingShootAwayRatio).apply {
            setRatio(getTypeParamsValue(true, "11", params), getTypeParamsValue(false, "11", params))
        }
    }


}
