/*
 * Lets each list item supply its own view type and ViewHolder through a RendererAdapterDelegate,
 * so subclasses write no creation code. RecyclerView asks for a position's type before it creates
 * a holder, so the delegate already knows which item to build from.
 */
package com.cynoria.core.view.rv.render

import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.cynoria.core.view.rv.base.BaseDataAdapter
import com.cynoria.core.view.rv.base.BaseVh

/**
 * 把填充ViewHolder的步骤省略
 */
open class BaseRenderAdapter<T : BaseVh<Any>> : BaseDataAdapter<BaseVh<Any>>() {

    val mDelegate = RendererAdapterDelegate<T>(::getItem)

    @CallSuper
    override fun getItemViewType(position: Int): Int {
        return mDelegate.getViewHolderType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val vh: T? = mDelegate.createViewHolder(parent, viewType )

        if (vh == null) {
            throw IllegalStateException("can't initiate proper type ViewHolder")
        } else {
            return vh
        }
    }

    override fun onBindViewHolder(vh: BaseVh<Any>, position: Int) {
        // 绑定在带 payloads 的重载中完成
    }

    override fun onBindViewHolder(vh: BaseVh<Any>, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means a partial refresh, so only onBindArea runs; an empty list
        // gets the full onBind.
        if (payloads.isNotEmpty()) {
            vh.onBindArea(getItem(position), position, payloads)
        } else {
            vh.onBind(getItem(position), position)
        }
    }
}
