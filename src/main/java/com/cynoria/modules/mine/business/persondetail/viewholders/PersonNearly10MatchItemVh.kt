/*
 * Renders one result badge for the recent matches, where the presenter's title code selects both a
 * rounded background drawable and a single-character label.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

// 下面近10场比赛title
class PersonNearly10MatchItemVh(val context: Context, parent: ViewGroup):
    BaseVh<PersonNearly10MatchTitlePresenter>(context, parent, R.layout.person_nearly_10_match_item_vh_layout) {

    override fun onBind(renderData: PersonNearly10MatchTitlePresenter?, position: Int) {
        // "1" selects the ff5048 drawable with 红 and "2" selects the b4b4b4 drawable with 黑. Any
        // other value, including a null presenter or a null title, selects the 169aff drawable
        // with 走.
        when (renderData?.title) {
            "1" -> {
                // Every branch sets both background and text, so a recycled badge never keeps an
                // earlier result's look.
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.background = ContextCompat.getDrawable(context, R.drawable.common_bg_ff5048_radius20)
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.text = "红"
            }
            "2" -> {
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.background = ContextCompat.getDrawable(context, R.drawable.common_bg_b4b4b4_radius20)
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.text = "黑"
            }
            else -> {
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.background = ContextCompat.getDrawable(context, R.drawable.common_bg_169aff_radius20)
                containerView?.findViewById<TextView>(R.id.nearlyTitleView)!!.text = "走"
            }
        }
    }
}
