/*
 * Supplies default ViewRenderer methods through InternalViewRendererImpl, so an implementer gets
 * its class hash as the view type and a factory-built holder without writing either.
 */
package com.cynoria.core.view.rv.render

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用方法ViewRenderer，用于默认的实现方法抽取
 */
interface GenericViewRenderer<T : RecyclerView.ViewHolder> : ViewRenderer<T> {

    override fun getViewHolderType(): Int {
        return InternalViewRendererImpl.getViewHolderType(this)
    }

    override fun createViewHolder(context: Context, container: ViewGroup?): T {
        return InternalViewRendererImpl.createViewHolder(this, context, container)
    }
}
