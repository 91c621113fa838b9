/*
 * Carries one filter entry for a line-filter row: the filter model, a callback that receives that
 * model on click, and the selected key passed to the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel

@RenderedViewHolder(VHomeLineFilterItemVh::class)
class HomeLineFilterPresenter(
    val filterModel: VFilterModel,
    selectedKey: String,
    val onLinearClick: (VFilterModel) -> Unit,
) : BaseSelfRefreshPresenter<String>(selectedKey)
