/*
 * Sends a dv application as a POST. The ten constructor values become snake_case parameters after
 * BaseRequest's own, and card_type defaults to "1".
 */
package com.cynoria.modules.mine.business.vmanager.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.net.URL
import java.util.HashMap

class ApplyDvRequest(
    private var iconUrl: String,
    private var nickName: String,
    private var mobile: String,
    private var mobileCode: String,
    private var userDesc: String,
    private var realName: String,
    private var cardNumber: String,
    private var cardImgBack: String,
    private var inviteCode: String,
    private var cardType: String = "1"
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        if (iconUrl.startsWith("http")) {
            val apiUrl = URL(iconUrl)
            iconUrl = apiUrl.path.substring(1, apiUrl.path.length)
        }
        params["icon_url"] = iconUrl
        params["nick_name"] = nickName
        params["mobile"] = mobile
        params["mobile_code"] = mobileCode
        params["user_desc"] = userDesc
        params["real_name"] = realName
        params["card_number"] = cardNumber
        params["card_img_back"] = cardImgBack
        params["invite_code"] = inviteCode
        params["card_type"] = cardType
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return  DomainState.API_DOMAIN + "/dv/user/apply-dv"

    }
}
