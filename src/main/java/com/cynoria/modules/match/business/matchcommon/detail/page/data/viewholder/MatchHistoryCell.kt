/*
 * Same fields as MatchDataCell in a different order: styled text whose color, weight and size
 * default to 0.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

class MatchHistoryCell {

    // 字体颜色
    var color: Int = 0

    // 字体粗细（如果不指定，则使用0值）
    var weight: Int = 0

    // 字体大小
    var size: Int = 0

    // 主要文字
    var primaryText: CharSequence? = null

    // 次要文字
    var secondaryText: CharSequence? = null
}
