/*
 * Presenter side of the group chat page. Some calls come from the view as user actions: sending,
 * paging, following, muting, rewards, gifts and deleting messages. The `on…` calls feed results
 * back in: message send states, incoming messages, group, article and user data, and live-state
 * changes. Each send-state callback carries the message model it refers to.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

interface GroupChatPresenter: BaseMvpContract.IMvpPresenter{
    /**
     * Two separate flags: whether the user may chat and whether they may edit.
     */
    fun setPermissions(hasChat: Boolean, hasEdit: Boolean)
    fun sendMessage(message: String?)
    fun loadMoreMessages()
    fun onSendFailed(errorCode: Any?, model: GroupChatMessageModel)
    fun onMessageSending(response: Any?, model: GroupChatMessageModel)
    fun onMessageSent(model: GroupChatMessageModel)
    fun onMessageReceived(model: GroupChatMessageModel)
    fun onChatClosed()
    fun loadGroupDetail()
    fun onGroupLoaded(groupModel: GroupModel?)
    fun loadChatHistory()
    fun setFollowed(followed: Boolean)
    fun setMuted(muted: Boolean)
    /**
     * `key` is nullable but the target is not; `sendGift` takes its two values the same way.
     */
    fun sendReward(key: String?, targetString: String)

    fun onRewardSent(tipKey: String?)
    fun onArticleInfo(articleInfo: GroupArticleBaseInfo?, isInMatchMustPay: Boolean)
    fun sendGift(giftKey: String?, targetUserId: String)
    fun onArticleSelected(articleId: String?)
    fun onUsersLoaded(userBaseInfoModels: List<UserBaseInfoModel>?)

    /**
     * 直播状态变化
     * @param isLive 是否开始直播
     */
    fun onLiveStateChanged(isLive: Boolean)

    fun deleteMessage(id: String?)

}
