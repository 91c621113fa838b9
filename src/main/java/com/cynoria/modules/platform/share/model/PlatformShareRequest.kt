/*
 * Requests the share config for one share type and one JShare platform. It adds the platform's
 * server name to a caller-given JSON string, which travels as the "params" field.
 */
package com.cynoria.modules.platform.share.model

import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import org.json.JSONObject

class PlatformShareRequest(
    private val jSharePlatform: String,
    private val shareType: String?,
    private val paramsStr: String?
) : BaseRequest() {

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/common/config/share"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = shareType ?: ""
        try {
            // If paramsStr is null or not a JSON object, parsing throws and the request carries
            // only "type", with no "params".
            val paramJson = JSONObject(paramsStr ?: "")
            // The SDK platform name becomes the server's label. For example, WechatMoments.Name
            // gives "wechat_circle", and any unknown platform falls back to "wechat".
            val platformName = when (jSharePlatform) {
                Wechat.Name -> "wechat"
                WechatMoments.Name -> "wechat_circle"
                SinaWeibo.Name -> "weibo"
                else -> "wechat"
            }
            paramJson.put("platform", platformName)
            params["params"] = paramJson.toString()
        } catch (e: Exception) {
            // Malformed params are ignored
        }
    }
}
