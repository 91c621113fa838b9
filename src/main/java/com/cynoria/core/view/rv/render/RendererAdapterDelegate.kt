package com.cynoria.core.view.rv.render

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder 创建和绑定
 */
class RendererAdapterDelegate<T : RecyclerView.ViewHolder>(
        private val getData: (position: Int) -> Any?
) {
    /** The last item seen for each view type: createViewHolder only gets the type, the item decides the holder. */
    private val mTypeRenderers = HashMap<Int, Any>()

    fun getViewHolderType(position: Int): Int {
        val data = getData(position)
        // A null item at this position throws here. Otherwise the item's own class or renderer
        // decides the type.
        return InternalViewRenderUtil.getViewRenderType(data!!).also { mTypeRenderers[it] = data }
    }

    /**
     * 通过[viewType]来创建[T]的ViewHolder
     */
    fun createViewHolder(viewGroup: ViewGroup, viewType: Int): T? {
        return InternalViewRenderUtil.createViewHolder(mTypeRenderers[viewType] ?: viewType, viewGroup)
    }
}
