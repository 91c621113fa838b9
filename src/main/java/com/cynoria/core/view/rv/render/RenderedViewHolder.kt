package com.cynoria.core.view.rv.render

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Names the view holder that renders an item class in the render adapters. The holder class
 * needs a public (Context, ViewGroup) constructor; ViewRendererFactory builds it reflectively.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RenderedViewHolder(val value: KClass<out RecyclerView.ViewHolder>)
