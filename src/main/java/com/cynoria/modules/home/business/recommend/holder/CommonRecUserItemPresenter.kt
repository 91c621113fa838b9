/*
 * Self-refreshing presenter for one article author that tracks follow-state changes. While bound
 * to the self-refresh adapter it is registered with UserFollowManager under the author id. Updates
 * for that id are written into the model and trigger a redraw of this item only.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(CommonRecUserItemVh::class)
class CommonRecUserItemPresenter(itemData: ArticleAuthorModel?) :
    BaseSelfRefreshPresenter<ArticleAuthorModel>(itemData), UpdateCallback {

    val helper: FollowActionHelper<CommonRecUserItemPresenter> = FollowActionHelper(this)
    var listener: ItemActionListener? = null

    /**
     * Updates for other ids are ignored; the new followState is stored on the model before
     * refreshSelf, so the redraw reads the new value.
     */
    override fun onUpdate(id: String, followState: Int) {
        if (getItemData()?.id == id) {
            getItemData()?.followState = followState
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Registration is keyed by the author id read at bind time; the unbind override passes the
        // same id and this instance to remove it.
        UserFollowManager.getInstance().registerCallback(getItemData()?.id,this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.getInstance().unregisterCallback(getItemData()?.id,this)
    }

}
