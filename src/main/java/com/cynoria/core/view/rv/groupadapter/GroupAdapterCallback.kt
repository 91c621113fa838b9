/*
 * Turns a ChildAdapter's change events into notify calls on its GroupAdapter. Each range event is
 * shifted by the child's start offset, taken from getOldRealIndex. A full data change refreshes
 * the whole parent list.
 */
package com.cynoria.core.view.rv.groupadapter

import androidx.recyclerview.widget.RecyclerView

/**
 *  配合GroupAdapter使用,用于组件刷新转换成对应父adapter的刷新
 *  结合groupParentCallback的为null来检查contact是否已经绑定到
 *  parent
 */
class GroupAdapterCallback(val parent: GroupAdapterParentContract) {

    fun onChanged(childAdapter: ChildAdapter) {
        parent.parentAdapter().notifyDataSetChanged()
    }

    fun onItemRangeChanged(
        childAdapter: ChildAdapter,
        positionStart: Int,
        itemCount: Int
    ) {
        val adapter: RecyclerView.Adapter<*> = parent.parentAdapter()
        // A child that is not in the parent's list yields null, and the event is dropped.
        val realIndex: Int = parent.getOldRealIndex(childAdapter, positionStart) ?: return
        adapter.notifyItemRangeChanged(realIndex, itemCount)
    }

    fun onItemRangeChanged(
        childAdapter: ChildAdapter,
        positionStart: Int,
        itemCount: Int,
        payload: Any?
    ) {
        val adapter: RecyclerView.Adapter<*> = parent.parentAdapter()
        val realIndex: Int = parent.getOldRealIndex(childAdapter, positionStart) ?: return
        adapter.notifyItemRangeChanged(realIndex, itemCount, payload)
    }

    fun onItemRangeInserted(
        childAdapter: ChildAdapter,
        positionStart: Int,
        itemCount: Int
    ) {
        val adapter: RecyclerView.Adapter<*> = parent.parentAdapter()
        val realIndex: Int = parent.getOldRealIndex(childAdapter, positionStart) ?: return
        // Inserted positions start at the child's offset. If the child starts at flat position 4
        // and positionStart is 1, the parent inserts from 5.
        adapter.notifyItemRangeInserted(realIndex, itemCount)
    }

    fun onItemRangeRemoved(
        childAdapter: ChildAdapter,
        positionStart: Int,
        itemCount: Int
    ) {
        val adapter: RecyclerView.Adapter<*> = parent.parentAdapter()
        val realIndex: Int = parent.getOldRealIndex(childAdapter, positionStart) ?: return
        adapter.notifyItemRangeRemoved(realIndex, itemCount)
    }

    fun onItemRangeMoved(
        childAdapter: ChildAdapter,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        val adapter: RecyclerView.Adapter<*> = parent.parentAdapter()
        val realIndex: Int = parent.getOldRealIndex(childAdapter, fromPosition) ?: return
        // The target keeps the same distance from the source. For a child starting at flat
        // position 10, a move from 2 to 5 becomes a move from 12 to 15.
        val realNewIndex = realIndex + (toPosition - fromPosition)
        // notifyItemMoved moves a single item, so itemCount does not take part here.
        adapter.notifyItemMoved(realIndex, realNewIndex)
    }

}
