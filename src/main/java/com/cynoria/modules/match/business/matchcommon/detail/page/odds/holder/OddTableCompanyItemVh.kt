/*
 * Binds one company row of an odds table: the company name, start and immediate values for the
 * left, center and right columns, colors on the immediate values that show how each moved from its
 * start, a reverse-arrow flag, and a click that forwards the company's jump URL. The presenter
 * supplies the company, oddType and sportId. Europe odds fill the center column from the center
 * values, and other types fill it from the pan values. Each comparison goes through
 * OddTableDataBean.isFloatString and compareF, and every branch assigns a color, so a reused view
 * never keeps the previous row's colors.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

class OddTableCompanyItemVh(val context: Context, parent: ViewGroup) : BaseVh<OddTableCompanyPresenter>(context, parent, R.layout.odd_company_table_item_layout) {

    /**
     * Colors are resolved once per holder and reused on every bind: colorLow for a compareF result
     * of 1, colorHigh for -1, and colorEqual for anything else.
     */
    private val colorHigh: Int = ColorUtils.getColorInt(R.color.c_E2282D)
    private val colorLow: Int = ColorUtils.getColorInt(R.color.c_43A000)
    private val colorEqual: Int = ColorUtils.getColorInt(R.color.c_333333)

    override fun onBind(item: OddTableCompanyPresenter?, position: Int) {
        if (item == null) return
        val oddCompany = item.company
        containerView.findViewById<TextView>(R.id.oddTableCompanyName).text = oddCompany.companyName
        // formatTwoDecimals only shapes the displayed text; the raw strings are still used for the
        // numeric checks below.
        containerView.findViewById<TextView>(R.id.oddTableStartLeft).text = TextFormatter.formatTwoDecimals(oddCompany.startLeft)
        containerView.findViewById<TextView>(R.id.oddTableStartRight).text = TextFormatter.formatTwoDecimals(oddCompany.startRight)

        containerView.findViewById<TextView>(R.id.oddTableImmediateLeft).text = TextFormatter.formatTwoDecimals(oddCompany.immediateLeft)
        containerView.findViewById<TextView>(R.id.oddTableImmediateRight).text = TextFormatter.formatTwoDecimals(oddCompany.immediateRight)

        // Both values must parse as numbers before they are compared; if either is empty or
        // non-numeric, the immediate value is drawn in colorEqual.
        if (OddTableDataBean.isFloatString(oddCompany.startLeft) &&
            OddTableDataBean.isFloatString(oddCompany.immediateLeft)) {
            val result = OddTableDataBean.compareF(oddCompany.startLeft, oddCompany.immediateLeft)
            when (result) {
                1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateLeft).setTextColor(colorLow)
                -1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateLeft).setTextColor(colorHigh)
                else -> containerView.findViewById<TextView>(R.id.oddTableImmediateLeft).setTextColor(colorEqual)
            }
        } else {
            containerView.findViewById<TextView>(R.id.oddTableImmediateLeft).setTextColor(colorEqual)
        }

        if (OddTableDataBean.isFloatString(oddCompany.startRight) &&
            OddTableDataBean.isFloatString(oddCompany.immediateRight)) {
            val result = OddTableDataBean.compareF(oddCompany.startRight, oddCompany.immediateRight)
            when (result) {
                1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateRight).setTextColor(colorLow)
                -1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateRight).setTextColor(colorHigh)
                else -> containerView.findViewById<TextView>(R.id.oddTableImmediateRight).setTextColor(colorEqual)
            }
        } else {
            containerView.findViewById<TextView>(R.id.oddTableImmediateRight).setTextColor(colorEqual)
        }

        // 中间值处理
        if (OddType.ODD_TYPE_EUROPE == item.oddType) {
            // For sportId "2" the center column shows dashes, but the color comparison below still
            // runs on startCenter and immediateCenter.
            if ("2" == item.sportId) {
                containerView.findViewById<TextView>(R.id.oddTableStartCenter).text = "-"
                containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).text = "-"
            } else {
                containerView.findViewById<TextView>(R.id.oddTableStartCenter).text = TextFormatter.formatTwoDecimals(oddCompany.startCenter)
                containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).text = TextFormatter.formatTwoDecimals(oddCompany.immediateCenter)
            }

            if (OddTableDataBean.isFloatString(oddCompany.startCenter) &&
                OddTableDataBean.isFloatString(oddCompany.immediateCenter)) {
                val result = OddTableDataBean.compareF(oddCompany.startCenter, oddCompany.immediateCenter)
                when (result) {
                    1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorLow)
                    -1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorHigh)
                    else -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorEqual)
                }
            } else {
                containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorEqual)
            }
        } else {
            // 亚指和大小 让盘口数据滑到中间
            containerView.findViewById<TextView>(R.id.oddTableStartCenter).text = TextFormatter.formatTwoDecimals(oddCompany.startPan)
            containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).text = TextFormatter.formatTwoDecimals(oddCompany.immediatePan)

            if (OddTableDataBean.isFloatString(oddCompany.startPan) &&
                OddTableDataBean.isFloatString(oddCompany.immediatePan)) {
                // 亚指的比较方向与其他盘口相反
                val leftVal = if (item.oddType == OddType.ODD_TYPE_ASIA) oddCompany.immediatePan else oddCompany.startPan
                val rightVal = if (item.oddType == OddType.ODD_TYPE_ASIA) oddCompany.startPan else oddCompany.immediatePan

                val result = OddTableDataBean.compareF(leftVal, rightVal)
                when (result) {
                    1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorLow)
                    -1 -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorHigh)
                    else -> containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorEqual)
                }
            } else {
                containerView.findViewById<TextView>(R.id.oddTableImmediateCenter).setTextColor(colorEqual)
            }
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
        // between reversed and normal rows.
        containerView.findViewById<ImageView>(R.id.oddTabArrowIcon).visibility = if (item.isReverse) View.VISIBLE else View.INVISIBLE

        // A missing or empty jumpUrl still installs a listener that does nothing. This replaces
        // any handler from a previously bound row, so a reused view cannot open another company's
        // link.
        if (!TextUtils.isEmpty(oddCompany.jumpUrl)) {
            containerView.findViewById<View>(R.id.oddTableItemRootView).setIntervalClickListener {
                // With no listener set the click is ignored; the elvis fallback passes an empty
                // string if jumpUrl is null when the click happens.
                item.listener?.onCompanyClick(oddCompany.jumpUrl ?: "")
            }
        } else {
            containerView.findViewById<View>(R.id.oddTableItemRootView).setIntervalClickListener {
                // 无跳转链接，不执行任何操作
            }
        }
    }
}
