/*
 * Wraps one CommonArticleModel as item data and adds nothing to the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

/**
 * Only the annotated view holder class sets this apart from the other two EventInformation
 * presenters.
 */
@RenderedViewHolder(EventInformationThreeImgItemVh::class)
class EventInformationThreeImgPresenter(itemData: CommonArticleModel) :
    BaseSelfRefreshPresenter<CommonArticleModel>(itemData)
