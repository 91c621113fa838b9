/*
 * Fetches a tab response over the network, fills each article in it with its like list from a
 * second request, and can also fetch a recommended-authors list alongside it. load is the entry
 * point. fetchTabsResponse and fetchAuthors each wrap a blocking request in
 * Observable.just(...).map with subscribeOn(Schedulers.io()), so no request runs until the
 * returned Observable is subscribed. The opaque value passes through untouched as the first Triple
 * element, so a caller can match a result to its request. A missing or unsuccessful response gives
 * null fields rather than an error, but an exception thrown inside a map reaches the subscriber as
 * onError.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.model.ThumbPicsRequest
import com.cynoria.modules.businesscommon.model.BaserUserModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.model.PredictUserRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the recommend tab response and, when asked, the recommended authors list.
 */
object HomeRecommendRepository {

    /**
     * When isNormalTab is true, zip waits for the tab and author streams, which each emit once,
     * and merges them into one Triple. Otherwise the third element is null. Because zip fails when
     * either source fails, an error in the author request also fails the tab load.
     */
    fun <T : Any> load(
        opaque: T?,
        reqModel: BaseRequest,
        isNormalTab: Boolean = false
    ): Observable<Triple<T?, HomeTabsResponse?, List<ArticleAuthorModel?>?>> {
        val tabsObs = fetchTabsResponse(opaque, reqModel)
        return if (isNormalTab) {
            val authorsObs = fetchAuthors()
            // The authors come wrapped in a Holder so that a null list can still be emitted, since
            // RxJava 2 forbids null items; authors.value unwraps the possibly null list.
            Observable.zip(tabsObs, authorsObs) { tabs, authors ->
                Triple(tabs.first, tabs.second, authors.value)
            }
        } else {
            tabsObs.map { tabs -> Triple(tabs.first, tabs.second, null) }
        }
    }

    private fun <T : Any> fetchTabsResponse(
        opaque: T?,
        reqModel: BaseRequest
    ): Observable<Pair<T?, HomeTabsResponse?>> {
        return Observable.just(reqModel)
            .map { req ->
                val holder = NetworkClient.getInstance()
                    .newTypedRequest(reqModel, HomeTabsResponse::class.java)
                // resp is null when the holder is null or not successful. The like-list step below
                // is then skipped and the map emits Pair(opaque, null).
                val resp = if (holder != null && holder.isSucceed) holder.get() else null

                // Fill in each article's like list
                val articles = ArrayList<CommonArticleModel>()
                val ids = ArrayList<String>()
                val list = resp?.list
                list?.forEach { item ->
                    val article = item?.data as? CommonArticleModel
                    val articleId = article?.articleId
                    if (article != null && !articleId.isNullOrBlank()) {
                        articles.add(article)
                        ids.add(articleId)
                    }
                }

                // This checks the raw response list, not ids, so the like request is still sent
                // when every item was filtered out and ids is empty.
                if (!list.isNullOrEmpty()) {
                    val thumbHolder = NetworkClient.getInstance().newTypedRequest(
                        ThumbPicsRequest(ids),
                        ThumbPicsRequest.responseType()
                    )
                    // The response is cast unchecked to a map keyed by article id. An article
                    // whose id has no entry in the map gets setUserLikeList(null).
                    val map = thumbHolder?.get() as Map<String, Any>?
                    if (!map.isNullOrEmpty()) {
                        for (article in articles) {
                            val aid = article.articleId ?: ""
                            article.setUserLikeList(map[aid] as List<BaserUserModel>?)
                        }
                    }
                }

                // The caller's opaque value is returned unchanged next to the response.
                Pair(opaque, resp)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchAuthors(): Observable<Holder<List<ArticleAuthorModel?>?>> {
        // The "" only supplies one emission to trigger the map below; its value is never read.
        return Observable.just("")
            .map { _ ->
                val eType = PredictUserRequest.responseType()
                val holder = NetworkClient.getInstance().newTypedRequest(PredictUserRequest(), eType)
                // A null or unsuccessful holder gives a null list, which is still wrapped so that
                // the stream emits one item.
                val list = if (holder != null && holder.isSucceed) holder.get() else null
                Holder<List<ArticleAuthorModel?>?>(list)
            }
            .subscribeOn(Schedulers.io())
    }
}
