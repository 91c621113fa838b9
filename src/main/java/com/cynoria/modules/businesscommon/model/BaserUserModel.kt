/*
 * Serializable Gson model for the user fields that subclasses share: a uid mapped to id, and an
 * avatar image.
 */
package com.cynoria.modules.businesscommon.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 基本的用户信息
 *
 */
@Keep
open class BaserUserModel : Serializable {

    /**
     * 用户ID，
     */
    @SerializedName("uid")
    var id: String? = null

    @SerializedName("avatar")
    var avatar: CommonImageModel? = null

}
