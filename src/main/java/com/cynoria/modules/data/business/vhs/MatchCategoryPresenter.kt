/*
 * Presenter wrapping one DataMaterialDetailBean, with MatchCategoryVh named in its annotation as
 * the holder.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.DataMaterialDetailBean

@RenderedViewHolder(MatchCategoryVh::class)
class MatchCategoryPresenter(val model: DataMaterialDetailBean) : BaseSelfRefreshPresenter<DataMaterialDetailBean>(model)
