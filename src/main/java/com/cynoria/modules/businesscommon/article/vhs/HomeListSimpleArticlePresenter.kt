/*
 * Presenter for a home list article item that tracks its author's follow state. While bound to the
 * self-refresh adapter, it is registered with UserFollowManager under the author's id. Each
 * matching update is copied into the model, and then the item redraws itself.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

/**
 * 首页图文类型 Presenter
 */
@RenderedViewHolder(HomeListSimpleArticleVh::class)
open class HomeListSimpleArticlePresenter(itemData: CommonArticleModel) :
    BaseSelfRefreshPresenter<CommonArticleModel>(itemData), UpdateCallback {

    var followClickListener: ((presenter: HomeListSimpleArticlePresenter, followState: Int) -> Unit)? =
        null

    var actionListener: ArticleItemBinder? = null

    /**
     * 是否显示标题
     */
    var isTitleVisible: Boolean = true

    /**
     * 是否展示 点赞 评论按钮
     */
    var isActionEnabled = true

    /**
     * item选中状态变化
     */
    fun onSelectedChanged(isSelected: Boolean) {
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()

        // Registered after the base class binding; removeCallback in unbindToSelfRefreshAdapter
        // uses the same author id lookup to undo it.
        UserFollowManager.get()
            .addCallback(itemData?.author?.id, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()

        UserFollowManager.get()
            .removeCallback(itemData?.author?.id, this)
    }

    /**
     * Updates for other ids leave the item untouched. The state is written into the model first so
     * that refreshSelf renders the new value.
     */
    override fun onUpdate(id: String, isFollowed: Int) {
        if (itemData?.author?.id == id) {
            itemData?.author?.followState = isFollowed
            refreshSelf()
        }
    }

}
