/*
 * Fetches the user's state info from the network and stores a non-null response as JSON under a
 * fixed preferences key. fetchExtraInfo takes the preferences from MainSpManager and passes them
 * into the callback, so the response is written to that store. One instance is created lazily
 * under a lock, and getInstance and instanceLazy return that same object.
 */
package com.cynoria.modules.mine.business.login.extra

import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.discovery.business.model.UserStateInfoRequest
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class UserExtraInfoManager {

    fun fetchExtraInfo() {
        val sp = MainSpManager.getInstance().pre
        NetworkClient.getInstance().sendRequest(UserStateInfoRequest(), UserExtraInfoCallback(sp))
    }

    // Stores the fetched extra info as JSON in preferences
    class UserExtraInfoCallback(val pre: PreferencesUtil) :
        BusinessResponseCallback<UserExtraInfoResp?>() {
        override fun onSuccess(resp: UserExtraInfoResp?) {
            // A null response writes nothing, so any value saved earlier is left in place.
            resp?.let { pre.saveObjectAsJson("key_user_extra_info", it) }
        }

        override fun onError(e: Exception?, e1: BusinessRequestException?) {

        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode lets concurrent first callers build only one instance.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserExtraInfoManager() }

        fun getInstance() = instance.value

        /** The name the login helpers reach the instance by. */
        val instanceLazy: UserExtraInfoManager get() = instance.value
    }
}
