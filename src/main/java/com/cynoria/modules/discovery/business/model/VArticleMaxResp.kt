/*
 * Gson model holding one nullable string id, read from max_dvarticle_id.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VArticleMaxResp {

    @SerializedName("max_dvarticle_id")
    val maxDvarticleId: String? = null
}
