package com.cynoria.modules.home.business.maintab.tabrec.model

/**
 * 列表分页状态对象
 */
open class ListPageState {
    /** 分页游标：lastArticleId */
    var lastArticleId: String = ""

    /** 分页游标：cursor */
    var cursor: String = ""

    /** 当前页码 */
    var pageIndex: Int = 0

    /** totalCount 字段 */
    var totalCount: Int = 0

    /** 是否还有更多 */
    var hasMore: Boolean = true
}
