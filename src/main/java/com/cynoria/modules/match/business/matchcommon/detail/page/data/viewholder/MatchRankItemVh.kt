/*
 * Binds one team's ranking row, tinted by the presenter's isHighlighted flag: true picks the host
 * colour and host icons, while false or a null presenter picks the guest ones. onBind chooses the
 * colour once and passes it to the name and rank helpers. leftCell feeds the total section and
 * rightCell the sub section, and each section also sets a ratio line from three margin values.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.data.view.MatchDataRatioLineView

class MatchRankItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchRankItemPresenter>(
    context,
    parent,
    R.layout.match_common_page_data_rank
) {

    /**
     * Both colours are resolved once from the context when the holder is built and reused on every
     * bind.
     */
    private val mColorHost = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest = ContextCompat.getColor(context, R.color.c_0037AB)

    private fun bindName(color: Int, data: MatchRankItemPresenter?){
        containerView?.findViewById<ImageView>(R.id.startIcon)!!.setBackgroundColor(color)
        containerView?.findViewById<TextView>(R.id.teamName)!!.setTextColor(color)
        containerView?.findViewById<TextView>(R.id.teamName)!!.text = data?.title
    }

    /**
     * A null or blank extra hides the whole rank frame with GONE, so it takes no space; otherwise
     * the frame is shown with tinted text and the host or guest rank icon. subtitle drives the
     * score frame by the same rule, so either frame can show alone.
     */
    private fun bindRankInfo(data: MatchRankItemPresenter?, color: Int, isHighlighted: Boolean){
        val rankTextExtra = data?.extra
        if (!rankTextExtra.isNullOrBlank()) {
            containerView?.findViewById<LinearLayout>(R.id.rankFrame)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.rankTv)!!.setTextColor(color)
            containerView?.findViewById<TextView>(R.id.rankTv)!!.text = rankTextExtra
            val rankImage = if (isHighlighted) {
                R.mipmap.match_rank_icon_host
            } else {
                R.mipmap.match_rank_icon_guest
            }
            containerView?.findViewById<ImageView>(R.id.rankIcon)!!.setImageResource(rankImage)
        } else {
            containerView?.findViewById<LinearLayout>(R.id.rankFrame)!!.visibility = View.GONE
        }
        val rankScoreTextExtra = data?.subtitle
        if (!rankScoreTextExtra.isNullOrBlank()) {
            containerView?.findViewById<LinearLayout>(R.id.rankScoreFrame)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.rankScoreTv)!!.setTextColor(color)
            containerView?.findViewById<TextView>(R.id.rankScoreTv)!!.text = rankScoreTextExtra
            val rankScoreImage = if (isHighlighted) {
                R.mipmap.match_rank_score_icon_host
            } else {
                R.mipmap.match_rank_score_icon_guest
            }
            containerView?.findViewById<ImageView>(R.id.rankScoreIcon)!!.setImageResource(rankScoreImage)
        } else {
            containerView?.findViewById<LinearLayout>(R.id.rankScoreFrame)!!.visibility = View.GONE
        }
    }

    private fun bindSubInfo(data: MatchRankItemPresenter?){
        val sum = data?.rightCell
        containerView?.findViewById<TextView>(R.id.subMatchNum)!!.text = sum?.title
        containerView?.findViewById<TextView>(R.id.subExtra)!!.text = sum?.subtitle
        // A missing rightCell sets both texts to null and passes 0 for each of the three margins
        // to the ratio line.
        containerView?.findViewById<MatchDataRatioLineView>(R.id.subRatioLine)!!.setData(sum?.leftMargin?:0,sum?.topMargin?:0,sum?.rightMargin?:0)
    }

    /**
     * Mirrors bindSubInfo but reads leftCell and writes the total views, with the same null-to-0
     * defaults.
     */
    private fun bindTotalInfo(data: MatchRankItemPresenter?){
        val sum = data?.leftCell
        containerView?.findViewById<TextView>(R.id.totalMatchNum)!!.text = sum?.title
        containerView?.findViewById<TextView>(R.id.totalExtra)!!.text = sum?.subtitle
        containerView?.findViewById<MatchDataRatioLineView>(R.id.totalRatioLine)!!.setData(sum?.leftMargin ?: 0,sum?.topMargin?:0,sum?.rightMargin?:0)
    }

    override fun onBind(data: MatchRankItemPresenter?, position: Int) {
        // A null presenter counts as not highlighted, and the helpers still run with null,
        // emptying the name and hiding both rank frames.
        val isHighlighted = data?.isHighlighted ?: false
        val color = if (isHighlighted) {
            mColorHost
        } else {
            mColorGuest
        }
        bindName(color,data)
        bindRankInfo(data,color,isHighlighted)
        //total
        bindTotalInfo(data)
        bindSubInfo(data)
    }
}
