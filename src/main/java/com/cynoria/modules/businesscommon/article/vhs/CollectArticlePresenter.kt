package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

//收藏
@RenderedViewHolder(VCollectArticleVh::class)
class CollectArticlePresenter protected constructor() :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(null) {

}
