/*
 * GET request for the top videos, paired with a Gson list type that parses the reply into
 * VideoRecMatchModel entries.
 */
package com.cynoria.modules.find.tabvideo.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.lang.reflect.Type

class VideoTopRequest : BaseRequest() {
    /**
     * The method is set to GET here rather than left to BaseRequest.
     */
    override fun getMethod(): RequestMethod =
        RequestMethod.GET

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/video/action/top"
    }

    companion object {
        /**
         * The private TypeToken subclass records the generic element type, which erasure removes
         * from a plain List.
         */
        private class VideoTopTypeToken : TypeToken<List<VideoRecMatchModel>>()

        fun getListType(): Type {
            return VideoTopTypeToken().type
        }
    }
}
