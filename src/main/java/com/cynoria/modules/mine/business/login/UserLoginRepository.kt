package com.cynoria.modules.mine.business.login

import com.cynoria.modules.businesscommon.model.SingleModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoRequest
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.yanzhenjie.nohttp.rest.Response

import io.reactivex.Observable

/**
 * Handles the login completion flow:
 * 1. Save token via [UserLoginManager]
 * 2. Fetch user base info from the server
 * 3. Combine token and user info
 */
object UserLoginRepository {

    /** The name the login helpers reach this object by. */
    val instance: UserLoginRepository get() = this

    /** Saves the token and fetches the user's base info. */
    fun loginWithToken(userTokenModel: UserTokenModel?): Observable<Pair<UserTokenModel?, UserBaseInfoModel?>> {
        // The token is wrapped in a SingleModel so a null token can still be passed down the chain
        // as a value.
        return Observable.just(SingleModel<UserTokenModel?>(userTokenModel))
            .map { holder ->
                val token = holder.value
                val loginManager = UserLoginManager.instance
                // The token is stored before the base-info request, which may depend on the
                // session being set up.
                loginManager.login(token)

                val requestBaseInfo = UserBaseInfoRequest()
                // This is a blocking call inside the mapping step, so the chain must be subscribed
                // off the main thread.
                val response: Response<UserBaseInfoModel>? =
                    NetworkClient.getInstance().requestSync(requestBaseInfo, UserBaseInfoModel::class.java)
                val userBaseInfoModel = response?.get()
                // Called even when the request fails, so a null response clears any earlier base
                // info.
                loginManager.setUserBaseInfo(userBaseInfoModel)

                Pair(token, userBaseInfoModel)
            }
    }
}
