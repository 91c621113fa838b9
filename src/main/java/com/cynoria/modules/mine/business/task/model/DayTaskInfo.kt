/*
 * Groups the daily free task entries with a shared tips string, and both stay null if missing.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DayTaskInfo {

    @SerializedName("task")
    val task: List<DayTaskDetailInfo>? = null

    @SerializedName("tips")
    val tips: String? = null
}
