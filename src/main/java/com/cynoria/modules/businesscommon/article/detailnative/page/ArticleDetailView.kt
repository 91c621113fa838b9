package com.cynoria.modules.businesscommon.article.detailnative.page

import androidx.fragment.app.Fragment
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleAuthorItemData

/**
 * The article page as ArticleDetailPresenter sees it (NativeArticleDetailFragment). The presenter reaches these
 * under its own names too: see the extensions in ArticleDetailViewNames.kt.
 */
interface ArticleDetailView : BaseMvpContract.IMvpView {
    fun asFragment(): Fragment

    /** The body blocks (title, author, text, pictures, ads...); null clears them. */
    fun showArticleContent(data: List<Any>?, pageTitle: String?)

    /** A failure with a message shows it in the empty view, one without shows the error view. */
    fun onDetailLoaded(success: Boolean, errmsg: String?)

    fun onAuthorLoaded(item: ArticleAuthorItemData?, detail: ArticleDetailResp?)

    fun showLikeState(isLike: Boolean, likeNum: Int, fromUser: Boolean)

    fun showCollectState(isCollect: Boolean, collectNum: Int, fromUser: Boolean)

    fun onCommentsLoaded(success: Boolean, data: List<Any>?, hasMore: Boolean)

    fun onMoreCommentsLoaded(success: Boolean, data: List<Any>?, hasMore: Boolean)

    fun onRequestStarted(type: Int?)

    fun onRequestFinished()

    /** The answer to an unlock request: 6201 asks to confirm using an unlock, 6202 offers the VIP page. */
    fun onPayError(errno: Int?, errmsg: String?)

    /** The answer to a confirmed unlock: 0 and 6203 reload the article. */
    fun onRewardSent(errno: Int?, errmsg: String?)

    fun openScheme(url: String?)

    fun showCommentMenu(comment: ArticleCommentModel?)
}
