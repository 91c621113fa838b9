package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ArticleRewardUserIconVh::class)
class ArticleRewardUserIconPresenter(
    val articleId: String?,
    avatarList: ArrayList<String>?
) : BaseSelfRefreshPresenter<ArrayList<String>>(avatarList) {

    /**
     * Replaces the avatar list and redraws only this item; passing null leaves the holder with no
     * avatars.
     */
    fun updateAvatars(list: ArrayList<String>?) {
        setItemData(list)
        refreshSelf()
    }
}
