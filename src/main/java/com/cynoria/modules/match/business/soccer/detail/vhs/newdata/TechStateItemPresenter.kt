/*
 * Numbered tech-state row presenter; the model becomes the row data and may be null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.TechStateModel

@RenderedViewHolder(TechStateItemVh::class)
class TechStateItemPresenter(val row: Int, model: TechStateModel?) :
    BaseSelfRefreshPresenter<TechStateModel>(model)
