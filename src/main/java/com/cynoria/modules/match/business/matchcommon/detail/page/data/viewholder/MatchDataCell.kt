/*
 * Styled text for one data cell; weight, color and size stay 0 unless set.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

class MatchDataCell {

    // 主要文字
    var primaryText: CharSequence? = null

    // 次要文字
    var secondaryText: CharSequence? = null

    // 字体粗细（如果不指定，则使用0值）
    var weight: Int = 0

    // 字体颜色
    var color: Int = 0

    // 字体大小
    var size: Int = 0
}
