/*
 * Holds one row of the odds table, filled by position from OddTableDataResponse, plus static
 * helpers that test and order numeric strings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class OddTableDataBean {
    var matchId: String? = null  //比赛id
    var sportId: String? = null //体育id
    var oddId: String? = null //赔率id
    var companyId: String? = null  //公司id
    var companyName: String? = null //公司名称
    var startPan: String? = null //初盘：主队/盘口/客队
    var startLeft: String? = null //初盘：主队/盘口/客队
    var startCenter: String? = null //初盘：主队/盘口/客队
    var startRight: String? = null //初盘：主队/盘口/客队
    var immediatePan: String? = null //即时：主队/盘口/客队
    var immediateLeft: String? = null //即时：主队/盘口/客队
    var immediateCenter: String? = null //即时：主队/盘口/客队
    var immediateRight: String? = null //即时：主队/盘口/客队
    var updateTime: String? = null
    var companySortValue: String? = null //公司id 排序
    var jumpUrl: String? = null //网站对应的跳转链接
    companion object {
        /**
         * Returns false for null or empty input, otherwise true only if toFloatOrNull parses it,
         * so "2.39" gives true and "-" gives false.
         */
        fun isFloatString(str: String?): Boolean {
            if (TextUtils.isEmpty(str)) return false
            return str?.toFloatOrNull() != null
        }
        fun compareF(a: String?, b: String?): Int = compareFloatStrings(a, b) // the holders' name

        /**
         * Returns 0 when either side is null or not a float, so such a value ties with anything,
         * while "1.5" against "2" gives -1.
         */
        fun compareFloatStrings(a: String?, b: String?): Int {
            val af = a?.toFloatOrNull()
            val bf = b?.toFloatOrNull()

            return when {
                af != null && bf != null -> af.compareTo(bf)
                else -> 0
            }
        }

    }
}
