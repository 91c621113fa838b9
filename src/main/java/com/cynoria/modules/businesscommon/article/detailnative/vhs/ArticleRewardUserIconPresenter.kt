/*
 * Presenter for the reward avatar row, rendered by ArticleRewardUserIconVh, whose item data is the
 * nullable avatar list.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ArticleRewardUserIconVh::class)
class ArticleRewardUserIconPresenter(
    val articleId: String?,
    avatarList: MutableList<String?>?
) : BaseSelfRefreshPresenter<MutableList<String?>>(avatarList) {

    fun updateAvatars(list: MutableList<String?>?) {
        // The new list is stored before the refresh is requested, so the refresh works from the
        // replaced data.
        setItemData(list)
        refreshSelf()
    }
}
