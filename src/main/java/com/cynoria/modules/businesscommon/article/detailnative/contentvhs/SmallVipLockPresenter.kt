/*
 * Carries nullable VIP lock info plus an unlockAction callback for SmallVipLockVh, which invokes
 * the callback when its bottom view is clicked.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleVipInfoModel

@RenderedViewHolder(SmallVipLockVh::class)
class SmallVipLockPresenter(
    articleModel: ArticleVipInfoModel?,
    val unlockAction: () -> Unit
) : BaseSelfRefreshPresenter<ArticleVipInfoModel>(articleModel)
