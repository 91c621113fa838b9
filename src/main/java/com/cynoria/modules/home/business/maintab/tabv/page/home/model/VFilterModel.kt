/*
 * One filter option. Gson fills key from a JSON key or type field; when both appear, the later one
 * wins.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VFilterModel {

    @SerializedName(value = "key", alternate = ["type"])
    var key: String? = null

    @SerializedName("name")
    var name: String? = null
}
