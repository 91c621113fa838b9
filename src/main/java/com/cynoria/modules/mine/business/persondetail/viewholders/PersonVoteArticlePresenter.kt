/*
 * Wraps a nullable CommonArticleModel as list data, and its annotation links it to
 * PersonDetailPredictResultChildVh for rendering.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(PersonDetailPredictResultChildVh::class)
class PersonVoteArticlePresenter(val articleModel: CommonArticleModel?) :
    BasePresenter<CommonArticleModel>(articleModel)
