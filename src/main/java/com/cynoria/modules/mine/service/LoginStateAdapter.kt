/*
 * Implements both observer callbacks as empty bodies, so a subclass overrides only the events it
 * needs.
 */
package com.cynoria.modules.mine.service

import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

abstract class LoginStateAdapter : LoginStateObserver {
    override fun onLoginStateChanged(p_is_user_login: Boolean) {}
    override fun onUserInfoChanged(p_user_base_info: UserBaseInfoModel?) {}

}
