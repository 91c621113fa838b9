/*
 * Turns the odds-trend payload in detailList into OddTrendDataBean points, one per "!!"-separated
 * record, with "^"-separated fields copied by position.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OddTrendDataResponse {
    /**
     * Rebuilt from detailList on every read; the backing field is never returned, and a null
     * detailList gives an empty list.
     */
    var trendList = ArrayList<OddTrendDataBean>()
        get() = formatOddTrendList()


    @SerializedName("detail_list")
    val detailList: String? = null//此处将所有数据汇总成一个字符串。用!!分割各项数据。数字用^分割。

    @SerializedName("reverse")
    val reverse: Int? = null//判断是否显示反向

    private fun formatOddTrendList(): ArrayList<OddTrendDataBean> {
        val  responseList = ArrayList<OddTrendDataBean>()
        // Empty records from doubled or trailing separators are dropped.
        val allData = detailList?.split("!!")?.filter { it.isNotEmpty() }

        allData?.forEach {
            // A record needs at least 12 fields, or an indexed read below throws
            // IndexOutOfBoundsException.
            val singleTrendList = it.split("^")

            val oddTrendDataBean = OddTrendDataBean()
            oddTrendDataBean.matchId = singleTrendList[0]
            oddTrendDataBean.sportId = singleTrendList[1]
            oddTrendDataBean.oddId = singleTrendList[2]
            oddTrendDataBean.companyId = singleTrendList[3]
            oddTrendDataBean.oddType = singleTrendList[4]
            oddTrendDataBean.lock = singleTrendList[5]
            oddTrendDataBean.immediatePan = singleTrendList[6]
            oddTrendDataBean.immediateLeft = singleTrendList[7]
            oddTrendDataBean.immediateCenter = singleTrendList[8]
            oddTrendDataBean.immediateRight = singleTrendList[9]

            // OddTrendDataHelper reads this value as epoch seconds when it labels points.
            oddTrendDataBean.refreshTime = singleTrendList[10]
            oddTrendDataBean.backProportion = singleTrendList[11]

            responseList.add(oddTrendDataBean)
        }

        return responseList
    }

}
