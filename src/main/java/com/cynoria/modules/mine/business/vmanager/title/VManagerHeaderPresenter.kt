/*
 * Wraps the CommonUserModel for the top of the list, and VManagerHeaderVh renders its avatar,
 * nickname and description.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(VManagerHeaderVh::class)
class VManagerHeaderPresenter(info:CommonUserModel) : BaseSelfRefreshPresenter<CommonUserModel>(info)
