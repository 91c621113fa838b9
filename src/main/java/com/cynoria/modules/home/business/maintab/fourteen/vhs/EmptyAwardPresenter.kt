/*
 * A dataless list item that carries null and that EmptyAwardVh renders as a fixed empty-state
 * layout.
 */
package com.cynoria.modules.home.business.maintab.fourteen.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EmptyAwardVh::class)
class EmptyAwardPresenter
    : BasePresenter<Any>(null)
