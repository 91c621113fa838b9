/*
 * GET request for recommended videos, with a Gson list type for parsing the response into
 * VideoRecMatchModel items.
 */
package com.cynoria.modules.find.tabvideo.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.lang.reflect.Type

class VideoRecommendRequest : BaseRequest() {
    /**
     * Fixes the HTTP method to GET instead of taking whatever BaseRequest would choose.
     */
    override fun getMethod(): RequestMethod =
        RequestMethod.GET

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/video/action/recommend"
    }

    companion object {
        private class VideoRecommendTypeToken : TypeToken<List<VideoRecMatchModel>>()

        /**
         * Builds a new token on each call and returns its captured List<VideoRecMatchModel> Type.
         */
        fun getListType(): Type {
            return VideoRecommendTypeToken().type
        }
    }
}
