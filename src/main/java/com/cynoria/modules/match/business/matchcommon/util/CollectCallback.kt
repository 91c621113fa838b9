package com.cynoria.modules.match.business.matchcommon.util

/**
 * 收藏/取消收藏回调
 */
interface CollectCallback {
    /**
     * @param isSuccess  是否成功
     * @param collectType 当前收藏类型: 1=收藏, 其他=取消收藏
     */
    fun onCollectResult(isSuccess: Boolean, collectType: Int)
}
