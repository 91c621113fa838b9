/*
 * POST to the common image upload endpoint, sending a type label and the image File as parameters
 * after BaseRequest's own.
 */
package com.cynoria.modules.mine.business.vmanager.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.io.File
import java.util.HashMap

class UploadImageRequest(private var type: String, private val file: File) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Form field names become server types: "iconUrl" gives "avatar" and "cardImgBack" gives
        // "card", while anything else passes through. The result is stored back, and mapping it
        // again changes nothing.
        type = when (type) {
            "iconUrl" -> "avatar"
            "cardImgBack" -> "card"
            else -> type
        }
        params["type"] = type
        params["image"] = file
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return  DomainState.API_DOMAIN + "/common/upload/image"

    }
}
