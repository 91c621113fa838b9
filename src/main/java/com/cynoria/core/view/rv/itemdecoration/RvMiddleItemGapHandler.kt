/*
 * Hooks for RvMiddleItemGap: returning true claims an item and skips its default offset or bar,
 * and both hooks defer to allReject, which returns false.
 */
package com.cynoria.core.view.rv.itemdecoration

/**
 * 自定义分隔线处理类
 */
open class RvMiddleItemGapHandler {

    open fun customItemOffsets(any: Any?, position: Int?): Boolean{
        return allReject(any, position)
    }

     open fun customItemDraw(any: Any?, position: Int?): Boolean {
        return allReject(any, position)
    }

    open fun allReject(any: Any?, position: Int?): Boolean {
        return false
    }
}
