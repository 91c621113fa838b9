/*
 * Chooses how an item yields a view type or ViewHolder: an item implementing ViewRenderer answers
 * for itself, and any other object is handled by InternalViewRendererImpl from its class.
 */
package com.cynoria.core.view.rv.render

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal object InternalViewRenderUtil {

    fun <T : RecyclerView.ViewHolder> createViewHolder(
        renderer: Any,
        container: ViewGroup
    ): T {
        return if (renderer is ViewRenderer<*>) {
            renderer.createViewHolder(container.context, container) as T
        } else {
            InternalViewRendererImpl.createViewHolder(
                renderer,
                container.context,
                container
            )
        }
    }

    /**
     * 获取[renderer]对应的ViewHolderType
     */
    fun getViewRenderType(renderer: Any): Int {
        return if (renderer is ViewRenderer<*>) {
            renderer.getViewHolderType()
        } else {
            InternalViewRendererImpl.getViewHolderType(renderer)
        }
    }

    @Deprecated(message = "没有办法的办法，暂时就这样吧")
    fun getViewRenderType(clazz: Class<out Any>): Int {
        // Gives the same value InternalViewRendererImpl returns for an instance of clazz, so a
        // type can be found from a class without an instance.
        return clazz.hashCode()
    }
}
