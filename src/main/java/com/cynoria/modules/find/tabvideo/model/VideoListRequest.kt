/*
 * Paged request for the video action list, plus a Gson type for parsing its response as
 * VideoRecMatchModel items.
 */
package com.cynoria.modules.find.tabvideo.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class VideoListRequest(private val pageNumber: Int) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("page", pageNumber)
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/video/action/list"
    }


    companion object {

        /**
         * Subclassing TypeToken keeps the List element type at runtime, which type erasure would
         * otherwise drop before Gson sees it.
         */
        private class VideoListTypeToken : TypeToken<List<VideoRecMatchModel>>()


        fun getListType(): Type {
            return VideoListTypeToken().type
        }
    }
}
