/*
 * Wraps a ListPageState as the self-refreshing data for a group section title rendered by
 * GroupTitleVh.
 */
package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabrec.model.ListPageState

@RenderedViewHolder(GroupTitleVh::class)
class GroupTitlePresenter(title: ListPageState) :
    BaseSelfRefreshPresenter<ListPageState>(title)
