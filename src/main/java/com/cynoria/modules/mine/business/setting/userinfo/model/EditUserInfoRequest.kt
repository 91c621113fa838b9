/*
 * Posts one profile change to the base edit endpoint, and the constructor chosen decides whether
 * the nickname or the gender is sent.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class EditUserInfoRequest : BaseRequest {

    private var nickName: String? = null

    private var gender: Int? = null

    /**
     * Each constructor sets exactly one field, so a request never carries both nick_name and
     * gender.
     */
    constructor(nickName: String) {
        this.nickName = nickName
    }

    constructor(gender: Int) {
        this.gender = gender
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/edit"
    }


    override fun addParams(params: HashMap<String, Any>) {
        nickName?.let {
            params["nick_name"] = it
        }
        gender?.let {
            params["gender"] = it
        }
    }
}
