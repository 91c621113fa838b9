/*
 * Pager adapter that pads a list of two or more items with one copy at each end so paging can
 * loop. Pager position 0 shows the last item and the final position shows the first.
 * getPreviousPosition turns a pager position into a data index, and getWrapPosition gives the real
 * page that a padding page stands for. instantiateItem and destroyItem reuse view holders through
 * a queue, and InfiniteViewPager jumps to the wrap position once scrolling stops.
 */
package com.cynoria.modules.home.business.maintab.vhs.vp2

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.cynoria.core.view.rv.base.BaseVh

import java.util.LinkedList

/**
 * 无限循环适配器类
 */
abstract class InfiniteAdapter<VH : BaseVh<Any>> : PagerAdapter() {

    private val recycledHolders = LinkedList<VH>()

    /**
     * Example with 3 items (count 5): 0 -> 2, 4 -> 0, 2 -> 1. With one page or none, the position
     * comes back unchanged.
     */
    fun getPreviousPosition(position: Int): Int {
        val dataSize = this.dataSize
        val count = count
        var previousPosition = position
        if (count > 1) {
            if (position == 0) {
                previousPosition = dataSize - 1
            } else if (position == count - 1) {
                previousPosition = 0
            } else {
                previousPosition = position - 1
            }

        }
        return previousPosition
    }

    /**
     * With padding, the pager starts on position 1, the first real item; null means there is
     * nothing to show.
     */
    val initialPosition: Int?
        get() {
            val dataSize = this.dataSize
            return when (dataSize) {
                0 -> null
                1 -> 0
                else -> 1
            }
        }

    val dataSize: Int
        get() = dataList.size

    /**
     * With 3 items (count 5), position 0 -> 3 and position 4 -> 1; real pages return null because
     * no jump is needed.
     */
    fun getWrapPosition(position: Int): Int? {
        val dataSize = this.dataSize
        if (dataSize <= 1) {
            return null
        }
        val count = count
        var wrapPosition: Int? = null
        if (position == 0) {
            wrapPosition = count - 1 - 1
        } else if (position == count - 1) {
            wrapPosition = 1
        }
        return wrapPosition
    }

    abstract fun createViewHolder(container: ViewGroup, realPosition: Int, data: Any): VH

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val holder = obj as VH
        return view === holder.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val holder = obj as VH
        container.removeView(holder.itemView)
        // The detached holder is queued and rebound to new data in instantiateItem.
        recycledHolders.add(holder)
    }

    private val dataList = arrayListOf<Any>()

    fun setDataList(newDataList: List<Any>?) {
        dataList.clear()
        // A null list just empties the adapter.
        newDataList?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return when (dataSize) {
            0 -> 0
            1 -> 1
            else -> dataSize + 2
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A recycled holder skips createViewHolder, so only its onBind call sees the new
        // position's data.
        var holder = recycledHolders.poll()
        val realPosition = getPreviousPosition(position)
        if (holder == null) {
            val data = dataList[realPosition]
            holder = createViewHolder(container, realPosition, data)
        }
        container.addView(holder.itemView)
        holder.onBind(dataList[realPosition], realPosition)
        return holder
    }
}
