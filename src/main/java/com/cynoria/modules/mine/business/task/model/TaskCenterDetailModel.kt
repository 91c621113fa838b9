/*
 * Top-level Gson model of the task center detail, nesting the bind-phone task, the daily free task
 * group and the daily task list along with the today_reward_vbean count.
 */
package com.cynoria.modules.mine.business.task.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TaskCenterDetailModel {

    @SerializedName("bind_phone_task")
    val bindPhoneTask: TaskCenterBindPhoneInfo? = null

    @SerializedName("daily_free_task")
    val dailyFreeTask: DayTaskInfo? = null

    @SerializedName("daily_task")
    val dailyTask: List<DailyTaskDetail>? = null

    @SerializedName("today_reward_vbean")
    val todayRewardVbean: Int? = null
}
