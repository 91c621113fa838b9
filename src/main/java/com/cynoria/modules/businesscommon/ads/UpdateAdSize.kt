/*
 * Holds the image width and height that UpdateAdItemVh joins into a ratio string, for example 750
 * and 300 becoming "750:300".
 */
package com.cynoria.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateAdSize{
    @SerializedName("width")
    val width: Int? = null

    @SerializedName("height")
    val height: Int? = null
}
