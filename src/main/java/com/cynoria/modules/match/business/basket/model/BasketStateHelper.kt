/*
 * Maps raw match fields to display values: status codes to a show state, period codes to Chinese
 * period names, and a count of seconds to a zero-padded minute and second pair.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel

object BasketStateHelper {

    /**
     * 解析比赛显示状态
     * @param model 比赛模型
     * @return 对应的显示状态
     */
    fun resolveShowState(model: CommonMatchModel?): BasketShowState {
        val status = model?.status
        return when (status) {
            // Status 1 means not started only when statusCode is 0. Any other code, including
            // null, gives the exception state, as do a null model and unknown statuses.
            1 -> {
                if (model?.statusCode == 0) {
                    BasketShowState.SHOW_STATE_NO_START
                } else {
                    BasketShowState.SHOW_STATE_EXCEPTION
                }
            }
            2 -> BasketShowState.SHOW_STATE_PLAYING
            3 -> BasketShowState.SHOW_STATE_OVER
            else -> BasketShowState.SHOW_STATE_EXCEPTION
        }
    }

    /**
     * 根据节次代码获取节次名称
     * @param periodCode 节次代码
     * @return 节次名称
     */
    fun getPeriodName(periodCode: Int?): String? {
        return when (periodCode) {
            11 -> "第一节"
            12 -> "第二节"
            13 -> "第三节"
            14 -> "第四节"
            20 -> "加时"
            1 -> "上半场"
            2 -> "下半场"
            else -> null
        }
    }

    /**
     * 分离秒转成分秒时钟
     * @param value 秒数
     * @return 分钟和秒的字符串对
     */
    fun splitClock(value: Long?): Pair<String, String>? {
        // Null or negative input gives null. For example, 125 seconds gives minute 2 and second 5,
        // padded to "02" and "05".
        if (value == null || value < 0) return null
        val minute = value / 60
        val minuteStr = when {
            minute >= 10 -> "$minute"
            minute > 0 -> "0$minute"
            else -> "00"
        }
        val second = value % 60
        val secondStr = when {
            second >= 10 -> "$second"
            second > 0 -> "0$second"
            else -> "00"
        }
        return Pair(minuteStr, secondStr)
    }

    /**
     * 检查状态是否为活跃状态
     * @param status 状态码
     * @return 是否为活跃状态
     */
    fun isActiveStatus(status: Int?): Boolean {
        // Accepts exactly the codes that getPeriodName can name: halves 1 and 2, periods 11 to 14
        // and overtime 20.
        return status == 1 || status == 2 ||
               status == 11 || status == 12 || status == 13 || status == 14 || status == 20
    }
}
