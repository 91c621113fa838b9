package com.cynoria.modules.match.business.basket.list.vhs

import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.basket.model.MatchBasketModel

/**
 * Listens for collect changes only while bound to the adapter.
 */
@RenderedViewHolder(MatchBasketListItemVh::class)
class MatchBasketItemPresenter(
    model: MatchBasketModel,
    val listener: BasketItemListener?,
    val collectable: Boolean = false
) : BaseSelfRefreshPresenter<MatchBasketModel>(model), Comparable<MatchBasketItemPresenter>{

    var matchId: String? = null
    var highlighted: Boolean? = null
    var favorite: Boolean? = null
    var showState: BasketShowState? = model.checkState()
    var checked: Boolean? = false
    var expanded: Boolean? = false

    /**
     * Registration is keyed by match id; unbind removes the same listener under the same id.
     */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        MatchBasketCollectManager.instance().addListener(itemData?.matchId, this.collectListener)
    }

    // Orders by show state first, then by start time, then by tournament level.
    override fun compareTo(other: MatchBasketItemPresenter): Int {
        // Different show states decide the order without looking at times.
        val curItemState = itemData.checkState()
        val otherItemState = other.itemData.checkState()
        if(curItemState == otherItemState) {
            val curItemTime: Long? = this.itemData?.startTime
            val otherItemTime: Long? = other.itemData?.startTime
            if(curItemTime != null && otherItemTime != null) {
                // Earlier start sorts first; with equal times, the lower tournament level sorts
                // first, and an item with a missing level sorts after one that has a level. A full
                // tie falls to the match id, so the sorted sets keep both matches.
                return if (curItemTime <= otherItemTime) {
                    if (curItemTime >= otherItemTime) {
                        val curLevel = itemData?.tournament?.level
                        val otherLevel = other.itemData?.tournament?.level
                        val byLevel = if (curLevel != null && otherLevel != null) curLevel.compareTo(otherLevel)
                        else if (curLevel == null && otherLevel == null) 0
                        else if (curLevel == null) 1 else -1
                        if (byLevel != 0) byLevel else compareValues(itemData?.matchId, other.itemData?.matchId)
                    }
                    else -1
                } else 1
            } else {
                // In debug builds a missing start time fails fast; otherwise an item without a
                // start time sorts after one that has it.
                if(BuildInfoState.isDebug()) throw IllegalStateException("match model has none start time ")
                return if (curItemTime == null && otherItemTime == null) compareValues(itemData?.matchId, other.itemData?.matchId) else if (curItemTime == null) 1 else -1
            }
        }
        // Playing comes first, then not started, then over; any other state sorts last.
        return when (curItemState) {
            BasketShowState.SHOW_STATE_PLAYING -> -1
            BasketShowState.SHOW_STATE_NO_START -> {
                if (otherItemState == BasketShowState.SHOW_STATE_PLAYING) return 1
                -1
            }
            BasketShowState.SHOW_STATE_OVER -> if(otherItemState == BasketShowState.SHOW_STATE_PLAYING || otherItemState == BasketShowState.SHOW_STATE_NO_START) 1 else -1
            else -> 1
        }
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchBasketCollectManager.instance().removeListener(itemData?.matchId, this.collectListener)
    }

    private val collectListener = object : BasketCollectListener {
        // Ignores changes for other match ids; a match writes the new collect state into the model
        // and redraws only this item.
        override fun onCollectChanged(id: String, collectState: Int) {
            if(id == itemData?.matchId) {
                itemData?.collect = collectState
                refreshSelf()
            }
        }
    }

    fun isCollectable(): Boolean = collectable
}
