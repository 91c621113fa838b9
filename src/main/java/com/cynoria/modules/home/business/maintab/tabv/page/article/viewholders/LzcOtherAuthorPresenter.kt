/*
 * Maps a VLzcArticleModel to VArticleLzcOtherAuthorPartItemVh as item data, with no extra state or
 * behaviour beyond the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(VArticleLzcOtherAuthorPartItemVh::class)
class LzcOtherAuthorPresenter(info: VLzcArticleModel) :
    BaseSelfRefreshPresenter<VLzcArticleModel>(info)
