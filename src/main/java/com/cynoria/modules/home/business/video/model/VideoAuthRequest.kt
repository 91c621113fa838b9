/*
 * Builds the play-auth request for a video: a URL under API_DOMAIN, the base parameters, and
 * video_id, with a null id sent as an empty string.
 */
package com.cynoria.modules.home.business.video.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.util.HashMap

class VideoAuthRequest(private val videoId: String?) : BaseRequest() {

    override fun generateUrl(): String {
        return "${DomainState.API_DOMAIN}/article/video"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["video_id"] = videoId ?: ""
    }

}
