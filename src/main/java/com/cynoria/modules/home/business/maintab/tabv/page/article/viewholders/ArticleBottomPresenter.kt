/*
 * Holds the state behind an article's bottom bar: a list of reward avatars and the like and
 * collect flags. updateAvatarList rebuilds the avatar list and calls refreshSelf. The like and
 * collect setters only store values for the view holder to read.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.VArticleLikeCollectStateResponse
import com.cynoria.modules.mine.service.UserLoginManager

@RenderedViewHolder(VArticleBottomPartVh::class)
class ArticleBottomPresenter(
    info: VArticleDetailBaseInfo,
    rewardConfig: ArticleRewardConfigResponse?,
    avatarList: List<String?>?,
    private val rewardClick: (ArticleRewardConfigResponse) -> Unit
) : BaseSelfRefreshPresenter<VArticleDetailBaseInfo>(info) {

    /**
     * Starts as the constructor's list and is replaced by a new list in updateAvatarList, never
     * changed in place.
     */
    private var rewardList = avatarList

    // Puts the current user's avatar at the front of the reward list.
    fun updateAvatarList() {
        // Copies into a fresh list so the caller's list is left untouched. For example,
        // ["a","u","b"] with user avatar "u" becomes ["u","a","b"], and remove drops only the
        // first "u". With no avatar url, null is still inserted at index 0.
        val avatarList = mutableListOf<String?>()
        if (rewardList?.isNotEmpty() == true) {
            avatarList.addAll(rewardList!!)
        }
        val userAvatar = UserLoginManager.instanceHolder.userBaseInfo?.avatar?.url
        if (!userAvatar.isNullOrEmpty() && avatarList.contains(userAvatar)) {
            avatarList.remove(userAvatar)
        }
        avatarList.add(0, userAvatar)
        this.rewardList = avatarList
        refreshSelf()
    }

    var isLike: Int? = 0
    var isCollect: Int? = 0

    /** Stores the state a successful collect or like request confirmed (the row is already redrawn). */
    fun changeCollectState(state: Int) { isCollect = state }

    fun changeLikeState(state: Int) { isLike = state }

    /**
     * A null response sets both flags to null rather than 0.
     */
    fun applyLikeCollectState(response: VArticleLikeCollectStateResponse?) {
        isLike = response?.isLike
        isCollect = response?.isCollect
    }
}
