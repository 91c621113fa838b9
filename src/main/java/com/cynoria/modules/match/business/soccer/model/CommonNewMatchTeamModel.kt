/*
 * Gson model for one team in a match: logo, ID, Chinese and English names, and per-team score and
 * card counts kept as strings. The two names are private and read through getters that substitute
 * a fixed placeholder text when the stored value is null or empty.
 */
package com.cynoria.modules.match.business.soccer.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class CommonNewMatchTeamModel {
    @SerializedName("logo")
    var logo: CommonImageModel? = null

    @SerializedName("team_id")
    var teamId: String? = null

    /**
     * Private so callers read it only through getCnAlias and get the placeholder fallback.
     */
    @SerializedName("team_name_cn")
    private var cnAlias: String? = null

    @SerializedName("team_name_en")
    private var enAlias: String? = null

    @SerializedName("half_score")
    var halfScore: String? = null

    @SerializedName("corner_score")
    var corner_score: String? = null

    @SerializedName("red_card")
    var red_card: String? = null

    @SerializedName("normal_score")
    var normal_score: String? = null

    @SerializedName("easy_to_score")
    var easy_to_score: String? = null

    @SerializedName("yellow_card")
    var yellow_card: String? = null

    @SerializedName("all_score")
    var all_score: String? = null
    fun getCnAlias(): String? {
        // TextUtils.isEmpty treats null and "" alike, so this never returns null; for example,
        // cnAlias "" yields the placeholder.
        return if (TextUtils.isEmpty(cnAlias)) "暂无" else cnAlias
    }

    /**
     * Stores the raw value, null included; the placeholder is applied only when reading.
     */
    fun setCnAlias(cnAlias: String?) {
        this.cnAlias = cnAlias
    }

    fun getEnAlias(): String? {
        return if (TextUtils.isEmpty(enAlias)) "暂无" else enAlias
    }

    fun setEnAlias(enAlias: String?) {
        this.enAlias = enAlias
    }
}
