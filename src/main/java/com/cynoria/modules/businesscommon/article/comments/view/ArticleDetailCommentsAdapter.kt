/*
 * Child adapter that puts a styled title row above its items whenever it has any, so every
 * position and index is one off from the underlying list. With no items it reports nothing, not
 * even the title.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.placeholder.CommonTitleItemPresenter

class ArticleDetailCommentsAdapter : ChildAdapter() {
    private val titleItem = CommonTitleItemPresenter.create("全部神球评")
        .apply {
            topMargin = DpiUtil.dp2px(16f)
            bottomMargin = DpiUtil.dp2px(12f)
            textSize = 14f
            textColor = ColorUtils.getColorInt(R.color.c_666666)
        }

    /**
     * Example: with three children the count is 4, position 0 is the title, and position 2 maps to
     * child 1.
     */
    override fun getItem(position: Int): Any? {
        return if (childItemCount() > 0) {
            if (position == 0) {
                titleItem
            } else {
                super.getItem(position - 1)
            }
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return if (childItemCount() > 0) {
            super.getItemCount() + 1
        } else {
            0
        }
    }

    override fun indexOfItem(data: Any?): Int {
        return if (childItemCount() > 0) {
            super.indexOfItem(data) + 1
        } else {
            -1
        }
    }

    /**
     * Calls super directly, because this class's own override adds the title.
     */
    private fun childItemCount(): Int {
        return super.getItemCount()
    }
}
