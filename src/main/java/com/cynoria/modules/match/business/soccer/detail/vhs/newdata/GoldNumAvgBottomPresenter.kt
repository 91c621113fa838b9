/*
 * Bottom row presenter typed for a list of link items as its data, which starts null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LinkItemModel

@RenderedViewHolder(GoldNumAvgBottomVh::class)
class GoldNumAvgBottomPresenter protected constructor() :
    BaseSelfRefreshPresenter<List<LinkItemModel>>(null)
