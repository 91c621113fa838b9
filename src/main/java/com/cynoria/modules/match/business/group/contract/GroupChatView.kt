/*
 * View side of the group chat page, fed by the chat presenter with loading states, group info,
 * member lists, articles, gift config and message lists. Several members have default bodies that
 * only forward to another member. An implementer must supply the abstract ones. Overriding a
 * forward target changes every path that reaches it.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.group.model.ArticlePayDialogInfo
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel
import com.cynoria.modules.match.business.group.model.GiftConfigResponse
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupInMatchRootResponse
import com.cynoria.modules.match.business.group.model.GroupLiveConfigModel
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.model.RewardConfigModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

interface GroupChatView: BaseMvpContract.IMvpView{
    fun setLoading(loading: Boolean)
    /**
     * Also the target of the default `onRefreshStarted`.
     */
    fun showEmpty4()
    fun showUserLists(userBaseInfoModels: List<UserBaseInfoModel>?, groupMembers: List<UserBaseInfoModel>?)
    fun hideLoading()
    fun showGroupInfo(groupModel: GroupModel?, isReadOnly: Boolean)
    fun showArticleList(model: GroupInMatchRootResponse?, paid: List<ChatArticleMessageModel>?)
    fun showGiftConfig(giftModel: GiftConfigResponse?, rewardConfig: RewardConfigModel?)
    /**
     * Also the target of the default `onRewardPaid`.
     */
    fun showError3()
    /**
     * Gets the new message together with the whole list data to display.
     */
    fun appendNewMessage(model: GroupChatMessageModel?, listData: List<Any>)
    fun appendMessages(listData: List<Any>)
    /**
     * Forwards to `renderArticlePayDialog`, passing `isPaid` as its `showDialog` argument, so the
     * dialog shows when that flag is true.
     */
    fun showArticlePay(isPaid: Boolean, articleInfo: GroupArticleBaseInfo?, catCache: ArticlePayDialogInfo?) = renderArticlePayDialog(isPaid, articleInfo, catCache)
    fun showHistory(listHistory: List<Any>)
    /**
     * Gives the view the first batch of chat data in one call: the match message, history list,
     * two user lists and live config.
     */
    fun showChatData(matchInfo: GroupChatMessageModel?, listHistory: List<Any>, history: List<UserBaseInfoModel>?, groupMembers: List<UserBaseInfoModel>?, lives: GroupLiveConfigModel?)

    // The names GroupChatFragment implements and GroupChatPresenter2 calls.
    fun renderArticlePayDialog(showDialog: Boolean, info: GroupArticleBaseInfo?, payInfo: ArticlePayDialogInfo?)
    fun updateGroupInfo(model: GroupModel?)
    /** A full reload of the room starts: the loading layer shows. */
    fun onRefreshStarted() = showEmpty4()
    /** A reward was paid: the gift and reward config (the balance) is loaded again. */
    fun onRewardPaid() = showError3()
}
