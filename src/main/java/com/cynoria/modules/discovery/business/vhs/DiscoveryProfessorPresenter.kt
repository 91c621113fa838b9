/*
 * Pairs one ArticleAuthorModel with a read-only sortName, handed to the self-refresh base and
 * bound to DiscoveryProfessorVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel

@RenderedViewHolder(DiscoveryProfessorVh::class)
class DiscoveryProfessorPresenter(bean: ArticleAuthorModel, val sortName: String?) :
    BaseSelfRefreshPresenter<ArticleAuthorModel>(bean)
