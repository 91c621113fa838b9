package com.cynoria.modules.businesscommon.article.detailnative.contract

import androidx.fragment.app.Fragment
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleDetailView
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleAuthorItemData

// ArticleDetailPresenter's names for the page's callbacks (ArticleDetailView). Extensions rather than interface
// members: the page's base fragment already has a protected dismissLoading().

internal fun ArticleDetailView.getHostFragment(): Fragment? = asFragment()

internal fun ArticleDetailView.setList(list: List<Any>?) = showArticleContent(list, null)

internal fun ArticleDetailView.showAuthor(item: ArticleAuthorItemData?, detail: ArticleDetailResp?) = onAuthorLoaded(item, detail)

internal fun ArticleDetailView.updateLikeState(isLike: Boolean, likeNum: Int, fromUser: Boolean = false) =
    showLikeState(isLike, likeNum, fromUser)

internal fun ArticleDetailView.updateCollectState(isCollect: Boolean, collectNum: Int, fromUser: Boolean = false) =
    showCollectState(isCollect, collectNum, fromUser)

internal fun ArticleDetailView.onCommentsRefreshed(success: Boolean, data: List<Any>?, hasMore: Boolean) =
    onCommentsLoaded(success, data, hasMore)

internal fun ArticleDetailView.onCommentsLoadedMore(success: Boolean, data: List<Any>?, hasMore: Boolean) =
    onMoreCommentsLoaded(success, data, hasMore)

internal fun ArticleDetailView.showCommentOptions(comment: ArticleCommentModel?) = showCommentMenu(comment)

internal fun ArticleDetailView.dismissLoading() = onRequestFinished()

/** The answer to ArticleUsableNumRequest (may this user unlock the article?). */
internal fun ArticleDetailView.onUsableNumResult(code: Int?, msg: String?) = onPayError(code, msg)

/** The answer to ArticleReduceNumRequest (one unlock used). */
internal fun ArticleDetailView.onReduceNumResult(code: Int?, msg: String?) = onRewardSent(code, msg)

/** A reward the wallet can't pay (5500): the wallet's page. */
internal fun ArticleDetailView.showRechargeGuide(url: String?) = openScheme(url)
