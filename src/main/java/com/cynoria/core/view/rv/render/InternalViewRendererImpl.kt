/*
 * Default behaviour keyed on an object's runtime class: the view type is the class hash code, so
 * all instances of one class share one type, and creation hands that class to ViewRendererFactory.
 */
package com.cynoria.core.view.rv.render

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic

internal object InternalViewRendererImpl {

    @JvmStatic
    fun <T : RecyclerView.ViewHolder> createViewHolder(
        renderer: Any,
        context: Context,
        container: ViewGroup?
    ): T {
        return ViewRendererFactory.buildViewHolderFromRenderer(
            renderer.javaClass,
            context,
            container
        )
    }

    @JvmStatic
    fun getViewHolderType(renderer: Any): Int {
        return getViewHolderType(renderer.javaClass)
    }

    fun getViewHolderType(clazz: Class<out Any>): Int {
        return clazz.hashCode()
    }
}
