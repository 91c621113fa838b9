/*
 * Keeps an author row's follow state in step with UserFollowManager. While the presenter is bound
 * to the self-refresh adapter, it is registered under the author's uid. An update for that uid
 * writes the new state into itemData and calls refreshSelf. Unbinding removes the same
 * registration.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.LiaoAuthorModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(VArticleAuthorInfoVh::class)
class ArticleAuthorFollowPresenter(info: LiaoAuthorModel) :
    BaseSelfRefreshPresenter<LiaoAuthorModel>(info), UpdateCallback {
    override fun onUpdate(id: String, state: Int) {
        if (itemData?.uid == id) {
            itemData?.followState = state
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        // Registration and removal both key on itemData?.uid, so the uid must stay the same
        // between bind and unbind.
        UserFollowManager.instance.addListener(itemData?.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instance.removeListener(itemData?.uid, this)
    }
}
