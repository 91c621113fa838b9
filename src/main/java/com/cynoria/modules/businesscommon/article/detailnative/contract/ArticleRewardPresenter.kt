/*
 * Loads an article's reward list page by page and shows it in an attached ArticleRewardView.
 * loadRewardList sets the page, runs requestRewardList on the io scheduler and hands the result,
 * on the main thread, to handleRewardList or handleRewardError. The request and both handlers all
 * read the shared page counter. Results that arrive with no view attached are dropped, so
 * attachView must be called first.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListBean
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleRewardView
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRewardUserItemPresenter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.network.client.NetworkClient
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 打赏列表
 */
class ArticleRewardPresenter(
    private val articleId: String?,
    private val type:String?,
) : BaseMvpContract.IMvpPresenter {
    private var view:ArticleRewardView? = null
    private var page:Int = 1
    private var disposable: Disposable? = null

    fun getType():String? = type

    fun loadRewardList(refresh:Boolean) {
        // Example: after pages 1 and 2, passing false requests page 3 and passing true goes back
        // to 1.
        page = if(refresh) 1 else page+1

        // The emitted value only starts the chain; requestRewardList ignores it.
        disposable = Observable.just("")
            .map(::requestRewardList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleRewardList, ::handleRewardError)
    }

    /**
     * Runs off the calling thread; a null or unsuccessful response is raised as an error.
     */
    private fun requestRewardList(input: String): Holder<ArticleRewardListResponse?>{
        val response: Response<ArticleRewardListResponse>? = NetworkClient.getInstance().request(
            ArticleRewardListRequest(articleId, page,getType()),
            ArticleRewardListResponse::class.java
        )
        if(response == null || !response.isSucceed) throw IllegalStateException("reward list request failed")
        // Holder lets a null body pass through, since RxJava 2 rejects null values returned from
        // map.
        return Holder(response.get())
    }

    private fun handleRewardList(holder:Holder<ArticleRewardListResponse?>) {
        view ?: return
        val list = toRewardItems(holder.value?.list)
        // Only the first page turns an empty result into a single empty-state item; later pages
        // pass an empty list on as is.
        if (page == 1) {
            if (list.isEmpty()) {
                view?.showList(listOf(EmptyStateFactory.createMessage("")))
            } else {
                view?.showList(list)
            }
        }else{
            view?.showList(list)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleRewardError(throwable: Throwable) {
        view ?: return
        // Undoes the increment so the next load-more retries that page: a failed page 3 leaves
        // page at 2.
        if(page > 1) page--
        view?.showList(null)
    }

    private fun toRewardItems(list: List<ArticleRewardListBean>?): ArrayList<Any> {
        val baseItems = ArrayList<Any>()
        list?.forEach {
            baseItems.add(ArticleRewardUserItemPresenter(it))
        }
        return baseItems
    }

    fun attachView(view: ArticleRewardView) {
        this.view = view
    }

    override fun onDestroy() {
        this.view = null
    }
}
