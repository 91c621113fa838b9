/*
 * RecyclerView adapter that lays out a mixed list in which an ItemGroup entry expands into its own
 * items and every other entry is one row. Counting, item lookup, view-type choice and binding all
 * walk dataList the same way, so all four agree on which item sits at a given position.
 * setDataList replaces the entries and triggers a full refresh. ViewHolders come from the renderer
 * delegate.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.render.RendererAdapterDelegate

class PageDataAdapter<T : BaseVh<Any?>> : RecyclerView.Adapter<BaseVh<Any?>>() {
    private val dataList = ArrayList<Any>()
    /**
     * The delegate is given getItem as its position-to-item lookup, so it sees flattened positions
     * rather than dataList indices.
     */
    private val rendererDelegate = RendererAdapterDelegate<T> { position: Int -> getItem(position) }

    // Each ItemGroup takes as many positions as its count, any other entry takes one.
    fun getItem(position: Int): Any? {
        val size = dataList.size
        if (size > 0) {
            var index = 0
            var sum = 0
            while (true) {
                val item = dataList[index]
                if (item is ItemGroup) {
                    val innerCount = item.count
                    if (position < innerCount + sum) {
                        return item.getItem(position - sum)
                    }
                    sum += innerCount
                } else {
                    if (position < sum + 1) {
                        return item
                    }
                    sum++
                }
                if (++index >= size) {
                    break
                }
            }
        }
        return null
    }

    override fun getItemCount(): Int {
        // This is recomputed on every call, so group counts are read live. It must use the same
        // rule as getItem.
        var count = 0
        for (data in dataList) {
            count += if (data is ItemGroup) data.count else 1
        }
        return count
    }

    @CallSuper
    override fun getItemViewType(position: Int): Int {
        return rendererDelegate.getViewHolderType(position)
    }

    fun setDataList(newList: List<Any>?) {
        // The entries are copied into the adapter's own list. A null list simply empties the
        // adapter.
        this.dataList.clear()
        if (newList != null) {
            this.dataList.addAll(newList)
        }
        // Nothing else here sends notifications. If a group's count changes later, the caller must
        // call this again or notify the adapter some other way.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(vh: BaseVh<Any?>, position: Int) {
        val item = getItem(position)
        vh.onBind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // error() throws IllegalStateException when the delegate has no holder for this view type.
        return rendererDelegate.createViewHolder(parent, viewType) ?: error("can't initiate proper type ViewHolder")
    }
}
