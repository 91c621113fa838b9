/*
 * Loads the replies under one first-level comment page by page, opens a reply input screen, and
 * when a comment comes back marked to send, shows it in the list and publishes it. In loadComments
 * a blocking request runs on the io scheduler, CommentListBuilder turns the response into items,
 * and applyCommentsResponse updates the view on the main thread. The methods share page, hasMore,
 * the draft in inputCache and the view reference, which onDestroy clears. attachView must come
 * before replyToComment, because the input screen is launched from the view's host fragment.
 */
package com.cynoria.modules.businesscommon.article.comments

import android.app.Activity
import android.content.Intent
import com.cynoria.common.util.DateUtils
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.comments.model.AddCommentRequest
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentUserModel
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentsListResp
import com.cynoria.modules.businesscommon.article.comments.model.CommentListBuilder
import com.cynoria.modules.businesscommon.article.comments.model.SecondFloorCommentRequest
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentItem
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentListener
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentListener
import com.cynoria.modules.businesscommon.input.CommonInputCacheModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * articleId and firstCommentId go into every list and publish request, while firstCommentModel is
 * only read to decide whether the current user wrote the first comment.
 */
class ArticleCommentPresenterImpl(
    private val articleId: String?,
    private val firstCommentId: String?,
    private val firstCommentModel: ArticleCommentModel?,
) : ArticleCommentPresenter {

    /**
     * Holds a draft that came back unsent, so reopening a reply to the same comment restores it.
     */
    private var inputCache: CommonInputCacheModel? = null
    /**
     * Last page loaded successfully; it changes only on success, so a failed load-more asks for
     * the same next page again.
     */
    private var page = 1
    private var hasMore = true
    private var view: ArticleCommentView? = null

    private val voidHolder: Void? = null
    /**
     * A tap on an item or on part of an item opens the reply input for that comment, while a long
     * press only marks the comment as the reply target in the view.
     */
    private val commentCallback = object : ArticleCommentListener() {

        override fun onItemClicked(item: ArticleCommentItem?) {
            val itemData = (item?.itemData) ?: return
            replyToComment(itemData)
        }

        override fun onItemLongClicked(item: ArticleCommentItem?) {
            onItemReply(item)
        }

        override fun onItemPartClicked(item: ArticleCommentItem?, state: Int) {
            val itemData = (item?.itemData) ?: return
            replyToComment(itemData)
        }

    }

    fun getFirstCommentModel(): ArticleCommentModel? {
        return firstCommentModel
    }

    private fun onItemReply(item: ArticleCommentItem?) {
        view?.setReplyTarget(item?.itemData)
    }

    private fun loadCommentListForPage(
        reqModel: SecondFloorCommentRequest,
        commentCallback: ArticleCommentListener,
        voidArg: Void?,
        input: String,
    ): Holder<ArrayList<Any>> {
        // Runs on the io thread from loadComments; any exception thrown here reaches the error
        // consumer there, not the caller.
        val resp = NetworkClient.getInstance().requestSync(reqModel, ArticleCommentsListResp::class.java)
        // A failed or null response is raised as an error, so the error handler runs.
        val articleCommentsResp = if (resp != null && resp.isSucceed) {
            resp.get()
        } else {
            throw IllegalStateException("Comment page request failed")
        }
        // The items get the tap listener and the given inner listener from the builder.
        val commentItems = CommentListBuilder(commentCallback, voidArg as ArticleInnerCommentListener?)
            .buildCommentItems(articleCommentsResp)
        return Holder(commentItems)
    }

    private fun applyCommentsResponse(
        loadPage: Int,
        refresh: Boolean,
        data: Holder<ArrayList<Any>>,
    ) {
        // A detached view drops the result entirely, and page is not advanced either.
        if (view == null) return
        val articleCommentList = data.value ?: arrayListOf()
        this.page = loadPage
        // An empty page ends paging: loading page 3 with zero items sets page to 3 and hasMore to
        // false.
        hasMore = articleCommentList.isNotEmpty()
        if (refresh) {
            view?.showRefreshedComments(articleCommentList)
            view?.finishRefresh(true, hasMore)
        } else {
            view?.appendComments(articleCommentList)
            view?.finishLoadMore(true, hasMore)
        }
    }

    private fun applyCommentsError(refresh: Boolean, throwable: Throwable?) {
        // A failed refresh turns off paging, while a failed load-more keeps hasMore and page, so
        // the next attempt retries the same page.
        if (refresh) {
            hasMore = false
            view?.finishRefresh(false, false)
        } else {
            view?.finishLoadMore(false, hasMore)
        }
    }

    override fun attachView(view: ArticleCommentView) {
        this.view = view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code that replyToComment passes to the input screen; any other
        // request code or result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            processCommentInputResult(data)
        }
    }

    // Shows the sent comment in the list right away, then publishes it.
    private fun processCommentInputResult(data: Intent?) {
        // With no comment in the result, any earlier draft is discarded.
        val inputModel: CommonInputCacheModel? = data?.getSerializableExtra("result_comment") as? CommonInputCacheModel
        if (inputModel == null) {
            inputCache = null
            return
        }
        // Text that was typed but not sent is kept as a draft for replyToComment to reuse.
        if (!inputModel.toSend) {
            inputCache = inputModel
            return
        }

        val commentModel = ArticleCommentModel()
        // The local copy of the comment takes the logged-in user's profile fields, each null if no
        // profile is returned.
        val userModel = UserLoginManager.getInstance().getUserBaseInfo()
        val authorModel = ArticleCommentUserModel()
        authorModel.avatar = userModel?.avatar
        authorModel.nickName = userModel?.nickName
        authorModel.role = userModel?.role
        authorModel.level = userModel?.level
        // isAuthor is 1 only when the current user is the author of the first comment.
        commentModel.isAuthor = if (UserLoginManager.getInstance().isCurrentUser(getFirstCommentModel()?.author?.id)) 1 else 0
        commentModel.author = authorModel
        commentModel.comment = inputModel.tempContent
        commentModel.createTime = DateUtils.currentTimeSeconds()
        commentModel.relationModel = inputModel.secondCommentModel

        // The item is inserted before the publish request answers, expanded and with a summary
        // span built from the comment's relation model.
        val presenter = ArticleCommentItem(commentModel)
        presenter.isExpanded = true
        presenter.summary = commentModel.genReferCommentSpan()
        view?.insertCommentItem(presenter)

        // The request names the article, the text, the first comment and the reply's target
        // comment, and is tagged with this presenter.
        val reqModel = AddCommentRequest(articleId, inputModel.tempContent, firstCommentId, inputModel.secondCommentId)
        reqModel.setTag(this)
        NetworkClient.getInstance().requestAsync(reqModel, object : BusinessResponseCallback<Any>() {
            override fun onError(e: java.lang.Exception?, err: BusinessRequestException?) {
                ArenaToast.toast("发布失败")
            }

            override fun onSuccess(data: Any?) {
                ArenaToast.toast(R.string.common_article_comment_publish_toast)
            }
        })
        // Once sent, the draft is cleared whatever the request's outcome.
        inputCache = null
    }

    override fun loadComments(refresh: Boolean) {
        // Example: after page 2 has loaded, a load-more asks for page 3, while any refresh asks
        // for page 1.
        val loadPage = if (refresh) 1 else page + 1
        val reqModel = SecondFloorCommentRequest(articleId, firstCommentId, loadPage)
        // The empty string only starts the chain; the load runs in map on the io scheduler and the
        // result is delivered on the main thread.
        Observable.just("")
            .map { loadCommentListForPage(reqModel, commentCallback, voidHolder, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyCommentsResponse(loadPage, refresh, it) }, { e -> applyCommentsError(refresh, e) })
    }

    override fun onDestroy() {
        // Results still in flight then return early in applyCommentsResponse, and error handling
        // goes through safe calls.
        view = null
    }

    override fun replyToComment(model: ArticleCommentModel?) {
        val headerValue = model?.author?.nickName
        // The draft is reused only when it targets the same comment id, and a null model also
        // matches a draft whose target id is null.
        val tempModel = if (inputCache != null && model?.commentId == inputCache?.secondCommentId) {
            inputCache!!
        } else {
            CommonInputCacheModel()
        }
        tempModel.articleId = articleId
        tempModel.firstCommentId = firstCommentId
        tempModel.secondCommentId = model?.commentId
        tempModel.secondCommentModel = model
        // A blank or missing nickname leaves the hint null instead of a reply prefix with no name.
        tempModel.hint = if (headerValue.isNullOrBlank()) null else "回复@$headerValue"
        ArticleCommentUtil.launchInputAct(view?.getHostFragment(), 100, tempModel)
    }

}
