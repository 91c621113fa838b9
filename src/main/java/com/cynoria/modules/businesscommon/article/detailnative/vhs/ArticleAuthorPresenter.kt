/*
 * Wraps an optional user model as a self-refreshing list item that tracks follow state. A
 * FollowHandler listens only while the presenter is bound to the self-refresh adapter. Each follow
 * update for this user is written into the model, passed to the constructor's callback, and then
 * redrawn through refreshSelf.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.action.FollowHandler
import com.cynoria.modules.businesscommon.article.action.FollowSource
import com.cynoria.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(ArticleAuthorItemVh::class)
class ArticleAuthorPresenter(private val model: CommonUserModel?, private val followCallback: (followStatus: Int) -> Unit) :
    BaseSelfRefreshPresenter<CommonUserModel?>(model), FollowSource {

    /**
     * Updates for other ids are ignored, and with a null model no id can match.
     */
    override fun onFollowUpdated(id: String, state: Int) {
        if (model?.id == id) {
            model?.followState = state // 更新内部模型
            followCallback(state)
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        followAction.registerFollowListener() // 绑定监听
    }

    override val followId: String? get() {
        return model?.id
    }

    override val followState: Int? get() {
        return model?.followState
    }

    /**
     * Built with this presenter as its FollowSource, so it reads followId and followState from the
     * live model.
     */
    val followAction = FollowHandler(this)

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        followAction.unregisterFollowListener() // 解绑监听
    }
}
