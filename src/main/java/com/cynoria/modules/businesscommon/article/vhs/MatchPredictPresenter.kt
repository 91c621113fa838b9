/*
 * Presenter for NewArticlePayItemVh that holds an article model with display flags. It keeps an
 * ArticleStateBinder's listeners registered between bindToSelfRefreshAdapter and
 * unbindToSelfRefreshAdapter.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(NewArticlePayItemVh::class)
class MatchPredictPresenter(
    articleModel: CommonArticleModel,
    val showMatch: Boolean,
    val showHitImg: Boolean? = false,
    val source:String? = null
) : BaseSelfRefreshPresenter<CommonArticleModel>(articleModel) {
    /**
     * Built around this presenter and handed to the view holder through followCallback.
     */
    val helper = ArticleStateBinder(this)

    /** NewArticlePayItemVh's names for showMatch and for the binder that answers the follow button. */
    val isShowMatch: Boolean get() = showMatch
    val followCallback get() = helper

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Runs after the base binding; unbindToSelfRefreshAdapter undoes it in the same order.
        helper.registerListeners()
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        helper.unregisterListeners()
    }
}
