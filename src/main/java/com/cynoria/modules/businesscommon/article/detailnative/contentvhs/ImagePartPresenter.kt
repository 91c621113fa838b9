/*
 * Wraps a nullable CommonImageModel as item data, and the annotation names ArticleImgPartVh as its
 * view holder. It adds no members.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.model.CommonImageModel

@RenderedViewHolder(ArticleImgPartVh::class)
class ImagePartPresenter(imgModel: CommonImageModel?) :
    BasePresenter<CommonImageModel>(imgModel)
