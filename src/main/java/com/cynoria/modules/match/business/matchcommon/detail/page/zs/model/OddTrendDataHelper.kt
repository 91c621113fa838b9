/*
 * Turns a list of OddTrendDataBean points into parallel chart series: floats for the live
 * handicap, left, center and right values, and formatted refresh times. Each series getter ignores
 * its backing field and rebuilds from dataList on every read. All series therefore keep the length
 * and order of dataList and line up index by index. A null dataList gives empty series.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class OddTrendDataHelper(
    private  val dataList: ArrayList<OddTrendDataBean>?
) {


    var immediateRefreshDateList : ArrayList<String> = ArrayList()//## 赔率刷新时间
        get() = getImmediateRefreshDate()

    //##################只有一条线的数据##################

    var immediatePanList : ArrayList<Float> = ArrayList()//##  盘口
        get() = getImmediatePanData()

    var immediateLeftFloatList : ArrayList<Float>  = ArrayList()//## 主队赔率
        get() = getImmediateLeftFloatData()

    var immediateCenterList : ArrayList<Float>  = ArrayList()
        get() = getImmediateCenterData()

    var immediateRightList : ArrayList<Float> = ArrayList()//## 客队赔率
        get() = getImmediateRightData()

    /**
     * A value that isFloatString rejects becomes 0f, so "0.75" gives 0.75f while "" or "-" gives
     * 0f, keeping one entry per point.
     */
    private fun getImmediatePanData(): ArrayList<Float> {
        return ArrayList<Float>().apply {
            dataList?.forEach {
                add(if(OddTableDataBean.isFloatString(it.immediatePan)) (it.immediatePan?.toFloat() ?: 0f) else 0f)// 盘口
            }
        }
    }

    private fun getImmediateLeftFloatData(): ArrayList<Float> {
        return ArrayList<Float>().apply {
            dataList?.forEach {
                add(if(OddTableDataBean.isFloatString(it.immediateLeft)) (it.immediateLeft?.toFloat() ?: 0f) else 0f)// 主队赔率
            }
        }
    }

    private fun getImmediateCenterData(): ArrayList<Float> {
        return ArrayList<Float>().apply {
            dataList?.forEach {
                add(if(OddTableDataBean.isFloatString(it.immediateCenter)) (it.immediateCenter?.toFloat() ?: 0f) else 0f)
            }
        }
    }


    private fun getImmediateRightData(): ArrayList<Float> {
        return ArrayList<Float>().apply {
            dataList?.forEach {
                add(if(OddTableDataBean.isFloatString(it.immediateRight)) (it.immediateRight?.toFloat() ?: 0f) else 0f)// 客队赔率
            }
        }
    }

    /**
     * Adds one string per point, "" for a missing time, so indices stay aligned with the float
     * series.
     */
    private fun getImmediateRefreshDate(): ArrayList<String> {
        val list =  ArrayList<String>()
        dataList?.forEach {
            list.add(getSimpleDateString(it.refreshTime))
        }
        return list
    }

    /**
     * Reads the value as epoch seconds and formats it in the device's default time zone, so "90"
     * gives "01/01 00:01" under UTC.
     */
    private fun getSimpleDateString(dateSource: String?): String {
        if(dateSource.isNullOrEmpty()) return ""

        // dateSource is in seconds; fall back to the current time in seconds
        val time = dateSource.toLongOrNull() ?: (Calendar.getInstance().timeInMillis / 1000)


        // The pattern has no year, so points from different years can share a label.
        val simpleDate = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        val date = Date(time * 1000)
        return simpleDate.format(date)
    }
}
