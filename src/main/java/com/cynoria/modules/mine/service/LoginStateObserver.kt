/*
 * Receives login flag changes and user info updates; the user info may be null.
 */
package com.cynoria.modules.mine.service

import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel

interface LoginStateObserver {
    fun onLoginStateChanged(p_is_user_login:Boolean)
    fun onUserInfoChanged(p_user_base_info: UserBaseInfoModel?)
}
