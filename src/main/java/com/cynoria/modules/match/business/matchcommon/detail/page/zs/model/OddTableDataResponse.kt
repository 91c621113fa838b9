/*
 * Turns the odds-table payload that Gson puts into list_info and reverse into OddTableDataBean
 * rows. Each read of oddTableList runs formatOddTableList, which splits list_info on "!!" into
 * records and each record on "^" into fields copied by position. The reverse flag decides whether
 * the left and right odds columns are swapped.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//典型的字段使用分隔符风格
//每项数据间用!!分隔。每项中的数字用^分隔。如1^1^2^33^22^2.39^3.40^5.45^2.3
@Keep
class OddTableDataResponse {
    /**
     * The getter ignores the backing field, so an assigned list is never returned and every read
     * builds fresh beans.
     */
    var oddTableList = ArrayList<OddTableDataBean>()
        get() = formatOddTableList()


    @SerializedName("list_info")
    val list_info: String? = null//此处将所有数据汇总成一个字符串。用!!分割各项数据。数字用^分割。

    @SerializedName("reverse")
    val reverse: Int? = null//判断是否显示反向

    private fun formatOddTableList(): ArrayList<OddTableDataBean> {
        val  responseList = ArrayList<OddTableDataBean>()
        // Empty pieces from doubled or trailing separators are skipped, and a null list_info
        // yields an empty list.
        val allDataList = list_info?.split("!!")?.filter { it.isNotEmpty() }
        allDataList?.forEach {
            // A record needs at least 16 fields, or an indexed read below throws
            // IndexOutOfBoundsException.
            val singleTrendList = it.split("^")
            val oddTableBean = OddTableDataBean()
            oddTableBean.matchId = singleTrendList[0]
            oddTableBean.sportId = singleTrendList[1]
            oddTableBean.oddId = singleTrendList[2]
            oddTableBean.companyId = singleTrendList[3]
            oddTableBean.startPan = singleTrendList[4]
            oddTableBean.immediatePan = singleTrendList[5]
            // Any value but 1, null included, keeps fields 6 to 11 in order; with 1, "2.1", "3.2"
            // and "4.5" at 6 to 8 become left 4.5, center 3.2 and right 2.1.
            if (reverse != 1){
                oddTableBean.startLeft = singleTrendList[6]
                oddTableBean.startCenter = singleTrendList[7]
                oddTableBean.startRight = singleTrendList[8]
                oddTableBean.immediateLeft = singleTrendList[9]
                oddTableBean.immediateCenter = singleTrendList[10]
                oddTableBean.immediateRight = singleTrendList[11]
            }else{
                oddTableBean.startLeft = singleTrendList[8]
                oddTableBean.startCenter = singleTrendList[7]
                oddTableBean.startRight = singleTrendList[6]
                oddTableBean.immediateLeft = singleTrendList[11]
                oddTableBean.immediateCenter = singleTrendList[10]
                oddTableBean.immediateRight = singleTrendList[9]
            }
            oddTableBean.updateTime = singleTrendList[12]

            oddTableBean.companyName = singleTrendList[13]
            oddTableBean.companySortValue = singleTrendList[14]
            oddTableBean.jumpUrl = singleTrendList[15]

            responseList.add(oddTableBean)
        }

        return responseList
    }

}
