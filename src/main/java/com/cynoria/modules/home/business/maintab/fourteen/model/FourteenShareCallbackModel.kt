/*
 * Parses the share callback response, which carries only an invite URL read from the invite_url
 * key.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenShareCallbackModel {

    @SerializedName("invite_url")
    val invite_url: String? =null
}
