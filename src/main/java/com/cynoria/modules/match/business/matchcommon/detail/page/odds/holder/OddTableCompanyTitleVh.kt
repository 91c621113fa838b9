/*
 * Fills the header row of an odds table from an OddTableCompanyTitlePresenter. The odds type picks
 * the centre label, and the opening and immediate column sets get the same labels. For European
 * and Asian odds, isNeedReverse swaps the home-win and away-win columns. For the BALL type,
 * sportId "2" gets the points wording. After the columns, the title name is written, and the start
 * title view is blanked for the statistics title.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

class OddTableCompanyTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<OddTableCompanyTitlePresenter?>(context, parent, R.layout.odd_company_table_title_layout) {
    override fun onBind(data: OddTableCompanyTitlePresenter?, position: Int) {
        // A null presenter, or an odds type other than these three, takes the empty branch, so the
        // six column labels keep what the layout or an earlier bind put there.
        when (data?.oddType) {
            // Every findViewById result is force-unwrapped, so the layout must contain each of
            // these ids.
            OddType.ODD_TYPE_EUROPE -> {
                //欧赔
                containerView?.findViewById<TextView>(R.id.odd_center_view)!!.text =
                    "平局"
                containerView?.findViewById<TextView>(R.id.odd_immediate_view)!!.text =
                    "平局"

                // A null isNeedReverse counts as false, so the home-win label goes on the left
                // unless reversal is set to true.
                if (data?.isNeedReverse == true) {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "客胜"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "主胜"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "客胜"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "主胜"
                } else {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "主胜"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "客胜"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "主胜"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "客胜"
                }
            }
            // Asian odds follow the same home/away swap rule as the European branch; only the
            // centre wording differs.
            OddType.ODD_TYPE_ASIA -> {
                containerView?.findViewById<TextView>(R.id.odd_center_view)!!.text =
                    "指数"
                containerView?.findViewById<TextView>(R.id.odd_immediate_view)!!.text =
                    "指数"

                if (data?.isNeedReverse == true) {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "客胜"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "主胜"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "客胜"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "主胜"
                } else {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "主胜"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "客胜"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "主胜"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "客胜"
                }
            }

            OddType.ODD_TYPE_BALL -> {
                containerView?.findViewById<TextView>(R.id.odd_center_view)!!.text =
                    "指数"
                containerView?.findViewById<TextView>(R.id.odd_immediate_view)!!.text =
                    "指数"

                // sportId is compared as a string, so any other value, including null, gets the
                // shorter big/small labels.
                if (data?.sportId == "2") {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "大分"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "小分"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "大分"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "小分"
                } else {
                    containerView?.findViewById<TextView>(R.id.odd_left_view)!!.text =
                        "大"
                    containerView?.findViewById<TextView>(R.id.odd_right_view)!!.text =
                        "小"

                    containerView?.findViewById<TextView>(R.id.odd_immediate_left_view)!!.text =
                        "大"
                    containerView?.findViewById<TextView>(R.id.odd_immediate_right_view)!!.text =
                        "小"
                }
            }
            else -> {}
        }

        // This runs for every odds type, including the unhandled ones, and a null titleType shows
        // as empty text.
        containerView?.findViewById<TextView>(R.id.oddTableTitleNameView)!!.text=data?.titleType

        // The start view is only ever blanked, never restored, so once a holder shows this title
        // it stays empty after being reused for another title.
        if (data?.titleType == "统计") {
            containerView?.findViewById<TextView>(R.id.oddTitleStartView)!!.text = ""
        }
    }

}
