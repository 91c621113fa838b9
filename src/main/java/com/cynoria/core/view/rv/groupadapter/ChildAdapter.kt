/*
 * Wraps a BaseSelfRefreshAdapter so that its own notify calls reach a GroupAdapter. Each
 * constructor registers an AdapterDataObserver on the adapter itself. Every event that observer
 * receives is passed to groupParentCallback along with this adapter, and GroupAdapterCallback
 * turns the child-local positions into positions in the parent's list. While groupParentCallback
 * is null the observer does nothing. That is the case until GroupAdapter attaches the child and
 * again after it removes it, so a detached child can still notify without touching the parent.
 */
package com.cynoria.core.view.rv.groupadapter

import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter

/**
 * 供GroupAdapter使用的子adapter,数据变化时通过groupParentCallback通知父adapter刷新对应位置
 */
open class ChildAdapter : BaseSelfRefreshAdapter {


    /**
     * Set and cleared only by GroupAdapter. Null means the child is not attached, and every
     * forwarded event is dropped.
     */
    var groupParentCallback: GroupAdapterCallback? = null

    /**
     * Runs the base class's no-argument constructor. The observer below is a copy of the one in
     * the other constructor, so any change to the forwarding has to be made in both.
     */
    constructor() {
        this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // A whole-data change carries no positions, so the parent can only refresh its entire
            // list in response.
            override fun onChanged() {
                super.onChanged()
                if (groupParentCallback != null) {
                    groupParentCallback?.onChanged(this@ChildAdapter)
                }
            }

            // Positions here are local to this child. They are moved into the parent's range in
            // GroupAdapterCallback, not here.
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback?.onItemRangeInserted(
                        this@ChildAdapter,
                        positionStart,
                        itemCount
                    )
                }
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int
            ) {
                if (groupParentCallback != null) {
                    groupParentCallback!!.onItemRangeChanged(
                        this@ChildAdapter,
                        positionStart,
                        itemCount
                    )
                }
            }

            // This payload overload does not call super. The library's default for this overload
            // calls the two-argument onItemRangeChanged, which would forward the same change a
            // second time.
            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                if (groupParentCallback != null) {
                    groupParentCallback!!.onItemRangeChanged(
                        this@ChildAdapter,
                        positionStart,
                        itemCount,
                        payload
                    )
                }
            }

            // toPosition is forwarded as a child-local index. The callback gets the parent target
            // by adding the same offset that it applies to fromPosition.
            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback?.onItemRangeMoved(
                        this@ChildAdapter,
                        fromPosition,
                        toPosition,
                        itemCount
                    )
                }
            }

            override fun onItemRangeRemoved(
                positionStart: Int,
                itemCount: Int
            ) {
                // Removed positions are mapped using the current item counts of the children ahead
                // of this one, and a removal inside this child does not change those counts.
                super.onItemRangeRemoved(positionStart, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback!!
                        .onItemRangeRemoved(this@ChildAdapter, positionStart, itemCount)
                }
            }
        })
    }

    /**
     * Passes needSelfRefresh to BaseSelfRefreshAdapter, then registers the same forwarding
     * observer as the no-argument constructor.
     */
    constructor(needSelfRefresh: Boolean) : super(needSelfRefresh) {
        this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (groupParentCallback != null) {
                    groupParentCallback?.onChanged(this@ChildAdapter)
                }
            }

            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback?.onItemRangeInserted(
                        this@ChildAdapter,
                        positionStart,
                        itemCount
                    )
                }
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int
            ) {
                if (groupParentCallback != null) {
                    groupParentCallback!!.onItemRangeChanged(
                        this@ChildAdapter,
                        positionStart,
                        itemCount
                    )
                }
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                if (groupParentCallback != null) {
                    groupParentCallback!!.onItemRangeChanged(
                        this@ChildAdapter,
                        positionStart,
                        itemCount,
                        payload
                    )
                }
            }

            override fun onItemRangeMoved(
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback?.onItemRangeMoved(
                        this@ChildAdapter,
                        fromPosition,
                        toPosition,
                        itemCount
                    )
                }
            }

            override fun onItemRangeRemoved(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (groupParentCallback != null) {
                    groupParentCallback!!
                        .onItemRangeRemoved(this@ChildAdapter, positionStart, itemCount)
                }
            }
        })
    }

    /**
     * GroupAdapter.setChildAdapters calls this on each child being replaced, after it has already
     * cleared that child's groupParentCallback. It delegates to the base class's
     * removeCallbackForAll.
     */
    fun onDetachFromParent() {
        removeCallbackForAll()
    }

    /**
     * Final, so that the call made from the constructors always runs this registration and cannot
     * land in a subclass override before that subclass's fields are initialised.
     */
    final override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }


}
