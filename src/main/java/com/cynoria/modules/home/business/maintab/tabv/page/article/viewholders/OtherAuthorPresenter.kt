/*
 * Maps a HomeArticleLiaoModel to VArticleOtherAuthorPartItemVh as item data and adds no state or
 * behaviour beyond the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(VArticleOtherAuthorPartItemVh::class)
class OtherAuthorPresenter(info: HomeArticleLiaoModel) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info)
