/*
 * A named group owning a nullable list of key-value entries.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

class MatchArticlePredictCacheItem {
    var name: String? = null
    var items: ArrayList<MatchArticlePredictCacheEntry>? = null
}
