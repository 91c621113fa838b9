/*
 * Exception thrown by the request parsers when the envelope code is not 0; it carries that code
 * and msg, and either may be null.
 */
package com.cynoria.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BusinessRequestException(
    //注解的值，和接受为的key值要对应

    //错误码
    @SerializedName("code")
    var code: Int? = null,

    //错误消息
    @SerializedName("msg")
    var msg: String? = null
) : Exception() {

    companion object {
        const val ERROR_CODE_TOKEN_INVALID = 5401
        const val ERROR_CODE_V_COIN_LESS = 5500
        const val ERROR_CODE_6102 = 6102
    }
}
