/*
 * Pages through a user's video list and shows it in a PersonDetailListRefreshView. loadVideoList
 * sets the page counter and runs fetchVideos on an IO thread, then applyVideos or applyVideosError
 * update the view on the main thread. On a refresh, a statistics header built from userModel's
 * tags goes to showHistoryData and the videos or one message row go to showNewData. On a
 * load-more, only the video rows are appended, and a failed load-more steps the page back so the
 * next one retries it.
 */
package com.cynoria.modules.mine.business.persondetail.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.find.tabvideo.model.Tags
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.vhs.VideoOtherRecAnchorItemPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.mine.business.persondetail.model.UserVideoListRequest
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailListRefreshView
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonVideoPredictStatisticsPresenter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * userModel supplies only the tags for the statistics header; the list owner is the anchorId
 * passed to each load.
 */
class PersonVideoPresenter(val userModel: VideoRecMatchModel?) : BaseMvpContract.IMvpPresenter {

    private var view: PersonDetailListRefreshView? = null
    private var disposable: Disposable? = null
    private var page = 1
    /**
     * Returns the list, which is null unless the response succeeded, together with the raw
     * response so that applyVideos can show the request's error message.
     */
    private fun fetchVideos(anchorId: String?, it: String): Pair<List<VideoRecMatchModel>?, Response<List<VideoRecMatchModel>?>> {
        val response =
            NetworkClient.getInstance().syncRequest(
                UserVideoListRequest(
                    uid = anchorId,
                    page = page,
                ),
                UserVideoListRequest.responseType(),
            )
        val list = if (response != null && response.isSucceed) {
            response.get()
        } else {
            null
        }
        return Pair(list, response)
    }

    private fun applyVideos(
        isRefresh: Boolean,
        pair: Pair<List<VideoRecMatchModel>?, Response<List<VideoRecMatchModel>?>>,
    ) {
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (!isRefresh && pair.first == null) page--
        val recView = view ?: return
        // The header is built on every result but is only shown on a refresh.
        val tags = arrayListOf<Any>()
        tags.addAll(buildTagItems(userModel?.tags, pair.first))
        val results = ArrayList<Any>()
        results.addAll(buildVideoItems(pair.first))
        if (isRefresh) {
            view?.showHistoryData(tags)
            view?.showNewData(
                if (results.isEmpty()) {
                    // An empty or failed refresh shows one message row: the exception message when
                    // the response carries one, otherwise the no-videos text.
                    Collections.singletonList(
                        EmptyStateFactory.createMessageEmpty(
                            false,
                            message = if (null != pair.second.exception) {
                                (pair.second.exception as BusinessRequestException)
                                    .msg.toString()
                            } else {
                                "还没有任何视频哦"
                            },
                        ),
                    )
                } else {
                    results
                },
            )
        } else {
            recView.showMoreData(results)
        }
        view?.setRefreshing(true)
    }

    private fun applyVideosError(
        isRefresh: Boolean,
        throwable: Throwable,
    ) {
        // The page is stepped back before the view check, so the counter stays in step even if the
        // view is already gone.
        if (!isRefresh) page--
        val recView = view ?: return
        if (isRefresh) {
            // An error clears the list on a refresh, or appends nothing on a load-more.
            recView.showNewData(Collections.emptyList())
        } else {
            recView.showMoreData(Collections.emptyList())
        }
        view?.setRefreshing(false)
    }

    /**
     * Wraps each video in an item presenter tagged with the personVideo scene; null or empty input
     * gives an empty list.
     */
    private fun buildVideoItems(list: List<VideoRecMatchModel>?): List<Any> {
        val data = arrayListOf<Any>()
        if (list.isNullOrEmpty()) {
            return data
        }

        list.forEach {
            data.add(
                VideoOtherRecAnchorItemPresenter(
                    model = it,
                    fromScene = "personVideo",
                ),
            )
        }

        return data
    }

    /**
     * Adds the statistics presenter only when tags exist and the page has at least one video, so a
     * user with no videos gets no header.
     */
    private fun buildTagItems(
        tags: Tags?,
        list: List<VideoRecMatchModel>?,
    ): List<Any> {
        val data = arrayListOf<Any>()
        if (list.isNullOrEmpty()) {
            return data
        }
        if (tags == null) {
            return data
        }

        data.add(
            PersonVideoPredictStatisticsPresenter(
                tags = tags,
            ),
        )

        return data
    }

    fun attachView(view: PersonDetailListRefreshView) {
        this.view = view
        MainSpManager.instance.onPersonVideoAttached()
    }

    fun loadVideoList(
        isRefresh: Boolean,
        anchorId: String?,
    ) {
        // A refresh restarts at page 1 and a load-more moves to page + 1 before fetchVideos reads
        // it.
        page =
            if (isRefresh) {
                1
            } else {
                page + 1
            }
        // Only the latest subscription is kept, and onDestroy disposes that one.
        disposable =
            Observable.just("")
                .map { fetchVideos(anchorId, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { applyVideos(isRefresh, it) },
                    { applyVideosError(isRefresh, it) },
                )
    }

    /**
     * Clearing view makes results still in flight return early, after any page step-back they
     * make.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(disposable)
    }
}
