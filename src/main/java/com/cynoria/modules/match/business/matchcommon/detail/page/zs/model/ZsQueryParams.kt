/*
 * Mutable holder of optional query filters; every field stays null until a caller sets it.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

class ZsQueryParams {
    var sortType: Int? = null
    var bookId: String? = null
    var changeType: Int? = null
    var oddsName: String? = null
    var matchTime: String? = null
}
