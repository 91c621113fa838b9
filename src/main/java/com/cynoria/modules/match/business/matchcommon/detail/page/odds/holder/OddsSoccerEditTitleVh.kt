/*
 * Binds the header row of an editable odds list. It shows a bookmaker count, an edit button that
 * hands control back through the presenter's callback, and a hint shown only when the count is not
 * positive. It also picks one of two column-title layouts by odds type and sport. The presenter
 * supplies itemData as the count, plus callback, oddType and sportId, and the holder only reads
 * them. Every branch writes each view it touches, including both visibility states, so a recycled
 * holder does not carry labels over from an earlier binding unless the item itself is null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

class OddsSoccerEditTitleVh(val context: Context, parent: ViewGroup) : BaseVh<OddsSoccerEditTitlePresenter>(context, parent, R.layout.new_odds_soccer_edit_title_item_layout) {
    override fun onBind(item: OddsSoccerEditTitlePresenter?, position: Int) {

        // A null item and a null itemData both fall back to 0, so a count of 12 renders as （共12家）
        // and a missing one as （共0家）.
        containerView.findViewById<TextView>(R.id.companySize).text="（共${item?.itemData ?:0}家）"

        // The listener is replaced on every bind, so a click invokes the callback of the item
        // bound last; nothing happens if the item or its callback is null.
        containerView.findViewById<View>(R.id.edit_tbn).setIntervalClickListener {
            item?.callback?.invoke()
        }
        // Uses the same 0 fallback as the count text: any positive count hides the hint, while 0,
        // a negative value or a missing value shows it.
        if ((item?.itemData ?:0)>0){
            containerView.findViewById<TextView>(R.id.select_tips).visibility=View.GONE
        }else{
            containerView.findViewById<TextView>(R.id.select_tips).visibility=View.VISIBLE
        }

        // When item is null this whole block is skipped, and both title rows keep whatever
        // visibility and labels the previous binding left on the recycled views.
        item?.let {
            // Kaili and European odds use the single-row title, the others the two-row one
            if (it.oddType.type == OddType.ODD_TYPE_KAI_LI.type || it.oddType.type == OddType.ODD_TYPE_EUROPE.type
            ) {
                containerView.findViewById<LinearLayout>(R.id.title_one).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.title_two).visibility = View.GONE
                // Sport id "1" shows the middle column and any other id hides it; the left and
                // right labels are the same in both branches, and the middle column's text is
                // never set here.
                if (it.sportId == "1") {
                    containerView.findViewById<TextView>(R.id.title_one_center).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.title_one_left).text = "主胜"
                    containerView.findViewById<TextView>(R.id.title_one_right).text = "客胜"
                } else {
                    containerView.findViewById<TextView>(R.id.title_one_center).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.title_one_left).text = "主胜"
                    containerView.findViewById<TextView>(R.id.title_one_right).text = "客胜"
                }
            } else {
                containerView.findViewById<LinearLayout>(R.id.title_one).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.title_two).visibility = View.VISIBLE


                // This test compares the OddType values themselves, while the check above compares
                // their type fields; ball odds get one label set and every other type in this
                // two-row layout gets another.
                if (it.oddType == OddType.ODD_TYPE_BALL) {
                    // The first row and the immediate row always receive identical labels; sport
                    // id "1" puts 指数 in the centre, while other sports use the 大分/总分/小分 set.
                    if (it.sportId == "1") {
                        containerView.findViewById<TextView>(R.id.odd_left_view).text = "大"
                        containerView.findViewById<TextView>(R.id.odd_center_view).text = "指数"
                        containerView.findViewById<TextView>(R.id.odd_right_view).text = "小"

                        containerView.findViewById<TextView>(R.id.odd_immediate_left_view).text =
                            "大"
                        containerView.findViewById<TextView>(R.id.odd_immediate_view).text = "指数"
                        containerView.findViewById<TextView>(R.id.odd_immediate_right_view).text =
                            "小"


                    } else {
                        containerView.findViewById<TextView>(R.id.odd_left_view).text = "大分"
                        containerView.findViewById<TextView>(R.id.odd_center_view).text = "总分"
                        containerView.findViewById<TextView>(R.id.odd_right_view).text = "小分"

                        containerView.findViewById<TextView>(R.id.odd_immediate_left_view).text =
                            "大分"
                        containerView.findViewById<TextView>(R.id.odd_immediate_view).text = "总分"
                        containerView.findViewById<TextView>(R.id.odd_immediate_right_view).text =
                            "小分"
                    }
                } else {
                    // Sport id "1" again puts 指数 in the centre, while other sports put 让分 there;
                    // the side labels are the same for both.
                    if (it.sportId == "1") {
                        containerView.findViewById<TextView>(R.id.odd_left_view).text = "主胜"
                        containerView.findViewById<TextView>(R.id.odd_center_view).text = "指数"
                        containerView.findViewById<TextView>(R.id.odd_right_view).text = "客胜"

                        containerView.findViewById<TextView>(R.id.odd_immediate_left_view).text =
                            "主胜"
                        containerView.findViewById<TextView>(R.id.odd_immediate_view).text = "指数"
                        containerView.findViewById<TextView>(R.id.odd_immediate_right_view).text =
                            "客胜"


                    } else {
                        containerView.findViewById<TextView>(R.id.odd_left_view).text = "主胜"
                        containerView.findViewById<TextView>(R.id.odd_center_view).text = "让分"
                        containerView.findViewById<TextView>(R.id.odd_right_view).text = "客胜"

                        containerView.findViewById<TextView>(R.id.odd_immediate_left_view).text =
                            "主胜"
                        containerView.findViewById<TextView>(R.id.odd_immediate_view).text =
                            "让分"
                        containerView.findViewById<TextView>(R.id.odd_immediate_right_view).text =
                            "客胜"
                    }
                }
            }
        }
    }
}
