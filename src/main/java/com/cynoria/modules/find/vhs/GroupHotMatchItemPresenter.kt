/*
 * Wraps one GroupHotMatchResponse as a self-refreshing card; GroupHotMatchVh creates one per
 * match.
 */
package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.model.GroupHotMatchResponse

@RenderedViewHolder(GroupHotMatchItemVh::class)
class GroupHotMatchItemPresenter(itemData: GroupHotMatchResponse) :
    BaseSelfRefreshPresenter<GroupHotMatchResponse>(itemData)
