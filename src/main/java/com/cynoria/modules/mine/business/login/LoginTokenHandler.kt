package com.cynoria.modules.mine.business.login

import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoRequest
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient

/** Stores a token got from a login and loads the user's base info with it (blocking: call it off the main thread). */
object LoginTokenHandler {

    /** The base info (null when it could not be loaded) and the token. */
    fun saveToken(token: UserTokenModel?): Pair<UserBaseInfoModel?, UserTokenModel?> {
        val manager = UserLoginManager.getInstance()
        manager.login(token)
        if (token == null) return Pair(null, null)
        val response = NetworkClient.getInstance().syncRequest(UserBaseInfoRequest(), UserBaseInfoModel::class.java)
        val info = if (response != null && response.isSucceed) response.get() else null
        if (info != null) manager.setUserBaseInfo(info)
        return Pair(info, token)
    }
}
