/*
 * Posts a feedback report in which the three text fields are sent as strings, with null becoming
 * empty, and the image entries are joined into one comma-separated value.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class FeedbackRequest(
    private val type: String?,
    private val content: String?,
    private val contact: String?,
    private val imgArr: List<String>?
) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/feedback/problem"
    }

    /**
     * Puts the separator between items but not after the last one, so [a, b] gives a,b; a null or
     * empty list returns null, which lets the caller leave the key out.
     */
    private fun joinWithSeparator(list: List<String>?, separator: String): String? {
        if (list == null || list.isEmpty()) return null
        val stringBuilder = StringBuilder()
        for ((index, item) in list.withIndex()) {
            stringBuilder.append(item)
            if (index < list.size - 1) {
                stringBuilder.append(separator)
            }
        }
        return stringBuilder.toString()
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so the keys set below replace any base keys with the same
        // name.
        super.addParams(params)
        params["type"] = type ?: ""
        params["content"] = content ?: ""
        params["contact"] = contact ?: ""
        val imgArrStr = joinWithSeparator(imgArr, ",")
        imgArrStr?.let {
            params["img_arr"] = imgArrStr
        }
    }

}
