package com.cynoria.modules.businesscommon.article.detailnative.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem
import com.cynoria.modules.businesscommon.model.CommonUserModel

/**
 * The article page's presenter (ArticleDetailPresenter) under its own names, with the names the page calls it by
 * (ArticleDetailPresenterContract) mapped onto them.
 */
interface ArticleDetailBasePresenter : BaseMvpContract.IMvpPresenter {
    fun attachView(view: ArticleDetailView)

    /** The detail with its ads and rewards, and the like/collect states. */
    fun loadData()

    fun refreshCommonStates()

    fun refreshComments()

    fun loadMoreComments()

    fun getAuthor(): CommonUserModel?

    /** Flips the like at once and returns the new state and count; null when login is needed. */
    fun toggleLike(): Pair<Boolean, Int>?

    fun toggleCollect(): Pair<Boolean, Int>?

    /** Asks whether an unlock can be used on this article (ArticleUsableNumRequest). */
    fun submitArticleAction()

    /** Uses one unlock on this article (ArticleReduceNumRequest). */
    fun requestArticleOperation()

    /** Orders a reward of the chosen option and checks its payment. */
    fun createRewardOrder(item: ArticleRewardConfigItem?)

    fun pauseVideo()

    fun resumeVideo()

    // the page's names
    fun requestUnlock() = submitArticleAction()

    fun confirmPay() = requestArticleOperation()

    fun sendReward(item: ArticleRewardConfigItem?) = createRewardOrder(item)

    fun loadUserState() = refreshCommonStates()

    fun loadComments() = refreshComments()

    fun onPagePause() = pauseVideo()

    fun onPageResume() = resumeVideo()
}

/** The name NativeArticleDetailFragment holds its presenter by. */
typealias ArticleDetailPresenterContract = ArticleDetailBasePresenter
