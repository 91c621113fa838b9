/*
 * Gson model for a tournament id and name, nested in ShipmentModel as its tournament.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SimpleTournamentModel {

    @SerializedName("tournament_id")
    val tournament_id: String? = null

    @SerializedName("tournament_name")
    val tournament_name: String? = null

}
