/*
 * Gson-bound holder for a list of rank team entries.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 部分赛事排名
 */
@Keep
class DataHotPartRankResponse {
    @SerializedName("list")
    var list: List<DataHotRankTeamModel>? = null
        /**
         * Gson sets the list by reflection despite the private setter; it stays null when "list"
         * is absent.
         */
        private set
}
