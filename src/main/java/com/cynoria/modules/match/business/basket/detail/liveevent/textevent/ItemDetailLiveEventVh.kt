/*
 * Binds one live event row under a header. It colours the team marker from belongTeam, formats the
 * remaining time through BasketStateHelper.splitClock, and shows the phase and score text from the
 * presenter's item data.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import kotlinx.android.synthetic.main.match_basket_detail_live_event_item.*

class ItemDetailLiveEventVh(val context: Context, parent: ViewGroup
): BaseVh<LiveEventItemPresenter>(context, parent, R.layout.match_basket_detail_live_event_item) {


    // Maps belongTeam to a marker background: 1 and 2 each pick their own drawable, and null or
    // any other value gives null so the caller clears the marker.
    private fun genTypeIcon(belongTeam: Int?): Int? {
        return when(belongTeam) {
            1 -> R.drawable.common_bg_ff5048_radius_2
            2 -> R.drawable.common_bg_169aff_radius2
            null -> null
            else -> null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(data: LiveEventItemPresenter?, position: Int) {

        val itemData = data?.itemData

        val iconResId = genTypeIcon(itemData?.belongTeam)
        if(iconResId != null) {
            typeIcon.setBackgroundResource(iconResId)
        } else {
            // Clearing the background matters because view holders are reused; without it a row
            // with no team could keep the previous row's colour.
            typeIcon.background = null
        }

        // timeRemain is parsed to a Long first; if it is missing or unparsable, or splitClock
        // returns null, formatTime is null and the time text shows empty, otherwise the pair's two
        // parts are joined as first:second.
        val formatTime = BasketStateHelper.splitClock(StringUtils.parseLongOrNull(itemData?.timeRemain))
            ?.run { "$first:$second" }

        ingEventTime.text = formatTime

        ingEventTitle.text = itemData?.phase

        ingEventScore.text = itemData?.score

    }
}
