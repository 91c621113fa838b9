package com.cynoria.modules.businessbase.network

import com.cynoria.common.util.FileEncoder
import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.settings.WebUtils
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.error.NetworkError
import com.yanzhenjie.nohttp.rest.a_2
import com.yanzhenjie.nohttp.rest.c_2

class RequestHeaderListener : a_2 {
    override fun a(request: c_2<*>?) {
        if (request == null) return
        // 应用类型
        val appType = BuildInfoState.APP_TYPE
        // 随机签名
        val randStr: String = StringUtils.generateSignedToken("yx-device-id")
        // 设备号
        val deviceId: String = DeviceInfoState.DEVICE_ID
        // 签名
        val sign: String = FileEncoder.md5("YOUR_SIGN_SALT" + deviceId + appType + randStr)
        request.g("yx-app-type", appType)
        request.g("yx-rand-str", randStr)
        request.g("yx-device-id", deviceId)
        request.g("yx-version", BuildInfoState.APP_VERSION.toString())
        request.g("yx-version-name", BuildInfoState.VERSION_NAME)
        request.g("yx-sign", sign)
        request.g("yx-download-store", BuildInfoState.CHANNEL_NAME)
        request.g("yx-switch", "0")
        request.g("yx-smid", DeviceInfoState.DEVICE_SMID)
        //添加userAgent
        request.S(WebUtils.buildUserAgent())
        val token = UserLoginManager.getInstanceHolder().getTokenString()
        if (token != null) {
            request.g("yx-token", token)
        }
    }

    override fun b(e: Exception?): Exception? {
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
