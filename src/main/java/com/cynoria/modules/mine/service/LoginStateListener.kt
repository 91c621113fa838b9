package com.cynoria.modules.mine.service

import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

/** A login-state observer for callers that only care about logging in and out. */
interface LoginStateListener : LoginStateObserver {
    override fun onUserInfoChanged(p_user_base_info: UserBaseInfoModel?) {}
}
