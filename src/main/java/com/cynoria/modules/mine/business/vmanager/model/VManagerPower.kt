/*
 * One entry in the data list of VManagerMinePowerModel, holding a title and a description.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VManagerPower {
    @SerializedName("desc")
    val desc: String? =null

    @SerializedName("title")
    val title: String? =null
}
