/*
 * Binds one ranked award-winner row from an AwardUserPresenter. The bind position supplies the
 * rank number and the crown on the top three rows. The presenter's flags choose the layout: isLast
 * hides the divider, and isCash with statue picks between a cash amount, a bet date and time, or
 * an invite count. Each optional view is switched both to visible and to gone, so a recycled row
 * never keeps values from an earlier bind. A tap routes through SchemeRouter only when the user
 * has a predictJumpUrl.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AwardUserItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<AwardUserPresenter>(
        context, parent,
        R.layout.award_user_item_layout
    ) {
    /**
     * Both formatters are created once per holder and reused on every bind; Locale.CHINA fixes the
     * pattern's digits and separators whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    override fun onBind(presenter: AwardUserPresenter?, position: Int) {
        presenter?.itemData?.let { awardUser ->
            containerView!!.findViewById<View>(R.id.awardUserBottomLine).visibility =
                if (presenter.isLast) View.GONE else View.VISIBLE
            // Rank comes from the bind position, not from the data: position 0 shows "1" and
            // position 4 shows "5".
            containerView!!.findViewById<TextView>(R.id.awardUserRankView).text =
                (position + 1).toString()
            containerView!!.findViewById<WebImageView>(R.id.awardUserAvatar).loadAvatar(
                awardUser.userBaseInfo?.avatar?.url
            )
            // Positions 0, 1 and 2 get the first, second and third crown images. The else branch
            // hides the crown so a recycled top-three view does not carry its crown onto a lower
            // row.
            when (position) {
                0 -> {
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .visibility = View.VISIBLE
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .setImageResource(R.mipmap.user_crown_first)
                }
                1 -> {
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .visibility = View.VISIBLE
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .setImageResource(R.mipmap.user_crown_second)
                }
                2 -> {
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .visibility = View.VISIBLE
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .setImageResource(R.mipmap.user_crown_third)
                }
                else -> {
                    containerView!!.findViewById<ImageView>(R.id.awardUserCrown)
                        .visibility = View.GONE
                }
            }
            containerView!!.findViewById<TextView>(R.id.awardUserName)
                .text = awardUser.userBaseInfo?.nickName

            // hitCount is a string; if it is null or empty the view is hidden, and otherwise "3"
            // renders as "命中3场".
            if (awardUser.hitCount.isNullOrEmpty()) {
                containerView!!.findViewById<TextView>(R.id.awardUserHitNumber)
                    .visibility = View.GONE
            } else {
                containerView!!.findViewById<TextView>(R.id.awardUserHitNumber)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.awardUserHitNumber)
                    .text = "命中${awardUser.hitCount}场"
            }

            // The same rule applies to betCount: "5" renders as "5注".
            if (awardUser.betCount.isNullOrEmpty()) {
                containerView!!.findViewById<TextView>(R.id.awardUserInvestNumber)
                    .visibility = View.GONE
            } else {
                containerView!!.findViewById<TextView>(R.id.awardUserInvestNumber)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.awardUserInvestNumber)
                    .text = "${awardUser.betCount}注"
            }

            // isCash is nullable, and only an explicit true takes the cash branch; both null and
            // false show the invite count.
            if (presenter.isCash == true) {
                containerView!!.findViewById<TextView>(R.id.awardUserInviteNumber)
                    .visibility = View.GONE

                // When statue equals "2", bonusCash is shown and the date and time views are
                // hidden; any other value, including null, shows the bet time instead.
                if (presenter.statue == "2") {
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyView)
                        .visibility = View.VISIBLE
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyDate)
                        .visibility = View.GONE
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyTime)
                        .visibility = View.GONE
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyView)
                        .text = awardUser.bonusCash
                } else {
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyView)
                        .visibility = View.GONE
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyDate)
                        .visibility = View.VISIBLE
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyTime)
                        .visibility = View.VISIBLE

                    // betTime is multiplied by 1000 to get the milliseconds that Date expects, so
                    // 1700000000 becomes 1700000000000. If betTime is null, the current time is
                    // used and the row shows the present time rather than staying blank.
                    val millis = (awardUser.betTime?.times(1000) ?: Calendar.getInstance().timeInMillis)
                    val date = Date(millis)

                    // Both formats use the device's default time zone, so the same betTime can
                    // show a different date and time on devices set to other zones.
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyDate)
                        .text = dateFormat.format(date)
                    containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyTime)
                        .text = timeFormat.format(date)
                }
            } else {
                // The non-cash branch hides all three money and time views and shows only the
                // invite count, formatted as "邀请N人".
                containerView!!.findViewById<TextView>(R.id.awardUserInviteNumber)
                    .visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyView)
                    .visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyDate)
                    .visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.awardUserGetMoneyTime)
                    .visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.awardUserInviteNumber)
                    .text = "邀请${awardUser.inviteFriends}人"
            }

            // The listener is set only when a URL exists and is cleared otherwise, so a recycled row
            // does not keep an earlier row's click target.
            if (!awardUser.predictJumpUrl.isNullOrEmpty()) {
                itemView.run {
                    setIntervalClickListener {
                        // Inside itemView.run, `this` is the item view, so the holder's context
                        // must be named with the qualified this@AwardUserItemVh.
                        SchemeRouter.route(this@AwardUserItemVh.context, awardUser.predictJumpUrl)
                    }
                }
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }
}
