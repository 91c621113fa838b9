package com.cynoria.modules.platform.push.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data model focused on containing push configurations.
 * Messages types for which a user has preferences can be found from here.
 */
@Keep
class UserGetPushConfigInfoModel {

    @SerializedName("uid")
    val uid: String? = null

    /**
     * Kept as the raw string the server sends, not parsed to a boolean here.
     */
    @SerializedName("is_open")
    val isOpen: String? = null
    @SerializedName("push_type")
    val pushType: String? = null

}
