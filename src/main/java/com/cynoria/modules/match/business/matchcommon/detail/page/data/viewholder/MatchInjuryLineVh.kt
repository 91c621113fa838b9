/*
 * Binds one injury-list row: a striped background by adapter position, the position and detail
 * texts in one color, and a status icon loaded with Glide. The icon is chosen from the string in
 * presenter.playerName.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchInjuryLineVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchInjuryLinePresenter>(
        context,
        parent,
        R.layout.match_common_line_up_injury_line
    ) {

    private val mTextColor: Int = ContextCompat.getColor(context, R.color.basket_team_name_color)

    override fun onBind(presenter: MatchInjuryLinePresenter?, position: Int) {
        // Rows alternate by adapter position. For example, position 4 gets c_white and position 3
        // gets c_FCFCFC.
        if (position % 2 == 0) {
            (containerView?.findViewById(R.id.lineBg) as View).setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.c_white
                )
            )
        } else {
            (containerView?.findViewById(R.id.lineBg) as View).setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.c_FCFCFC
                )
            )
        }
        // Named position2 so it does not shadow the adapter position parameter. It holds the
        // presenter's text that is shown in value0Line1.
        val position2 = presenter?.position
        val injuryDetail = presenter?.injuryDetail
        (containerView?.findViewById(R.id.value0Line1) as TextView).text = position2
        (containerView?.findViewById(R.id.value0Line1) as TextView).setTextColor(mTextColor)
        (containerView?.findViewById(R.id.value1) as TextView).text = injuryDetail
        (containerView?.findViewById(R.id.value1) as TextView).setTextColor(mTextColor)
        // playerName is matched as a status key. For any other value, including null, no load is
        // issued and mIvIcon keeps whatever it last showed.
        when (presenter?.playerName) {
            "suspended" -> {
                // Glide is tied to the item view's context, so the request follows that context's
                // lifecycle.
                Glide.with(itemView.context)
                    .load(R.mipmap.match_line_up_suspended)
                    .into(containerView?.findViewById(R.id.mIvIcon) as ImageView)
            }

            "national_duty" -> {
                Glide.with(itemView.context)
                    .load(R.mipmap.match_line_up_national_duty)
                    .into(containerView?.findViewById(R.id.mIvIcon) as ImageView)
            }

            "injuries" -> {
                Glide.with(itemView.context)
                    .load(R.mipmap.match_line_up_injury)
                    .into(containerView?.findViewById(R.id.mIvIcon) as ImageView)
            }

            "doubtful" -> {
                Glide.with(itemView.context)
                    .load(R.mipmap.match_line_up_doubtful)
                    .into(containerView?.findViewById(R.id.mIvIcon) as ImageView)
            }

            "illness" -> {
                Glide.with(itemView.context)
                    .load(R.mipmap.match_line_up_illness)
                    .into(containerView?.findViewById(R.id.mIvIcon) as ImageView)
            }

        }

    }
}
