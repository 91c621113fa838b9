/*
 * Wraps one hot-match item for a self-refreshing list and keeps its is_collect in step with the
 * soccer and basket collect managers. On bind, a listener is registered with each manager under
 * the item's match id, and unbind removes those same instances under that id. A change for this id
 * is written into the item, and then refreshSelf is called. Presenters are ordered by start time.
 */
package com.cynoria.modules.match.business.hot.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.hot.model.HotMatchListItemModel
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener

@RenderedViewHolder(HotMatchItemVh::class)
class HotMatchItemPresenter(model : HotMatchListItemModel?) : BaseSelfRefreshPresenter<HotMatchListItemModel>(model),
    Comparable<HotMatchItemPresenter> {

    /**
     * Acts only when the reported id equals this item's match id. With a null itemData the
     * comparison is false, so nothing happens.
     */
    inner class SoccerCollectObserver() : SoccerCollectListener {
        override fun onCollectChanged(id: String, isCollect: Int) {
            if (id == itemData?.match_id) {
                itemData?.is_collect = isCollect
                refreshSelf()
            }
        }
    }

    /**
     * Held in a field so that the same instance is passed to both addListener and removeListener.
     */
    private val soccerListener = SoccerCollectObserver()

    inner class BasketCollectObserver() : BasketCollectListener {
        override fun onBasketCollectChanged(id: String, isCollect: Int) {
            if (id == itemData?.match_id) {
                itemData?.is_collect = isCollect
                refreshSelf()
            }
        }
    }

    private val basketListener = BasketCollectObserver()

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instance.addListener(itemData?.match_id, soccerListener)
        MatchBasketCollectManager.instance.addListener(itemData?.match_id, basketListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instance.removeListener(itemData?.match_id, soccerListener)
        MatchBasketCollectManager.instance.removeListener(itemData?.match_id, basketListener)
    }

    /**
     * Requires itemData and start_time to be non-null on both sides, or this throws. Equal start
     * times return 0.
     */
    override fun compareTo(other: HotMatchItemPresenter): Int {
        // Sorting presenters whose start times are 5000 and 3000 puts the 3000 one first, giving
        // ascending order.
        return itemData!!.start_time!!.compareTo(other.itemData!!.start_time!!)
    }
}
