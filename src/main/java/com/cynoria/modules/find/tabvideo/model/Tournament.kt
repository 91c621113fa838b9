/*
 * Gson model of a tournament read from snake_case JSON keys; each field is nullable and stays null
 * when absent.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tournament(
        @SerializedName("logo_url")
        val logo_url: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("tournament_id")
        val tournament_id: String? = null)
