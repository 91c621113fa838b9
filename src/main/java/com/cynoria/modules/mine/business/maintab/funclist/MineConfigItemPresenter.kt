/*
 * Wraps one MineConfigList entry for the list, with the previous entry's group id used to place
 * separators and an optional click listener.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.service.model.MineConfigList

@RenderedViewHolder(MineConfigFunListVH::class)
class MineConfigItemPresenter(
    item: MineConfigList?, val preGroup: String?
) :
    BasePresenter<MineConfigList>(item) {
    var model = item
    @JvmField
    var listener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }
}
