/*
 * Gson response wrapping a list of polymorphic tab entries under the key list.
 */
package com.cynoria.modules.home.business.ballcircle.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BallTabsResponse(
    @SerializedName("list") var list: List<BallCircleDetailTabListModel>? = null
)
