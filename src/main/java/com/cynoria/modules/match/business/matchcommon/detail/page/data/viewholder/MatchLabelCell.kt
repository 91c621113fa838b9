/*
 * Holds a title, a subtitle, and left, top and right margins for one label.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

class MatchLabelCell {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var leftMargin: Int = 0
    var topMargin: Int = 0
    var rightMargin: Int = 0

}
