/*
 * Gson model for a tournament reference: an id and a name, both nullable strings.
 */
package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HomeHotMatchTournament {

    @SerializedName("tournament_id")
    val tournament_id: String? = null

    @SerializedName("tournament_name")
    val tournament_name: String? = null




}
