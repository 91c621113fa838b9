/*
 * Binds a match-history title row: a colored icon and team name, a two-tab switch, and a stats
 * block made of a total, extra text and a ratio line. presenter.expanded picks the accent color
 * and the second tab label. presenter.enabled picks the selected tab and which section feeds
 * bindExtraInfo. A tab tap is passed on to presenter.listener.onChange.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.data.view.MatchDataRatioLineView
import com.cynoria.modules.match.business.matchcommon.view.MatchItemSwitchListener
import com.cynoria.modules.match.business.matchcommon.view.MatchItemSwitchView

class MatchHistoryTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchHistoryTitlePresenter>(
        context,
        parent,
        R.layout.match_common_page_data_result_title
    ) {

    /**
     * Both colors are resolved once per holder, and onBind chooses between them on every bind.
     */
    private val mColorHost: Int = ContextCompat.getColor(context, R.color.c_AB0000)
    private val mColorGuest: Int = ContextCompat.getColor(context, R.color.c_0037AB)

    /**
     * Fills the total, the extra text and the ratio line from one section. A null cell clears both
     * texts and passes 0 for color, weight and size.
     */
    private fun bindExtraInfo(cell: com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchHistoryCell?) {
        (containerView?.findViewById(R.id.totalNum) as TextView).text = cell?.primaryText
        (containerView?.findViewById(R.id.extraStr) as TextView).text = cell?.secondaryText
        (containerView?.findViewById(R.id.ratioLine) as MatchDataRatioLineView).setData(
            cell?.color ?: 0,
            cell?.weight ?: 0,
            cell?.size ?: 0
        )
    }

    override fun onBind(presenter: MatchHistoryTitlePresenter?, position: Int) {
        // expanded true gives mColorHost and the "主场" tab. false or null gives mColorGuest and the
        // "客场" tab.
        val color = if (presenter?.expanded == true) mColorHost else mColorGuest
        (containerView?.findViewById(R.id.startIcon) as ImageView).setBackgroundColor(color)
        (containerView?.findViewById(R.id.teamName) as TextView).setTextColor(color)
        (containerView?.findViewById(R.id.teamName) as TextView).text = presenter?.label
        // enabled true selects tab 0 and binds firstSection. Otherwise tab 1 is selected and
        // secondSection is bound, so the visible tab matches the data shown.
        val currentIndex = if (presenter?.enabled == true) 0 else 1

        if (presenter?.expanded == true) {
            (containerView?.findViewById(R.id.switchView) as MatchItemSwitchView).setTabs(
                "全部",
                "主场"
            )
        } else {
            (containerView?.findViewById(R.id.switchView) as MatchItemSwitchView).setTabs(
                "全部",
                "客场"
            )
        }
        (containerView?.findViewById(R.id.switchView) as MatchItemSwitchView).setCurrentIndex(
            currentIndex
        )

        (containerView?.findViewById(R.id.switchView) as MatchItemSwitchView).mCallback = object :
            MatchItemSwitchListener {
            // Reports true only for index 0 and returns quietly if presenter is null. The row is
            // not re-bound here, so new data has to come through the listener.
            override fun onTabSelected(index: Int) {
                presenter?.listener?.onChange(index == 0, presenter ?: return)

            }
        }

        if (presenter?.enabled == true) {
            val json = presenter.firstSection
            bindExtraInfo(json)
        } else {
            val json = presenter?.secondSection
            bindExtraInfo(json)
        }
    }


}
