/*
 * Declares what the publish page asks of its presenter. The page calls attachView first, then
 * loadData for the linked match. publishArticle hands off a finished post and returns nothing, so
 * its result never reaches the page through this interface.
 */
package com.cynoria.modules.businesscommon.article.publish.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

interface ArticlePublishPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: ArticlePublishView)

    /** Loads the linked match (when the page has a match id) and hands it to onMatchInfoLoaded. */
    fun loadData()

    /**
     * sportId must be non-null, while every other field may be null. Pictures are passed as their
     * page rows, not as paths.
     */
    fun publishArticle(
        type: ArticleType,
        title: String?,
        content: String?,
        sportId: String,
        matchId: String?,
        playType: ArticlePredictPlayType?,
        predictResult: ArticlePredictPlayResult?,
        photos: List<TempPicItemPresenter>?
    )
}
