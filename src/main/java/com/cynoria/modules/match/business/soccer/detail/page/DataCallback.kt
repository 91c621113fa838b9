package com.cynoria.modules.match.business.soccer.detail.page

/**
 * 数据回调接口
 */
interface DataCallback {
    /**
     * 数据回调
     */
    fun onDataResult(isFirst: Boolean, list: List<Any>)
}
