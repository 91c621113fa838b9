/*
 * Links a HomeArticleLiaoModel item to the VHomeRecArticleItemVh view holder through the
 * self-refreshing presenter base. The showAuthorInfo, source and needPosition arguments are kept
 * as public read-only properties.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(VHomeRecArticleItemVh::class)
class HomeArticleItemPresenter(
    info: HomeArticleLiaoModel,
    val showAuthorInfo: Boolean? = true,
    userExtraInfo: UserExtraInfoResp? = null,
    isPurchasePage: Boolean? = false,
    val source: String? = null,
    val needPosition: Boolean = false,
) : BaseSelfRefreshPresenter<HomeArticleLiaoModel>(info) {

}
