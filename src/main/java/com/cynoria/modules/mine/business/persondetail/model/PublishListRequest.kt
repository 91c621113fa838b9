/*
 * Paged request for a user's published articles, reusing ArticlePageRequest's uid, page and size,
 * with size defaulting to 10.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.cynoria.core.global.DomainState

class PublishListRequest(userId: String?, page: Int?, size: Int = 10) :
    ArticlePageRequest(userId, page, size) {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/publish/list"
    }
}
