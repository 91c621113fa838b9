package com.cynoria.modules.match.business.maintab

/**
 * Events raised by the match filter panel to its host.
 */
interface MatchFilterCallback {

    /** 加载刷新 */
    fun onRefreshStart()
    /** 滑动位置 */
    fun onTabSelected(position: Int)
    /** 加载开始 */
    fun onLoadStart()
    /** 过滤改变 */
    fun onFilterChanged(enabled: Boolean)
    /** 取消 */
    fun onCancel()
    /** 状态改变 */
    fun onStateChanged(show: Boolean)
    /** 过滤开关 */
    fun onFilterToggled(hasFilter: Boolean)
    /** 重置过滤 */
    fun onFilterReset()
    /** 关闭面板 */
    fun onClose()
    /** 展示面板 */
    fun onPanelShown(show: Boolean)
}
