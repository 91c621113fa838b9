/*
 * Shipping address record parsed from JSON by its SerializedName keys. Every field is a nullable
 * string with a private setter, so outside code can only read it. Being Serializable lets it
 * travel in an Intent extra to the address edit page.
 */
package com.cynoria.modules.shop.business.address.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class ReceiveAddressInfo : Serializable {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("uid")
    var uid: String? = null
        private set

    @SerializedName("province")
    var province: String? = null
        private set

    @SerializedName("city")
    var city: String? = null
        private set

    @SerializedName("county")
    var county: String? = null
        private set

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("tel")
    var tel: String? = null
        private set

    /**
     * Kept as the raw string from the server; nothing here turns it into a boolean.
     */
    @SerializedName("is_default")
    var is_default: String? = null
        private set

    @SerializedName("created_at")
    var created_at: String? = null
        private set

    @SerializedName("updated_at")
    var updated_at: String? = null
        private set
}
