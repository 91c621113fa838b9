/*
 * Callback fired when the empty-picture cell is tapped, receiving that cell's item.
 */
package com.cynoria.modules.mine.business.setting.userinfo.vhs

interface EmptyPicClickListener {
    fun onClick(item: PublishFeedEmptyPicItem?)
}
