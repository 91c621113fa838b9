package com.cynoria.modules.businesscommon.article.comments.view

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.action.ArticleCommentLikeManager
import com.cynoria.modules.businesscommon.article.action.ShareEventCallback
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel

@RenderedViewHolder(ArticleCommentItemVh::class)
open class ArticleCommentPresenter(model: ArticleCommentModel?) :
    BaseSelfRefreshPresenter<ArticleCommentModel>(model), ShareEventCallback {

    var isExpanded = false
    var summary: CharSequence? = null

    var isVisible = true
    var isRepliesVisible = false
    var extraItems: List<Any?>? = null
    var listener: ArticleCommentListener? = null
    var isLoaded = false
    /**
     * Subscribes to like changes for this comment while the item is bound to the self-refreshing
     * adapter.
     */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        ArticleCommentLikeManager.getInstanceLazy()
            .addListener(getItemData()?.articleId, getItemData()?.commentId, this)
        //点赞变更，刷新化
    }

    /**
     * Must mirror the subscribe with the same ids, or the manager keeps this presenter registered.
     */
    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        ArticleCommentLikeManager.getInstanceLazy()
            .removeListener(getItemData()?.articleId, getItemData()?.commentId, this)
    }

    var isHighlighted = false

    override fun onEvent(articleId: String?, commentId: String?, like: Boolean, likeNum: Int) {
        // Ignores events with null ids or for other comments, since one event may reach several
        // presenters.
        if (articleId != null && commentId != null &&
            articleId == getItemData()?.articleId && commentId == getItemData()?.commentId
        ) {
            // Likes are stored as the strings "1" and "0", and the count as its decimal text.
            getItemData()?.likeStatus = if (like) "1" else "0"
            getItemData()?.likeNum = "$likeNum"
            refreshSelf()
        }
    }

    var isLiked: Boolean = false

}
