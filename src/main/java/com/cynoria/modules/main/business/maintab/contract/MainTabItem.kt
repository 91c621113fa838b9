package com.cynoria.modules.main.business.maintab.contract

/**
 * One bottom tab; its container tag is the key used to find its fragment again.
 */
interface MainTabItem {
    // 获取对应Fragment Container Tag
    fun getContainerTag(): String
    // 设置选中状态
    fun setSelected(isSelected: Boolean)
}
