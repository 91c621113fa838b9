/*
 * Adapter for looping carousels. With more than one item it reports Int.MAX_VALUE positions, and
 * each position maps back onto the data by remainder.
 */
package com.cynoria.modules.businessbase.view.rv

import com.cynoria.core.view.rv.render.CommonRenderAdapter

/**
 * 无限轮播渲染Adapter
 */
class InfiniteRenderAdapter : CommonRenderAdapter() {

    /**
     * 数据的size
     */
    private val dataSize: Int
        private get() = mDataList.size

    override fun getItem(position: Int): Any? {
        //对postion进行取余
        var mPosition = position
        val dataSize = dataSize
        if (dataSize == 0) return null
        if (position >= dataSize) {
            // Example: with 3 items, position 7 maps to 7 % 3 = 1. An empty list returns null
            // before the remainder is taken.
            mPosition %= dataSize
        }
        return super.getItem(mPosition)
    }

    override fun getItemCount(): Int {
        //多于1条时无限循环，否则返回实际条数
        return if (dataSize > 1) {
            Int.MAX_VALUE
        } else {
            dataSize
        }
    }
}
