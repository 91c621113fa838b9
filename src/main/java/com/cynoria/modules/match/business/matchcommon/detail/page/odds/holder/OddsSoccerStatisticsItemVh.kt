/*
 * Binds a statistics row showing counts that rose, held or fell: an optional outcome label chosen
 * by change_type, three texts with their counts tinted, and three bar segments sized by those
 * counts. onBind first builds the three label strings from the odd type and sportId, recording how
 * many characters come before each count. It then tints the count inside each label using that
 * offset. Last, it gives each bar a weight from its count and picks each bar's background by which
 * of its neighbours have zero weight.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import kotlinx.android.synthetic.main.new_odds_soccer_statistics_item_layout.*

class OddsSoccerStatisticsItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<OddsSoccerStatisticsPresenter>(context, parent, R.layout.new_odds_soccer_statistics_item_layout) {

    override fun onBind(
        item: OddsSoccerStatisticsPresenter?,
        position: Int
    ) {
        // A null presenter or null itemData returns before any view is touched, so the row keeps
        // whatever it showed before.
        item ?: return
        val itemData = item.itemData ?: return
        // The label is reset to visible first because the else branch below hides it. Without
        // this, a row once hidden by an unknown change_type would stay hidden on later binds.
        nameTv.visibility = View.VISIBLE
        when (itemData.change_type) {
            "1" -> nameTv.text = "主胜"
            "2" -> nameTv.text = "客胜"
            "3" -> nameTv.text = "平局"
            else -> nameTv.visibility = View.GONE
        }
        val type = item.oddType
        var up: String
        var constant: String
        var down: String
        // number of label characters before the highlighted count
        var prefixLength = 4
        // Each branch sets the three labels together with a prefix length that matches them. For
        // example, the ODD_TYPE_ASIA labels put four characters before the count, so with up =
        // "12" the span covers indices 4 to 6.
        when (type.type) {
            OddType.ODD_TYPE_ASIA.type -> {
                // sportId "1" selects a different four-character prefix, and prefixLength keeps
                // its default of 4 in both cases.
                if (item.sportId == "1") {
                    up = "让球上升${itemData.up}家"
                    constant = "让球不变${itemData.constant}家"
                    down = "让球下降${itemData.down}家"
                } else {
                    up = "让分上升${itemData.up}家"
                    constant = "让分不变${itemData.constant}家"
                    down = "让分下降${itemData.down}家"
                }

            }
            OddType.ODD_TYPE_EUROPE.type -> {
                up = "上升${itemData.up}家"
                constant = "不变${itemData.constant}家"
                down = "降低${itemData.down}家"
                // These prefixes are two characters long, so prefixLength is lowered to 2.
                prefixLength = 2
            }
            OddType.ODD_TYPE_BALL.type -> {
                if (item.sportId == "1") {
                    up = "总进球上升${itemData.up}家"
                    constant = "总进球不变${itemData.constant}家"
                    down = "总进球下降${itemData.down}家"
                    // Only this prefix is five characters long; the other sportId branch keeps the
                    // default of 4.
                    prefixLength = 5
                } else {
                    up = "总分上升${itemData.up}家"
                    constant = "总分不变${itemData.constant}家"
                    down = "总分下降${itemData.down}家"
                }

            }
            OddType.ODD_TYPE_KAI_LI.type -> {
                up = "${itemData.up}家超过"
                constant = "${itemData.constant}家等于"
                down = "${itemData.down}家低于"
                // Here the count leads the label, so highlighting starts at index 0.
                prefixLength = 0
            }
            else -> {
                up = ""
                constant = ""
                down = ""
                prefixLength = 0
            }
        }
        // Each label is trimmed, and then the span runs from prefixLength for the count's length.
        // For example, a four-character prefix with up = "3" tints only index 4, leaving the
        // trailing character plain.
        up = up.trim()
        val upSpan = SpannableString(up)
        val upColor = ColorUtils.getColorInt(R.color.c_FF5048)
        upSpan.setSpan(ForegroundColorSpan(upColor), prefixLength, prefixLength + itemData.up.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        constant = constant.trim()
        val constantSpan = SpannableString(constant)
        val constantColor = ColorUtils.getColorInt(R.color.c_F8AE1F)
        constantSpan.setSpan(ForegroundColorSpan(constantColor), prefixLength, prefixLength + itemData.constant.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        down = down.trim()
        val downSpan = SpannableString(down)
        val downColor = ColorUtils.getColorInt(R.color.c_43A000)
        downSpan.setSpan(ForegroundColorSpan(downColor), prefixLength, prefixLength + itemData.down.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        upTv.text = upSpan
        constantTv.text = constantSpan
        downTV.text = downSpan

        // A count that fails to parse becomes weight 0, so that segment takes no width.
        val upLinerWeight = StringUtils.parseFloatOrNull(itemData.up) ?: 0f
        val constantLinerWeight = StringUtils.parseFloatOrNull(itemData.constant) ?: 0f
        val downLinerWeight = StringUtils.parseFloatOrNull(itemData.down) ?: 0f

        // Width 0 combined with a weight makes each segment's share proportional to its count. For
        // example, up 3, constant 1, down 0 gives up three quarters of the row and down none.
        upLiner.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, upLinerWeight)
        // Up uses the radius4 drawable only when it is the sole non-zero segment; otherwise it
        // uses radius_4_0_0_4.
        if (constantLinerWeight == 0f && downLinerWeight == 0f) {
            upLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_ff5048_radius4)
        } else {
            upLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_ff5048_radius_4_0_0_4)
        }
        // Constant picks among four drawables according to which neighbours are zero. For example,
        // up 0, constant 2, down 5 gives it radius_4_0_0_4, the same variant up uses when it leads
        // the row.
        if (upLinerWeight == 0f && downLinerWeight == 0f) {
            constantLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_f8ae1f_radius4)
        } else if (upLinerWeight == 0f) {
            constantLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_f8ae1f_radius_4_0_0_4)
        } else if (downLinerWeight == 0f) {
            constantLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_f8ae1f_radius_0_4_4_0)
        } else {
            constantLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_f8ae1f)
        }

        // Down mirrors up: it uses radius4 when it is alone and radius_0_4_4_0 otherwise.
        if (upLinerWeight == 0f && constantLinerWeight == 0f) {
            downLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_43a000_radius4)
        } else {
            downLiner.background = ContextCompat.getDrawable(context, R.drawable.common_bg_43a000_radius_0_4_4_0)
        }

        constantLiner.layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, constantLinerWeight)
                .apply {
                    // A half-dp margin on each side of the middle segment separates it from its
                    // neighbours.
                    val margin = DpiUtil.dp2px(0.5f)
                    marginStart = margin
                    marginEnd = margin
                }

        downLiner.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, downLinerWeight)
    }
}
