/*
 * Holds the activity description section of a Gson-parsed response. Every field is nullable and
 * starts as null, so a key missing from the JSON leaves its field null.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenBaseActivityDescModel {

    /**
     * Declared as val but still filled in, because Gson writes the backing fields by reflection.
     */
    @SerializedName("bet_color")
    val betColor: String? = null

    @SerializedName("bet_text")
    val betText: String? = null

    @SerializedName("button_text")
    val buttonText: String? = null

    @SerializedName("bet_jump_url")
    val betJumpUrl: String? = null

    @SerializedName("is_end")
    val isEnd: Int? = null

    @SerializedName("left_time_text")
    val leftTimeText: String? = null

    @SerializedName("share_text")
    val shareText: String? = null

}
