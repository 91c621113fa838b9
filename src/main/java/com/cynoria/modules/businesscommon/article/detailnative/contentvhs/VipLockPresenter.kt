/*
 * Carries nullable VIP lock info and a clickAction callback for VipLockVh, which runs the callback
 * on clicks of either of its two lock views.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleVipInfoModel

@RenderedViewHolder(VipLockVh::class)
class VipLockPresenter(
    articleModel: ArticleVipInfoModel?,
    val clickAction: () -> Unit
) : BaseSelfRefreshPresenter<ArticleVipInfoModel>(articleModel)
