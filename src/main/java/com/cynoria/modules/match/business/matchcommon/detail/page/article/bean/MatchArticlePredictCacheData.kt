/*
 * Holds a nullable list of named groups of string key-value entries.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

data class MatchArticlePredictCacheData(
    var list: ArrayList<MatchArticlePredictCacheItem>?
)
