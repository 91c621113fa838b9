/*
 * Binds a live event section header row: it shows the presenter's title and turns the collapse
 * arrow to 0 degrees when expanded or -90 degrees otherwise. A tap anywhere on the row passes this
 * same presenter to its listener.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_basket_detail_live_event_item_title.*

class ItemDetailLiveEventTitleVh(val context: Context, parent: ViewGroup
): BaseVh<LiveEventTitlePresenter>(context, parent, R.layout.match_basket_detail_live_event_item_title) {

    override fun onBind(data: LiveEventTitlePresenter?, position: Int) {

        liveEventTitle.text = data?.title

        liveEventCollapse.rotation = if (data?.expanded == true) 0f else -90f

        itemView.setOnClickListener {
            data?.listener?.onTitleClick(data)
        }
    }

}
