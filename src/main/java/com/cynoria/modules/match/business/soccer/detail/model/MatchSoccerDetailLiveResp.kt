/*
 * Groups the live-match payload parsed by Gson; each list or object stays null when its key is
 * missing.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 足球-直播，
 */
@Keep
class MatchSoccerDetailLiveResp {

    @SerializedName("match_info")
    var mMatchSoccerInfo: MatchSoccerBaseInfo? = null

    @SerializedName("event_list")
    var eventList: MutableList<MatchSoccerDetailLiveEvent>? = null


    @SerializedName("static_list")
    var staticList: MutableList<MatchSoccerDetailLiveStatic>? = null

    /**
     * 加时赛，点球大战
     */
    @SerializedName("event_phase_list")
    var eventPhaseList: MutableList<MatchSoccerPhaseEvent>? = null

    @SerializedName("ext_static_list")
    var extStaticList: MutableList<MatchSoccerOtherLiveData>? = null
        /**
         * Outside code can read this list but not reassign it; Gson writes the backing field
         * directly, so parsing still fills it.
         */
        private set
}
