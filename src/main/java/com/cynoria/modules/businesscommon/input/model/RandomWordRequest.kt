/*
 * Request for random comment words; only the URL is overridden, so the method and parameters come
 * from BaseRequest.
 */
package com.cynoria.modules.businesscommon.input.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 随机评论热词
 */
class RandomWordRequest : BaseRequest(){


    override fun generateUrl(): String {
        return DomainState.API_DOMAIN.let {
            return@let "$it/new-article/comment/random-word"
        }

    }

}
