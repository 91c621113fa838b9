/*
 * Binds the subtitle row of the head-to-head section. It shows or hides the corner label based on
 * getSubTitle(), and it picks the order of the home and away column labels based on
 * isHighlighted().
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * 赛事-数据-交锋 小标题
 */
class MatchBattleSubTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchBattleSubTitlePresenter>(context, parent, R.layout.match_battle_sub_title_vh_layout) {
    override fun onBind(data: MatchBattleSubTitlePresenter?, position: Int) {
        // Only the exact value "2" hides the corner label. A null presenter leaves it visible.
        if (data?.getSubTitle() == "2") {
            containerView?.findViewById<TextView>(R.id.battleTitleCorner)?.visibility = View.GONE
        } else {
            containerView?.findViewById<TextView>(R.id.battleTitleCorner)?.visibility = View.VISIBLE
        }

        // When highlighted, the away label goes on the left. A null presenter falls into the
        // default home-left order.
        if (data?.isHighlighted() == true) {
            containerView?.findViewById<TextView>(R.id.battleLeftView)?.text = "客队"
            containerView?.findViewById<TextView>(R.id.battleRightView)?.text = "主队"
        } else {
            containerView?.findViewById<TextView>(R.id.battleLeftView)?.text = "主队"
            containerView?.findViewById<TextView>(R.id.battleRightView)?.text = "客队"
        }


    }
}
