/*
 * Groups one live-data response: an event list, a stats list and the match info, each null when
 * its key is absent.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBasketDetailLiveResp {
    @SerializedName("event_list")
    var eventList: List<MatchBasketDetailLiveEvent>? = null

    @SerializedName("static_list")
    var staticList: List<MatchBasketDetailLiveStatic>? = null

    /**
     * Read from the match_info key, whatever the property is called.
     */
    @SerializedName("match_info")
    var mMatchBasketInfo: MatchBasketBaseInfo? = null
}
