/*
 * Carries display switches for the soccer top tabs and filters. Every field is nullable, and the
 * three Boolean filter flags default to false.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep

@Keep
class MatchTopTabConfig(
    // 判断图标是否显示
    val ele_icon_show: Int? = null,

    // 判断热门tab 是否显示
    val hot_tab_show: Int? = null,

    // 热点tab 的名称
    val hot_tab_name: String? = null,

    // 是否显示让球筛选按钮
    val showRangFilter: Boolean? = false,
    val showBallFilter: Boolean? = false,
    // 足球筛选器 是否显示条件筛选
    val showConditionFilter: Boolean? = false,
)
