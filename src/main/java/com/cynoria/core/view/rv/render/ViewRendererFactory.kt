package com.cynoria.core.view.rv.render

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the view holder that an item class names with @RenderedViewHolder, by calling the
 * holder's (Context, ViewGroup) constructor.
 */
object ViewRendererFactory {

    @JvmStatic
    fun <T : RecyclerView.ViewHolder> buildViewHolderFromRenderer(
        rendererClass: Class<*>,
        context: Context,
        container: ViewGroup?
    ): T {
        val annotation = rendererClass.getAnnotation(RenderedViewHolder::class.java)
            ?: throw IllegalStateException("${rendererClass.name} has no @RenderedViewHolder")
        val vhClass = annotation.value.java
        val constructor = vhClass.getConstructor(Context::class.java, ViewGroup::class.java)
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(context, container) as T
    }
}
