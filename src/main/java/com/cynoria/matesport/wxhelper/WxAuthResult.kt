/*
 * Payload posted on "wechat_auth_result": a success flag plus the auth code, which is null on
 * failure.
 */
package com.cynoria.matesport.wxhelper

import java.io.Serializable

class WxAuthResult(
    val success: Boolean,
    val code: String? = null
) : Serializable
