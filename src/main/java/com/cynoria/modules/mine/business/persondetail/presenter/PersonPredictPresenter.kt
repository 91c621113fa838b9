/*
 * Loads a user's vote list page by page and shows it in a PersonPredictListView. loadData moves
 * the page counter, requestVotes runs the blocking request on an IO thread, and applyVotes or
 * applyVotesError update the view on the main thread. A first page is built into items with an
 * optional image header presenter, a section title and one row per vote. Later pages produce only
 * row presenters and also append their votes to the header presenter kept from the first page.
 * bindView must be called before loading, since results are dropped while view is null.
 */
package com.cynoria.modules.mine.business.persondetail.presenter

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.mine.business.persondetail.model.VoteListRequest
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailPredictPresenter
import com.cynoria.modules.mine.business.persondetail.page.PersonPredictListView
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonVoteArticleItemPresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonVoteArticleTitlePresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonVoteTitlePresenter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * userId names whose votes are listed, and through UserLoginManager it also picks which empty
 * message the first page shows.
 */
class PersonPredictPresenter(val userId: String?) : PersonDetailPredictPresenter {

    private var view: PersonPredictListView? = null
    private var disposable: Disposable? = null
    /**
     * Created in addVoteItems when a first page has a vote with a non-empty hit image URL;
     * buildVoteItems appends later pages' votes to it.
     */
    private var voteTitlePresenter: PersonVoteTitlePresenter? = null
    /**
     * Rows of the first page; cleared and rebuilt on each page-1 result, then passed to showList.
     */
    private var items = arrayListOf<Any>()
    private var page = 1
    private fun requestVotes() {
        disposable = Observable.just("")
            .map { fetchVotes(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyVotes(it) },
                { applyVotesError(it) },
            )
    }

    /**
     * Blocking request for the current page value; an unsuccessful response gives a Holder with a
     * null value, which applyVotes handles like an empty page.
     */
    private fun fetchVotes(it: String): Holder<List<ArticlePredictMatchModel>?> {
        val response = NetworkClient.getInstance().syncRequest(
            VoteListRequest(
                uid = userId,
                page = page,
            ),
            VoteListRequest.responseType(),
        )
        val list = if (response.isSucceed) response.get() else null
        return Holder(list)
    }

    private fun applyVotes(holder: Holder<List<ArticlePredictMatchModel>?>) {
        val predictView = view ?: return
        // Page 1 rebuilds the whole list; when it comes out empty, the message differs between the
        // signed-in user's own page and someone else's.
        if (page == 1) {
            items.clear()
            addVoteItems(holder.value)
            if (items.isEmpty()) {
                view?.showList(
                    if (UserLoginManager.instance.isCurrentUser(userId))
                        Collections.singletonList(
                            EmptyStateFactory.createMessageEmpty(
                                false,
                                message =
                                "您还没有投票哟~\n请到比赛详情页的分析栏目进行投票",
                            ),
                        )
                    else
                        Collections.singletonList(
                            EmptyStateFactory.createMessageEmpty(
                                false,
                                message = "TA还没有投票哟~",
                            ),
                        ),
                )
            } else {
                view?.showList(
                    items,
                )
            }
        } else {
            // Later pages append only row presenters; a null or empty result appends nothing and
            // leaves the page counter advanced.
            val showItems = if (holder.value.isNullOrEmpty()) {
                arrayListOf()
            } else {
                buildVoteItems(holder.value)
            }
            view?.showMoreList(
                showItems,
            )
        }
        predictView.setLoading(true)
    }

    private fun applyVotesError(throwable: Throwable) {
        val predictView = view ?: return
        // Only a failed load-more steps the page back; a failed first page shows a network error
        // placeholder instead.
        if (page > 1) {
            page--
            // null finishes the pending load-more and leaves paging open for the retry.
            predictView.showMoreList(null)
        } else {
            predictView.showList(
                Collections.singletonList(
                    EmptyStateFactory.createNetErrorEmpty(false),
                ),
            )
        }
        predictView.setLoading(true)
    }

    /**
     * Expects a non-null list, which applyVotes ensures by checking isNullOrEmpty first. When a
     * header exists, the same votes are appended to it as well.
     */
    private fun buildVoteItems(
        list: List<ArticlePredictMatchModel>?,
    ): ArrayList<Any> {
        voteTitlePresenter?.appendItems(list!!)
        val data = arrayListOf<Any>()
        list!!.forEach {
            data.add(
                PersonVoteArticleItemPresenter(
                    matchModel = it,
                ),
            )
        }
        return data
    }

    /**
     * Example: three votes, the second with a hit image URL, give [header, section title, row,
     * row, row]; with no image URL the header is left out, and a null or empty list adds nothing.
     */
    private fun addVoteItems(list: List<ArticlePredictMatchModel>?) {
        var hasImg = false
        list?.forEach {
            if (it.predict?.hitImg?.url?.isNotEmpty() == true) {
                hasImg = true
                return@forEach
            }
        }
        if (hasImg) {
            // The header gets its own list holding every vote of this page, not only the ones with
            // images.
            val voteImgs = arrayListOf<ArticlePredictMatchModel>()
            list?.let {
                voteImgs.addAll(it)
            }
            voteTitlePresenter =
                PersonVoteTitlePresenter(
                    list =
                    voteImgs,
                )
            items.add(
                voteTitlePresenter!!,
            )
        }
        if (list.isNullOrEmpty()) {
            return
        }
        items.add(
            PersonVoteArticleTitlePresenter(
                uid = userId,
            ),
        )
        list.forEach {
            items.add(
                PersonVoteArticleItemPresenter(
                    matchModel = it,
                ),
            )
        }
    }

    /**
     * A refresh restarts at page 1 and a load-more moves one page on; fetchVotes reads the updated
     * page when its request runs.
     */
    override fun loadData(isRefresh: Boolean) {
        page =
            if (isRefresh) {
                1
            } else {
                page + 1
            }
        requestVotes()
    }

    /**
     * Clearing view makes a result still in flight return early in applyVotes or applyVotesError.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(disposable)
    }

    override fun bindView(view: PersonPredictListView) {
        this.view = view
    }
}
