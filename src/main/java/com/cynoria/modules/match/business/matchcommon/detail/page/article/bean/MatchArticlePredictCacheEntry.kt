/*
 * One string key-value pair; both sides are nullable and start null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

class MatchArticlePredictCacheEntry {
    var key: String? = null
    var value: String? = null
}
