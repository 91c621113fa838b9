/*
 * Base info of a group article: id, title, price, notices and purchase-end fields, all nullable.
 */
package com.cynoria.modules.match.business.group.model

import androidx.annotation.Keep

@Keep
class GroupArticleBaseInfo {

    var article_id: String? = null

    var title: String? = null

    var buy_end_time: String? = null

    var is_buy_end: Int? = null

    var notice: List<String>? = null

    var price: String? = null

    /**
     * created_at is a Long, whereas buy_end_time is a string.
     */
    var created_at: Long? = null
}
