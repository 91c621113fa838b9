/*
 * Binds one company's row in an odds table: opening values go in the start cells and current
 * values in the immediate cells. Each current cell is coloured and given an arrow by comparing it
 * with its opening value. The left and right cells, and the center cell for non-Asian odd types,
 * use TextFormatter.compareValues; the Asian center handicap is parsed as floats instead. The
 * detail arrow and the row click both depend on the item's jumpUrl, which is opened through
 * SchemeRouter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import kotlinx.android.synthetic.main.new_odd_company_table_item_layout.*

/**
 * 功能:单个公司指数
 */
class NewOddTableCompanyItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<NewOddTableCompanyPresenter>(
        context,
        parent,
        R.layout.new_odd_company_table_item_layout
    ) {
    override fun onBind(item: NewOddTableCompanyPresenter?, position: Int) {
        item?.let {
            // With no itemData nothing is bound, so the row keeps whatever a previous bind left in
            // its views.
            it.itemData?.let { d ->
                oddTableCompanyName.text = d.book_name
                oddTableStartLeft.text = d.initial_left
                oddTableStartCenter.text = d.ovalue0
                oddTableStartRight.text = d.initial_right
                oddTableImmediateLeft.text = d.current_left
                oddTableImmediateCenter.text = d.ovalue
                oddTableImmediateRight.text = d.current_right
                // INVISIBLE keeps the arrow's space, so the columns keep their width whether or
                // not the row links anywhere.
                oddTabArrowIcon.visibility = if (d.jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                //跟初赔比较左边
                when (TextFormatter.compareValues(d.current_left, d.initial_left)) {
                    // A result of 1 turns the current left value green with the down arrow. A
                    // result of 2 turns it red with the up arrow, and anything else resets it to
                    // black with no arrow. Each branch sets both colour and arrow visibility, so a
                    // recycled row does not keep the previous state.
                    1 -> {
                        oddTableImmediateLeft.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        PanLeftArrow.setImageResource(R.mipmap.current_down_arrow)
                        PanLeftArrow.visibility = View.VISIBLE
                    }
                    2 -> {
                        oddTableImmediateLeft.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        PanLeftArrow.setImageResource(R.mipmap.current_up_arrow)
                        PanLeftArrow.visibility = View.VISIBLE
                    }
                    else -> {
                        oddTableImmediateLeft.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                        PanLeftArrow.visibility = View.INVISIBLE
                    }
                }
                //跟初赔比较中间
                if (it.oddType.type == OddType.ODD_TYPE_ASIA.type) {
                    //盘口按数值比较：初盘大于即时盘显示红色向上，小于显示绿色向下
                    val f0: Float = d.ovalue?.toFloatOrNull() ?: 0f
                    // A missing or non-numeric handicap counts as 0. For example, opening "0.5"
                    // and current "0.25" give 0.25, a red up arrow; opening "0.25" and current
                    // "0.5" give -0.25, a green down arrow.
                    val f1: Float = d.ovalue0?.toFloatOrNull() ?: 0f
                    val result = f1 - f0;
                    if (result > 0) {
                        panCenterArrow.setImageResource(R.mipmap.current_up_arrow)
                        panCenterArrow.visibility = View.VISIBLE
                        oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                    } else if (result < 0) {
                        panCenterArrow.setImageResource(R.mipmap.current_down_arrow)
                        panCenterArrow.visibility = View.VISIBLE
                        oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                    } else {
                        panCenterArrow.visibility = View.INVISIBLE
                        oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                    }
                } else {
                    //其他类型比较赔率
                    when (TextFormatter.compareValues(d.ovalue, d.ovalue0)) {
                        // Same mapping as the left cell, here applied to the current middle value
                        // against the opening one.
                        1 -> {
                            //绿色下降
                            oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                            panCenterArrow.setImageResource(R.mipmap.current_down_arrow)
                            panCenterArrow.visibility = View.VISIBLE
                        }
                        2 -> {
                            //红色上涨
                            oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                            panCenterArrow.setImageResource(R.mipmap.current_up_arrow)
                            panCenterArrow.visibility = View.VISIBLE
                        }
                        else -> {
                            oddTableImmediateCenter.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                            panCenterArrow.visibility = View.INVISIBLE
                        }
                    }
                }
                //跟初赔比较右边
                when (TextFormatter.compareValues(d.current_right, d.initial_right)) {
                    // The right cell follows the same 1 and 2 mapping as the left cell.
                    1 -> {
                        oddTableImmediateRight.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                        panRightArrow.setImageResource(R.mipmap.current_down_arrow)
                        panRightArrow.visibility = View.VISIBLE
                    }
                    2 -> {
                        oddTableImmediateRight.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
                        panRightArrow.setImageResource(R.mipmap.current_up_arrow)
                        panRightArrow.visibility = View.VISIBLE
                    }
                    else -> {
                        oddTableImmediateRight.setTextColor(ColorUtils.getColorInt(R.color.c_black))
                        panRightArrow.visibility = View.INVISIBLE
                    }
                }
                // The listener is set on the whole row on each bind and routes only when jumpUrl
                // is non-null.
                itemView.setIntervalClickListener {
                    if (d.jumpUrl != null) {
                        SchemeRouter.route(context, d.jumpUrl)
                    }
                }
            }
        }
    }
}
