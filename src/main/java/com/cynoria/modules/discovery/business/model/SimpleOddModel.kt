/*
 * Gson model made only of text fields: current left, middle and right values plus a diff key, text
 * and value. All are strings, so any number handling falls to the code that reads them.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SimpleOddModel {

    @SerializedName("current_left")
    val current_left: String? = null

    @SerializedName("current_right")
    val current_right: String? = null

    @SerializedName("current_middle")
    val current_middle: String? = null

    @SerializedName("diff_key")
    val diff_key: String? = null

    @SerializedName("diff_text")
    val diff_text: String? = null

    @SerializedName("diff_value")
    val diff_value: String? = null
}
