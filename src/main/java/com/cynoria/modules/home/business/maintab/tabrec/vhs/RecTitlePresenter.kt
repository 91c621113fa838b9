/*
 * Wraps a ListPageState as title data, and RecTitleVh reads its fields as texts, background
 * resources and a divider flag.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabrec.model.ListPageState

@RenderedViewHolder(RecTitleVh::class)
class RecTitlePresenter(title: ListPageState) : BaseSelfRefreshPresenter<ListPageState>(title)
