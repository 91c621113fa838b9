/*
 * Binds the header of the player-statistics section, a two-segment SegmentTabLayout. A tap writes
 * the new index to the presenter and reports it through the presenter's selectListener, and each
 * bind restores the selection from presenter.selectedIndex.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class PlayerDataTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<PlayerDataTitlePresenter>(context, parent, R.layout.player_data_title_layoiut) {

    override fun onBind(presenter: PlayerDataTitlePresenter?, position: Int) {
        containerView.findViewById<SegmentTabLayout>(R.id.playerDataTab).setTabData(
            arrayOf("本场", "本赛季")
        )
        containerView.findViewById<SegmentTabLayout>(R.id.playerDataTab)
            .setOnTabSelectListener(object :
                OnTabSelectListener {
                // The index is stored in the presenter before selectListener runs, so any code
                // reached through the listener that reads selectedIndex sees the new value.
                override fun onTabSelect(tabPosition: Int) {
                    presenter?.apply {
                        updateSelectedIndex(tabPosition)
                        selectListener.invoke(tabPosition)
                    }
                }

                override fun onTabReselect(tabPosition: Int) {
                }

            })
        // A null presenter selects tab 0.
        containerView.findViewById<SegmentTabLayout>(R.id.playerDataTab)
            .setCurrentTab(presenter?.selectedIndex ?: 0)
    }

}
