/*
 * Binds an article's plan block to VArticleFourteenPartVh. The base info, which may be null, is
 * the item data, while the plan and the isBig flag are kept as separate fields.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.LzcPlanInfo
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo

@RenderedViewHolder(VArticleFourteenPartVh::class)
class ArticlePlanPresenter(
    baseInfo: VArticleDetailBaseInfo?,
    val planInfo: LzcPlanInfo?,
    val isBig: Boolean?
) : BaseSelfRefreshPresenter<VArticleDetailBaseInfo>(baseInfo)
