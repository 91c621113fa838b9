/*
 * Binds one bookmaker row of a soccer odds list: current and initial values for three columns and
 * a return rate, the company name, and a tap that opens the row's link. onBind reads the row's
 * itemData, sets the draw layouts and texts, wires the click, then runs the same comparison four
 * times. Each comparison calls TextFormatter.compareValues(current, initial): 2 gives the c_FF5048
 * color and the up arrow, 1 gives c_43A000 and the down arrow, and any other result gives c_4E5162
 * with the arrow hidden. Views are looked up through containerView with findViewById on every
 * bind.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.settings.TextFormatter

/**
 * View holder for FirstGoalGradeRow items, inflated from new_odds_soccer_company_one_item_layout;
 * context is kept as a property because the click handler routes with it.
 */
class OddsSoccerCompanyOneVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalGradeRow>(
        context, parent, R.layout.new_odds_soccer_company_one_item_layout
    ) {

    override fun onBind(item: FirstGoalGradeRow?, position: Int) {
        // If the item or its itemData is null, nothing below runs, so every view keeps whatever
        // state an earlier bind left on it.
        val itemData = item?.itemData ?: return
        if (item.hideNextIcon) {
            containerView!!.findViewById<ImageView>(R.id.next_icon).visibility = View.GONE
        } else {
            containerView!!.findViewById<ImageView>(R.id.next_icon).visibility = View.VISIBLE
        }

        // The two draw layouts show only when drawState equals the string "1"; any other value,
        // null included, hides both with GONE so they take no space.
        if (item.drawState == "1") {
            containerView!!.findViewById<LinearLayout>(R.id.oddsDrawNowLayout).visibility =
                View.VISIBLE
            containerView!!.findViewById<LinearLayout>(R.id.oddsDrawStartLayout).visibility =
                View.VISIBLE
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.oddsDrawNowLayout).visibility = View.GONE
            containerView!!.findViewById<LinearLayout>(R.id.oddsDrawStartLayout).visibility =
                View.GONE
        }

        // The current values fill the "now" views and the initial values fill the "first" views;
        // the comparisons below read these same pairs.
        containerView!!.findViewById<TextView>(R.id.start_now).text = itemData.current_left
        containerView!!.findViewById<TextView>(R.id.center_now).text = itemData.current_middle
        containerView!!.findViewById<TextView>(R.id.end_now).text = itemData.current_right

        containerView!!.findViewById<TextView>(R.id.start_first).text = itemData.initial_left
        containerView!!.findViewById<TextView>(R.id.center_first).text = itemData.initial_middle
        containerView!!.findViewById<TextView>(R.id.end_first).text = itemData.initial_right
        containerView!!.findViewById<TextView>(R.id.return_first).text = itemData.initial_return_rate
        containerView!!.findViewById<TextView>(R.id.return_now).text = itemData.current_return_rate

        containerView!!.findViewById<TextView>(R.id.companyName).text = itemData.book_name
        // The arrow shows only when jumpUrl is non-null and non-empty; INVISIBLE rather than GONE
        // keeps its space in the row.
        containerView!!.findViewById<ImageView>(R.id.next_icon).visibility =
            if (itemData.jumpUrl?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE

        // A new listener is set on each bind and replaces the previous one, so a reused view never
        // routes to an older row's link; a null jumpUrl makes the tap do nothing.
        containerView!!.findViewById<View>(R.id.itemLin).setIntervalClickListener {
            itemData.jumpUrl?.let {
                SchemeRouter.route(context, it)
            }
        }
        //左边
        when (TextFormatter.compareValues(
            itemData.current_left, itemData.initial_left
        )) {
            // Left column: for result 2 the current text, its color and the up arrow all change
            // together; the arrow image is set before it is made visible.
            2 -> {
                containerView!!.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                containerView!!.findViewById<ImageView>(R.id.start_arrow)
                    .setImageResource(R.mipmap.current_up_arrow)
                containerView!!.findViewById<ImageView>(R.id.start_arrow).visibility = View.VISIBLE
            }

            // Result 1 uses the same steps with the c_43A000 color and the down arrow.
            1 -> {
                containerView!!.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                containerView!!.findViewById<ImageView>(R.id.start_arrow)
                    .setImageResource(R.mipmap.current_down_arrow)
                containerView!!.findViewById<ImageView>(R.id.start_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView!!.findViewById<TextView>(R.id.start_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                // INVISIBLE keeps the arrow's space, so the text does not shift when no change is
                // shown.
                containerView!!.findViewById<ImageView>(R.id.start_arrow).visibility = View.INVISIBLE
            }
        }
        //中间
        when (TextFormatter.compareValues(
            itemData.current_middle, itemData.initial_middle
        )) {
            // Middle column: the same mapping applied to current_middle and initial_middle, acting
            // on center_now and center_arrow.
            2 -> {
                containerView!!.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                containerView!!.findViewById<ImageView>(R.id.center_arrow)
                    .setImageResource(R.mipmap.current_up_arrow)
                containerView!!.findViewById<ImageView>(R.id.center_arrow).visibility = View.VISIBLE
            }

            1 -> {
                containerView!!.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                containerView!!.findViewById<ImageView>(R.id.center_arrow)
                    .setImageResource(R.mipmap.current_down_arrow)
                containerView!!.findViewById<ImageView>(R.id.center_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView!!.findViewById<TextView>(R.id.center_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                containerView!!.findViewById<ImageView>(R.id.center_arrow).visibility = View.INVISIBLE
            }
        }
        //右边
        when (TextFormatter.compareValues(
            itemData.current_right, itemData.initial_right
        )) {
            // Right column: the same mapping applied to current_right and initial_right, acting on
            // end_now and end_arrow.
            2 -> {
                containerView!!.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                containerView!!.findViewById<ImageView>(R.id.end_arrow)
                    .setImageResource(R.mipmap.current_up_arrow)
                containerView!!.findViewById<ImageView>(R.id.end_arrow).visibility = View.VISIBLE
            }

            1 -> {
                containerView!!.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                containerView!!.findViewById<ImageView>(R.id.end_arrow)
                    .setImageResource(R.mipmap.current_down_arrow)
                containerView!!.findViewById<ImageView>(R.id.end_arrow).visibility = View.VISIBLE
            }

            else -> {
                containerView!!.findViewById<TextView>(R.id.end_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                containerView!!.findViewById<ImageView>(R.id.end_arrow).visibility = View.INVISIBLE
            }
        }

        //返还率
        when (TextFormatter.compareValues(
            itemData.current_return_rate.replace("%", ""),
            itemData.initial_return_rate.replace("%", "")
        )) {
            // The return rates are compared after every "%" is removed, so "93.5%" against "92%"
            // is passed to compareValues as "93.5" and "92"; the texts shown above keep their "%".
            2 -> {
                containerView!!.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                containerView!!.findViewById<ImageView>(R.id.return_arrow)
                    .setImageResource(R.mipmap.current_up_arrow)
                containerView!!.findViewById<ImageView>(R.id.return_arrow).visibility = View.VISIBLE
            }

            // Result 1 here uses the c_43A000 color and down arrow, the same as in the three
            // columns above.
            1 -> {
                containerView!!.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                containerView!!.findViewById<ImageView>(R.id.return_arrow)
                    .setImageResource(R.mipmap.current_down_arrow)
                containerView!!.findViewById<ImageView>(R.id.return_arrow).visibility = View.VISIBLE
            }

            else -> {
                // Every other result, including any value that compareValues does not return as 1
                // or 2, resets the color and hides return_arrow, so no mark stays from an earlier
                // bind.
                containerView!!.findViewById<TextView>(R.id.return_now)
                    .setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                containerView!!.findViewById<ImageView>(R.id.return_arrow).visibility = View.INVISIBLE
            }
        }
    }

}
