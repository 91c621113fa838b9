/*
 * Stamps each non-null outgoing NoHttp request with app, device, version, channel and sign
 * headers, a user agent and the login token when one exists. It also post-processes failures: a
 * business error with code 5401 logs the user out, and a network error is replaced by a business
 * error carrying a retry message for the user.
 */
package com.cynoria.modules.businessbase.network

import com.cynoria.common.util.FileEncoder
import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.settings.WebUtils
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.error.NetworkError
import com.yanzhenjie.nohttp.rest.Request
import com.yanzhenjie.nohttp.rest.RequestListener

class RequestHeaderListener : RequestListener {
    override fun onRequest(request: Request<*>?) {
        if (request == null) return
        // 应用类型
        val appType = BuildInfoState.APP_TYPE
        // 随机签名
        val randStr: String = StringUtils.generateSignedToken("yx-device-id")
        // 设备号
        val deviceId: String = DeviceInfoState.DEVICE_ID
        // 签名
        val sign: String = FileEncoder.md5("YOUR_SIGN_SALT" + deviceId + appType + randStr)
        // The signature hashes a fixed salt followed by the device id, app type and random string
        // in that order, so the server can only recompute it from the three headers sent next if
        // it concatenates them in the same order.
        request.addHeader("yx-app-type", appType)
        request.addHeader("yx-rand-str", randStr)
        request.addHeader("yx-device-id", deviceId)
        request.addHeader("yx-version", BuildInfoState.APP_VERSION.toString())
        request.addHeader("yx-version-name", BuildInfoState.VERSION_NAME)
        request.addHeader("yx-sign", sign)
        request.addHeader("yx-download-store", BuildInfoState.CHANNEL_NAME)
        request.addHeader("yx-switch", "0")
        request.addHeader("yx-smid", DeviceInfoState.DEVICE_SMID)
        //添加userAgent
        request.setUserAgent(WebUtils.buildUserAgent())
        // The token header is added only when a token exists, so logged-out requests go out
        // without yx-token.
        val token = UserLoginManager.getInstanceHolder().getTokenString()
        if (token != null) {
            request.addHeader("yx-token", token)
        }
    }

    /**
     * Returns the exception to propagate. Code 5401 logs out but still returns the original
     * exception. A NetworkError is swapped for a BusinessRequestException with a null code.
     * Anything else, including null, passes through unchanged.
     */
    override fun onFailed(e: Exception?): Exception? {
        if (e is BusinessRequestException) {
            val code = e.code
            code?.let {
                if (it == 5401) {
                    //掉线重登
                    UserLoginManager.getInstanceHolder().logout()
                }
            }
        } else if (e is NetworkError) {
            return BusinessRequestException(null, "网络异常，请稍后重试～")
        }
        return e
    }
}
