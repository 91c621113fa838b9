/*
 * A spacer list item with no data that holds a pixel height and an optional color int;
 * EmptyHolderVh reads both on bind.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * @param holderHeight  Int(px)
 * @param color Int?(@ColorInt)
 */
@RenderedViewHolder(EmptyHolderVh::class)
class EmptyHolderPresenter(
    holderHeight: Int,
    val color: Int? = null
) : BasePresenter<Any>(null) {
    val height: Int = holderHeight
}
