/*
 * Pairs the newest version record with the current one; both types are Serializable, so the
 * response serializes whole.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class StartAppVersionResp : Serializable {
    @SerializedName("newest_info")
    var newestInfo: AppVersionInfo? = null

    @SerializedName("info")
    var nowInfo: AppVersionInfo? = null
}
