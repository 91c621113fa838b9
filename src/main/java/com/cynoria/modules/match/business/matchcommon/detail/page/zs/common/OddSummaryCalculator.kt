/*
 * Turns a list of odds rows into three summary rows: the highest, lowest and average value of each
 * numeric column. buildSummaryRows walks the list once, keeping a running max, min, sum and count
 * for each column. It then writes these as strings into three new OddTableDataBean objects,
 * returned in the order highest, lowest, average. The odd type decides whether the center columns
 * or the pan columns are summarised, while the left and right columns are summarised for every
 * type. The class holds no state between calls, so one instance can be reused freely.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

import java.util.ArrayList
import java.util.Locale

class OddSummaryCalculator {

    /**
     * 计算最值与平均值行
     * @param list       Bean 列表
     * @param oddType    ODD_TYPE_EUROPE 时统计 center 列，否则统计 pan 列
     * @return           最值与平均值行
     *                   (用 3 个 OddTableDataBean 表示最高/最低/平均)
     */
    fun buildSummaryRows(
        list: ArrayList<OddTableDataBean>?,
        oddType: OddType
    ): ArrayList<OddTableDataBean> {
        // A null or empty input returns an empty list rather than three rows of placeholder
        // values, so the caller gets no summary rows at all.
        val newList = ArrayList<OddTableDataBean>()
        if (list.isNullOrEmpty()) {
            return newList
        }
        // 分别用来承载“最高”、“最低”、“平均”数据的临时对象
        val maxBean = OddTableDataBean()
        val minBean = OddTableDataBean()
        val avgBean = OddTableDataBean()
        // 一次遍历同时找最大值/最小值与累加
        var sumStartLeft = 0f
        var sumStartRight = 0f
        var sumImmediateLeft = 0f
        var sumImmediateRight = 0f
        var sumStartCenter = 0f
        var sumImmediateCenter = 0f
        var sumStartPan = 0f
        var sumImmediatePan = 0f
        // 各列有效数值个数，用于求平均值
        var countStartLeft = 0
        var countStartRight = 0
        var countImmediateLeft = 0
        var countImmediateRight = 0
        var countStartCenter = 0
        var countImmediateCenter = 0
        var countStartPan = 0
        var countImmediatePan = 0

        // 用来在循环中记录当前列的最大值/最小值
        var maxStartLeft: Float? = null
        var minStartLeft: Float? = null
        var maxStartRight: Float? = null
        var minStartRight: Float? = null
        var maxImmediateLeft: Float? = null
        var minImmediateLeft: Float? = null
        var maxImmediateRight: Float? = null
        var minImmediateRight: Float? = null
        var maxStartCenter: Float? = null
        var minStartCenter: Float? = null
        var maxImmediateCenter: Float? = null
        var minImmediateCenter: Float? = null
        var maxStartPan: Float? = null
        var minStartPan: Float? = null
        var maxImmediatePan: Float? = null
        var minImmediatePan: Float? = null
        // Each field is checked with isFloatString before the non-null assertion and toFloat, so
        // blank or non-numeric cells are skipped and neither counted nor averaged. A row can
        // therefore count toward some columns and not others.
        list.forEach { bean ->
            // startLeft
            if (OddTableDataBean.isFloatString(bean.startLeft)) {
                val vStartLeft = bean.startLeft!!.toFloat()
                // A null max or min means no value has been seen yet, so the first valid value
                // sets both. Later values replace them only when strictly larger or smaller.
                // Example: 1.90, 2.10, 1.85 gives max 2.1 and min 1.85.
                maxStartLeft = if (maxStartLeft == null || vStartLeft > maxStartLeft!!) vStartLeft else maxStartLeft
                minStartLeft = if (minStartLeft == null || vStartLeft < minStartLeft!!) vStartLeft else minStartLeft
                sumStartLeft += vStartLeft
                countStartLeft++
            }
            // startRight
            if (OddTableDataBean.isFloatString(bean.startRight)) {
                val vStartRight = bean.startRight!!.toFloat()
                maxStartRight = if (maxStartRight == null || vStartRight > maxStartRight!!) vStartRight else maxStartRight
                minStartRight = if (minStartRight == null || vStartRight < minStartRight!!) vStartRight else minStartRight
                sumStartRight += vStartRight
                countStartRight++
            }
            // immediateLeft
            if (OddTableDataBean.isFloatString(bean.immediateLeft)) {
                val vImmediateLeft = bean.immediateLeft!!.toFloat()
                maxImmediateLeft = if (maxImmediateLeft == null || vImmediateLeft > maxImmediateLeft!!) vImmediateLeft else maxImmediateLeft
                minImmediateLeft = if (minImmediateLeft == null || vImmediateLeft < minImmediateLeft!!) vImmediateLeft else minImmediateLeft
                sumImmediateLeft += vImmediateLeft
                countImmediateLeft++
            }
            // immediateRight
            if (OddTableDataBean.isFloatString(bean.immediateRight)) {
                val vImmediateRight = bean.immediateRight!!.toFloat()
                maxImmediateRight = if (maxImmediateRight == null || vImmediateRight > maxImmediateRight!!) vImmediateRight else maxImmediateRight
                minImmediateRight = if (minImmediateRight == null || vImmediateRight < minImmediateRight!!) vImmediateRight else minImmediateRight
                sumImmediateRight += vImmediateRight
                countImmediateRight++
            }
            // 欧赔 => startCenter, immediateCenter
            // 其他 => startPan, immediatePan
            when (oddType) {
                // Only one pair of columns is read per type. For Europe the pan columns are never
                // touched, and otherwise the center columns are never touched, so the unused pair
                // keeps null extremes and zero counts.
                OddType.ODD_TYPE_EUROPE -> {
                    // startCenter
                    if (OddTableDataBean.isFloatString(bean.startCenter)) {
                        val vStartCenter = bean.startCenter!!.toFloat()
                        maxStartCenter = if (maxStartCenter == null || vStartCenter > maxStartCenter!!) vStartCenter else maxStartCenter
                        minStartCenter = if (minStartCenter == null || vStartCenter < minStartCenter!!) vStartCenter else minStartCenter
                        sumStartCenter += vStartCenter
                        countStartCenter++
                    }
                    // immediateCenter
                    if (OddTableDataBean.isFloatString(bean.immediateCenter)) {
                        val vImmediateCenter = bean.immediateCenter!!.toFloat()
                        maxImmediateCenter = if (maxImmediateCenter == null || vImmediateCenter > maxImmediateCenter!!) vImmediateCenter else maxImmediateCenter
                        minImmediateCenter = if (minImmediateCenter == null || vImmediateCenter < minImmediateCenter!!) vImmediateCenter else minImmediateCenter
                        sumImmediateCenter += vImmediateCenter
                        countImmediateCenter++
                    }
                }

                else -> {
                    // startPan
                    if (OddTableDataBean.isFloatString(bean.startPan)) {
                        val vStartPan = bean.startPan!!.toFloat()
                        maxStartPan = if (maxStartPan == null || vStartPan > maxStartPan!!) vStartPan else maxStartPan
                        minStartPan = if (minStartPan == null || vStartPan < minStartPan!!) vStartPan else minStartPan
                        sumStartPan += vStartPan
                        countStartPan++
                    }
                    // immediatePan
                    if (OddTableDataBean.isFloatString(bean.immediatePan)) {
                        val vImmediatePan = bean.immediatePan!!.toFloat()
                        maxImmediatePan = if (maxImmediatePan == null || vImmediatePan > maxImmediatePan!!) vImmediatePan else maxImmediatePan
                        minImmediatePan = if (minImmediatePan == null || vImmediatePan < minImmediatePan!!) vImmediatePan else minImmediatePan
                        sumImmediatePan += vImmediatePan
                        countImmediatePan++
                    }
                }
            }
        }

        // 平均值保留两位小数
        // 设置最高/最低/平均值
        maxBean.startLeft = maxStartLeft.toString()
        minBean.startLeft = minStartLeft.toString()
        // maxOf(count, 1) prevents division by zero: a column with no valid values divides 0 by 1
        // and shows "0.00". Example: 1.90 and 2.10 sum to 4.0, and dividing by 2 gives "2.00". The
        // fixed locale keeps the decimal separator independent of the device's locale.
        avgBean.startLeft = String.format(Locale.CHINA, "%.2f", sumStartLeft / maxOf(countStartLeft, 1))
        maxBean.startRight = maxStartRight.toString()
        minBean.startRight = minStartRight.toString()
        avgBean.startRight = String.format(Locale.CHINA, "%.2f", sumStartRight / maxOf(countStartRight, 1))
        maxBean.immediateLeft = maxImmediateLeft.toString()
        minBean.immediateLeft = minImmediateLeft.toString()
        avgBean.immediateLeft = String.format(Locale.CHINA, "%.2f", sumImmediateLeft / maxOf(countImmediateLeft, 1))
        maxBean.immediateRight = maxImmediateRight.toString()
        minBean.immediateRight = minImmediateRight.toString()
        avgBean.immediateRight = String.format(Locale.CHINA, "%.2f", sumImmediateRight / maxOf(countImmediateRight, 1))
        // 精确到 2 位小数
        maxBean.startCenter = maxStartCenter.toString()
        minBean.startCenter = minStartCenter.toString()
        avgBean.startCenter = String.format(Locale.CHINA, "%.2f", sumStartCenter / maxOf(countStartCenter, 1))
        maxBean.immediateCenter = maxImmediateCenter.toString()
        minBean.immediateCenter = minImmediateCenter.toString()
        avgBean.immediateCenter = String.format(Locale.CHINA, "%.2f", sumImmediateCenter / maxOf(countImmediateCenter, 1))
        maxBean.startPan = maxStartPan.toString()
        minBean.startPan = minStartPan.toString()
        avgBean.startPan = String.format(Locale.CHINA, "%.2f", sumStartPan / maxOf(countStartPan, 1))
        maxBean.immediatePan = maxImmediatePan.toString()
        minBean.immediatePan = minImmediatePan.toString()
        avgBean.immediatePan = String.format(Locale.CHINA, "%.2f", sumImmediatePan / maxOf(countImmediatePan, 1))
        // 行名称
        maxBean.companyName = "最高值"
        minBean.companyName = "最低值"
        avgBean.companyName = "平均值"
        // Summary rows are not tied to any company, so they carry no jump target.
        maxBean.jumpUrl = null
        minBean.jumpUrl = null
        avgBean.jumpUrl = null
        // Added in a fixed order, so index 0 is the highest row, 1 the lowest and 2 the average.
        newList.add(maxBean)
        newList.add(minBean)
        newList.add(avgBean)
        return newList
    }
}
