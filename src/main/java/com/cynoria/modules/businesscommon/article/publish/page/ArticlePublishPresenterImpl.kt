/*
 * Loads the match linked to a post and hands finished posts off for publishing. loadData answers
 * the view once per call with onMatchInfoLoaded, and it passes null match data both when there is
 * no match id and when the request fails. publishArticle packs the page's fields, together with
 * the constructor's circle id, into an ArticlePublishTask and submits it to
 * ArticlePublishManager's instance; the view gets no answer. The view is null before attachView
 * and after onDestroy, and every callback goes through it with ?., so a late answer then reaches
 * nothing.
 */
package com.cynoria.modules.businesscommon.article.publish.page

import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoRequest
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticlePublishManager
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticlePublishTask
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The publish page's presenter: [ballCircleId] is the circle the post goes to, [matchId] the match a prediction is
 * about. Publishing hands an ArticlePublishTask to ArticlePublishManager, which posts it in the background.
 */
class ArticlePublishPresenterImpl(
    private val ballCircleId: String?,
    private val sportId: String,
    private val matchId: String?
) : ArticlePublishPresenter {

    private var view: ArticlePublishView? = null

    override fun attachView(view: ArticlePublishView) {
        this.view = view
    }

    override fun loadData() {
        // Without a match id, no request is made and the page gets null at once.
        if (matchId.isNullOrEmpty()) {
            view?.onMatchInfoLoaded(null, null)
            return
        }
        NetworkClient.getInstance().requestAsync(MatchBaseInfoRequest(sportId, matchId),
            object : BusinessResponseCallback<MatchBaseInfoResponse>() {
                override fun onSuccess(data: MatchBaseInfoResponse?) {
                    // This class always passes null as the first argument.
                    view?.onMatchInfoLoaded(null, data)
                }

                override fun onError(e: Exception?, bre: BusinessRequestException?) {
                    view?.onMatchInfoLoaded(null, null)
                }
            })
    }

    override fun publishArticle(
        type: ArticleType,
        title: String?,
        content: String?,
        sportId: String,
        matchId: String?,
        playType: ArticlePredictPlayType?,
        predictResult: ArticlePredictPlayResult?,
        photos: List<TempPicItemPresenter>?
    ) {
        // The task uses this method's sportId and matchId, not the constructor's, which only
        // loadData reads. A null ballCircleId gives a null list, and any other gives a one-element
        // list. Photos with a null path are dropped: three rows, one of them without a path, give
        // two paths.
        val task = ArticlePublishTask(
            type, title, content, sportId, matchId, playType, predictResult,
            ballCircleId?.let { listOf(it) }, photos?.mapNotNull { it.path }
        )
        ArticlePublishManager.getInstance().submitTask(task)
    }

    override fun onDestroy() {
        // From here on, a request that is still pending finds view null, and its answer is
        // dropped.
        view = null
    }
}
