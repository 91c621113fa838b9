/*
 * Presenter that pairs a CommonUserModel row with BanListItemVh and carries banRemove, a callback
 * that takes a nullable String.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(BanListItemVh::class)
class BanListItemPresenter(model: CommonUserModel, val banRemove: (String?) -> Unit) : BaseSelfRefreshPresenter<CommonUserModel>(model)
