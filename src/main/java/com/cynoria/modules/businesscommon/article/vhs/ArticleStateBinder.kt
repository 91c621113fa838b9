/*
 * Keeps one presenter's article in step with follow and like changes. It registers as an observer
 * for the author's id and as a listener for the article id, updates the shared itemData in place
 * when a matching event arrives, and asks the presenter to redraw. Registration and removal both
 * read the ids from itemData at call time, so if those ids change between the two calls, removal
 * uses the new ids.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.modules.businesscommon.article.action.ArticleLikeManager
import com.cynoria.modules.businesscommon.article.action.ShareActionCallback
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

class ArticleStateBinder<T: BaseSelfRefreshPresenter<out CommonArticleModel>>(
    private val refer: T
): UpdateCallback, ShareActionCallback {

    class FollowResultCallback: ResultCallback {
        override fun onResult(success: Boolean, state: Int?) {

        }
    }

    /**
     * Events for other users are ignored; a null author never matches, because null never equals
     * the non-null userId.
     */
    override fun onUpdate(userId: String, newState: Int) {
        val author = refer.itemData?.author

        if (author?.id == userId) {
            author?.followState = newState
            refer.refreshSelf()
        }

    }

    override fun onAction(articleId: String, isLiked: Boolean, newLikeNum: Int) {

        val itemData = refer.itemData

        if (itemData?.articleId == articleId) {

            itemData?.setLikeState(isLiked)
            itemData?.likeNum = newLikeNum

            refer.refreshSelf()
        }

    }

    fun syncLikeState() {

        // The current like flag and count go to toggleLike; on a null result nothing is updated or
        // refreshed, otherwise the pair's first value becomes the like state and the second the
        // count.
        val likeResult = ArticleLikeManager.instanceLazy.toggleLike(
            refer.itemData?.articleId,
            refer.itemData?.isLike,
            refer.itemData?.likeNum
        )

        likeResult?.let {

            refer.itemData?.setLikeState(it.first)
            refer.itemData?.likeNum = it.second

            refer.refreshSelf()
        }
    }

    /** The rows' like button. */
    fun onLikeClick() = syncLikeState()

    /** The rows' follow button. */
    fun onFollowClick(position: Int? = null) = toggleFollow()

    fun toggleFollow(startX: Int? = null, startY: Int? = null) {
        val author = refer.itemData?.author

        // Only states 0 and 1 flip, so 0 requests 1 and 1 requests 0; a null or any other state
        // returns without sending a request.
        val targetState = when (author?.followState) {
            0 -> 1
            1 -> 0
            else -> {

                return
            }
        }

        // 发起关注请求，传入结果回调
        UserFollowManager.instance.requestFollow(
            author?.id,
            targetState,
            FollowResultCallback()
        )
    }


    fun registerListeners() {
        UserFollowManager.instance.addObserver(
            userId = refer.itemData?.author?.id,
            listener = this
        )

        ArticleLikeManager.instanceLazy.addListener(
            articleId = refer.itemData?.articleId,
            listener = this
        )
    }


    fun unregisterListeners() {
        UserFollowManager.instance.removeObserver(
            userId = refer.itemData?.author?.id,
            listener = this
        )

        ArticleLikeManager.instanceLazy.removeListener(
            refer.itemData?.articleId,
            this
        )
    }

}
