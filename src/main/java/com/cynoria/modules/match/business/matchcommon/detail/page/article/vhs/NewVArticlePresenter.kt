/*
 * Passes a HomeArticleLiaoModel as the self-refreshing item data for a row rendered by
 * NewVArticleItemVh. The constructor also takes a nullable UserExtraInfoResp.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(NewVArticleItemVh::class)
class NewVArticlePresenter(info: HomeArticleLiaoModel, userExtraInfo: UserExtraInfoResp?) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info)
