/*
 * Row item that the RenderedViewHolder annotation binds to CommonBottomPaddingVh; height is the
 * blank space, in pixels.
 */
package com.cynoria.modules.businessbase.view.rv

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonBottomPaddingVh::class)
class BottomPaddingData : BasePresenter<Any?>(null) {
    var height = 0
}
