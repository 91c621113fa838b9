/*
 * Binds one row of a level list: an "LV.n" badge and a connector line, styled by comparing the
 * row's rank with the presenter's selectedRank. Rows at or below the selected rank get the orange
 * fill and white text, and higher rows get gray. Only the exact match shows the selection marker,
 * and the last row hides its line.
 */
package com.cynoria.modules.mine.business.score.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class UserLevelListVh(val context: Context, parent: ViewGroup)
    : BaseVh<UserLevelPresenter>(context, parent, R.layout.user_score_detail_level_list_item) {


    /**
     * Both color sets and both drawables are built once per holder and reused on every bind, so
     * binding allocates no new drawables.
     */
    private val lightTextColor = ContextCompat.getColor(context, R.color.c_white)
    private val lightLineColor = ContextCompat.getColor(context, R.color.c_FFAA00)
    private val lightBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.c_FFAA00))
    }

    private val grayTextColor = ContextCompat.getColor(context, R.color.c_999999)
    private val grayLineColor = ContextCompat.getColor(context, R.color.c_F5F5F5)
    private val grayBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.c_F5F5F5))
    }

    override fun onBind(presenter: UserLevelPresenter?, position: Int) {
        val selectedRank = presenter?.selectedRank
        val levelRank = presenter?.itemData?.rankNum

        // Both ranks must be non-null, so a missing rank never counts as selected.
        val isSelected = selectedRank != null && levelRank != null && selectedRank == levelRank
        containerView?.findViewById<View>(R.id.levelItemSelectAngle)!!.visibility = if (isSelected) View.VISIBLE else View.GONE
        // Example: with selectedRank 3, ranks 1 to 3 take the light style and rank 4 takes gray; a
        // null on either side falls to gray.
        if (selectedRank != null && levelRank != null && selectedRank >= levelRank) {
            // unlocked
            containerView?.findViewById<TextView>(R.id.levelItemTitle)!!.background = lightBg
            containerView?.findViewById<TextView>(R.id.levelItemTitle)!!.setTextColor(lightTextColor)
            containerView?.findViewById<View>(R.id.levelItemSelectLine)!!.setBackgroundColor(lightLineColor)
        } else {
            containerView?.findViewById<TextView>(R.id.levelItemTitle)!!.background = grayBg
            containerView?.findViewById<TextView>(R.id.levelItemTitle)!!.setTextColor(grayTextColor)
            containerView?.findViewById<View>(R.id.levelItemSelectLine)!!.setBackgroundColor(grayLineColor)
        }
        // A missing rank shows as "LV.0".
        containerView?.findViewById<TextView>(R.id.levelItemTitle)!!.text = "LV.${levelRank ?: 0}"

        // Visibility is set in both branches because holders are reused, so a line hidden for an
        // earlier last row is shown again.
        if (presenter?.isLast == true) {
            containerView?.findViewById<View>(R.id.levelItemSelectLine)!!.visibility = View.GONE
        } else {
            containerView?.findViewById<View>(R.id.levelItemSelectLine)!!.visibility = View.VISIBLE
        }

    }
}
