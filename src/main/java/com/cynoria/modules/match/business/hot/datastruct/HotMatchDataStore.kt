package com.cynoria.modules.match.business.hot.datastruct

import com.cynoria.modules.match.business.hot.model.HotMatchListItemModel
import com.cynoria.modules.match.business.hot.model.HotMatchListResponse
import com.cynoria.modules.match.business.hot.vh.HotMatchItemPresenter

/**
 * The matches of one hot-list load, keyed by match id in arrival order, with the user's followed
 * ids applied to is_collect. The rows built for the first page are kept so that live data
 * (polling) can update them in place.
 */
class HotMatchDataStore {

    private val matches = LinkedHashMap<String, HotMatchListItemModel>()
    private val shownRows = HashMap<String, HotMatchItemPresenter>()

    /** Adds (or replaces, by match id) the matches of [resp]; a followed match gets is_collect 1. */
    fun addData(resp: HotMatchListResponse?, followIds: List<String>?) {
        resp?.list?.forEach { model ->
            val id = model.match_id ?: return@forEach
            if (followIds != null) {
                model.is_collect = if (followIds.contains(id)) 1 else 0
            }
            matches[id] = model
        }
    }

    /** One row per match, ordered by start time; [firstPage] rows are kept for [updateLive]. */
    fun buildList(firstPage: Boolean): List<Any> {
        val rows = matches.values
            .filter { it.start_time != null }
            .map { HotMatchItemPresenter(it) }
            .sorted()
        if (firstPage) {
            shownRows.clear()
            rows.forEach { row -> row.itemData?.match_id?.let { shownRows[it] = row } }
        }
        return rows
    }

    fun size(): Int = matches.size

    /** True when [resp] holds exactly the matches stored here. */
    fun isSameDataset(resp: HotMatchListResponse?): Boolean {
        val ids = resp?.list?.mapNotNull { it.match_id }?.toSet() ?: return false
        return ids == matches.keys
    }

    /** Puts the live data of the stored matches into their rows, keeping the follow state. */
    fun updateLive(resp: HotMatchListResponse?) {
        resp?.list?.forEach { live ->
            val id = live.match_id ?: return@forEach
            val old = matches[id] ?: return@forEach
            live.is_collect = old.is_collect
            matches[id] = live
            shownRows[id]?.let { row ->
                row.itemData = live
                row.refreshSelf()
            }
        }
    }
}
