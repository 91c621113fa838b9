/*
 * Describes a POST that uploads a local image file as the user's avatar, sending the File object
 * under the image key next to a fixed type value of avatar.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.io.File

class AvatarUploadRequest(private val file: File) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/avatar/info"
    }


    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = "avatar"
        params["image"] = file
    }
}
