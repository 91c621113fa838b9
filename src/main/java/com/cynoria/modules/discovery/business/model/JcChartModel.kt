/*
 * Gson model for a chart card with a title and subtitle, two rows that each pair a number with
 * text, a colour string for the first row's number, and a jump link.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JcChartModel {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    /**
     * Int? so that a missing number stays null rather than 0, while a value Gson cannot read as an
     * Int makes parsing throw.
     */
    @SerializedName("first_row_number")
    val first_row_number: Int? = null

    @SerializedName("first_row_number_color")
    val first_row_number_color: String? = null

    @SerializedName("first_row_text")
    val first_row_text: String? = null

    @SerializedName("second_row_number")
    val second_row_number: Int? = null

    @SerializedName("second_row_text")
    val second_row_text: String? = null

    @SerializedName("jump_url")
    val jump_url: String? = null
}
