/*
 * Describes a GET request for one page of a user's video list, adding uid and page to the base
 * parameters. It also gives callers the Gson type information for parsing the reply as a list of
 * VideoRecMatchModel.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.lang.reflect.Type

/**
 * Desc: 拉取个人主页视频列表
 */
class UserVideoListRequest(private val uid: String?, private val page: Int) : BaseRequest() {
    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/video/mine/userlist"
    }

    protected override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null uid is sent as an empty string, and page goes as its decimal text, so 2 becomes
        // "2".
        params["uid"] = uid ?: ""
        params["page"] = page.toString()
    }

    private class VideoRecMatchListToken : TypeToken<List<VideoRecMatchModel?>?>()

    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<VideoRecMatchModel>>() {}

        val listType: Type
            get() {
                // Each read builds a fresh token, and Kotlin's nullable marks do not appear in the
                // Java Type it returns.
                return VideoRecMatchListToken().type
            }
    }
}
