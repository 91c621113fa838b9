/*
 * Collects the technical statistics reply into eight nested models, each filled by Gson from its
 * own key and left null when that key is missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataTechResp {
    @SerializedName("first_goal_grade")
    val firstGoalGrade: FirstGoalGradeModel? = null

    @SerializedName("first_goal_time_avg")
    val firstGoalTimeAvg: FirstGoalAvgTimeModel? = null

    @SerializedName("goal_static_num")
    val goalStaticNum: GoalStatisticNumberModel? = null

    @SerializedName("goal_static_num_avg")
    val goalStaticNumAvg: GoalAvgModel? = null

    /**
     * The property name drops the 15 that the JSON key carries; only the annotation value decides
     * what Gson reads.
     */
    @SerializedName("goal_static_time_15_num")
    val goalStaticTimeNum: GoalTeamStaticModel? = null

    @SerializedName("tech_other")
    val techOther: TechOtherModel? = null

    @SerializedName("tech_state")
    val techState: TechStateModel? = null

    /**
     * Gson matches the key teach_handicap exactly, so changing that annotation value would leave
     * this field null.
     */
    @SerializedName("teach_handicap")
    val winHandicapStatics: WinHandicapStaticsModel? = null
}
