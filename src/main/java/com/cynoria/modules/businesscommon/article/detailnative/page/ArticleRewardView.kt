package com.cynoria.modules.businesscommon.article.detailnative.page

import com.cynoria.core.construct.mvp.BaseMvpContract

/** The list of an article's rewarders (ArticleRewardPresenter's page). */
interface ArticleRewardView : BaseMvpContract.IMvpView {
    /** The rows of one page (a first page with nobody shows one empty-state row); null after a failed load. */
    fun showList(list: List<Any>?)
}
