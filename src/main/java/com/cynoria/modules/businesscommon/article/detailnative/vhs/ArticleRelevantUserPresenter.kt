/*
 * Wraps an optional user model as a self-refreshing list item that tracks follow state. Its
 * FollowHandler is registered on bind to the self-refresh adapter and unregistered on unbind. Each
 * update whose id matches this user is written into the model, and the item then redraws itself.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.action.FollowHandler
import com.cynoria.modules.businesscommon.article.action.FollowSource
import com.cynoria.modules.businesscommon.model.CommonUserModel

@RenderedViewHolder(ArticleRelevantUserItemVh::class)
class ArticleRelevantUserPresenter(private val model: CommonUserModel?) : BaseSelfRefreshPresenter<CommonUserModel?>(model),
    FollowSource {

    /**
     * Because id is non-null, a match proves model is non-null, so the next line can skip the safe
     * call.
     */
    override fun onFollowUpdated(id: String, state: Int) {
        if (model?.id == id) {
            model.followState = state // 更新内部模型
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

    val followAction = FollowHandler(this)

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        followAction.unregisterFollowListener() // 解绑监听
    }
}
