/*
 * Screen contract that MatchChatPresenter fills with room info, the shield list, message items,
 * user details and a loading state.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

interface ChatView: BaseMvpContract.IMvpView {
    /**
     * The presenter passes ChatTextPresenter items in reversed order; replace is true on a refresh
     * and false when a further page arrives.
     */
    fun showMessages(items: ArrayList<Any>?, replace: Boolean)
    fun showUserList(userList: List<UserBaseInfoModel>?)
    fun showChatInfo(chatInfo: ChatInfo?)
    fun showUserInfo(userInfo: ChatUserInfoResponse?, nickName: String?)
    fun showLoading4()

}
