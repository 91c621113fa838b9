package com.cynoria.modules.find.tabgroup

import com.cynoria.core.construct.mvp.BaseMvpContract

interface FindGroupViewContract : BaseMvpContract.IMvpView {

    /**
     * Replaces the whole list. FindGroupFragment shows its empty state for null or empty input.
     */
    fun showData(list: List<Any>?)

    /**
     * Adds items after the current ones without clearing them.
     */
    fun appendData(list: List<Any>?)

    /**
     * 完成刷新数据
     * @param success 是否刷新是否成功
     * @param hasMore 是否还有更多数据可加载
     */
    fun finishRefresh(success: Boolean, hasMore: Boolean)

    /**
     * 完成加载更多数据
     * @param success 是否刷新是否成功
     * @param hasMore 是否还有更多数据可加载
     */
    fun finishLoadMore(success: Boolean, hasMore: Boolean)
}
