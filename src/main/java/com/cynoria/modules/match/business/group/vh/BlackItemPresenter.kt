/*
 * Wraps one user's base info as a self-refreshing list item drawn by BlackItemVh, with a remove
 * callback that takes a user ID.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

@RenderedViewHolder(BlackItemVh::class)
class BlackItemPresenter(
    info: UserBaseInfoModel,
    val remove: (userID: String) -> Unit,
) : BaseSelfRefreshPresenter<UserBaseInfoModel>(info)
