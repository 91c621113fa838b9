/*
 * Token payload that Gson parses after login. It exposes the access token and a first-login check,
 * and it keeps the raw flag private.
 */
package com.cynoria.modules.mine.business.login.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserTokenModel(
    @SerializedName("uid")
    var uid: Int? = null,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("expires_in")
    var expiresIn: Int? = null,

    @SerializedName("is_first_login")
    private var isFirstLogin: Int? = null,

    @SerializedName("nick_name")
    val nickName: String? = null
) {
    /**
     * Returns the access token unchanged, or null if it is absent.
     */
    fun genTokenStr() = accessToken
    /**
     * Only the value 1 counts as a first login, so null or any other number gives false.
     */
    fun isFirst() = isFirstLogin != null && isFirstLogin == 1
}
