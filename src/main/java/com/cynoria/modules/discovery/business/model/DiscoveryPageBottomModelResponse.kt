/*
 * Gson response that groups four bottom sections by JSON key: jc_chart, shipment_index,
 * streak_list and ultimate_record. Each maps to its own section model and is null when absent.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryPageBottomModelResponse {
    @SerializedName("jc_chart")
    val jc_chart: DiscoveryPageBottomJcChartModel? = null

    @SerializedName("shipment_index")
    val shipment_index: DiscoveryPageBottomShipmentModel? = null

    @SerializedName("streak_list")
    val streak_list: DiscoveryPageBottomGlobalModel? = null

    @SerializedName("ultimate_record")
    val ultimate_record: DiscoveryPageBottomUltimateRecordModel? = null
}
