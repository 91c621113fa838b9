/*
 * Puts one fixed title item in front of the child adapter's items, but only when there is at least
 * one data item, so an empty list shows no title. Positions and indexes are shifted by one against
 * the parent's.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contract

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.modules.businessbase.placeholder.CommonTitleItemPresenter

/**
 * 有数据时在首位插入标题项
 */
class NativeArticleCommentsAdapter : ChildAdapter() {
    private val commentItem = CommonTitleItemPresenter
        .create("神球评")
        .apply {
            topMargin = DpiUtil.dp2px(10f)
            bottomMargin = topMargin
            textSize = 18f
        }

    private val dataCount: Int
        get() = super.getItemCount()

    override fun getItem(position: Int): Any? {
        return if (dataCount > 0){
            if (position == 0) commentItem else super.getItem(position - 1)
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        val dataCount = dataCount
        // Example: 3 data items give 4 rows, and 0 give 0.
        return if (dataCount > 0) dataCount + 1 else 0
    }

    override fun indexOfItem(data: Any?): Int {
        return if (dataCount > 0) {
            super.indexOfItem(data) + 1
        } else {
            -1
        }
    }
}
