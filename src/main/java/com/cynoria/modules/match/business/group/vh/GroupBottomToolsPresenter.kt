/*
 * Holds a tab model as a self-refreshing list item drawn by GroupBottomToolsItemVh. It also
 * carries an optional group and callbacks for a service URL and the ban list.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.group.model.GroupModel

@RenderedViewHolder(GroupBottomToolsItemVh::class)
class GroupBottomToolsPresenter(
    val groupModel: GroupModel?,
    tab: CommonTabModel,
    val clickService: (serviceUrl: String) -> Unit,
    val banListClick: () -> Unit,
) : BaseSelfRefreshPresenter<CommonTabModel>(tab)
