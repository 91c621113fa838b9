/*
 * Gson model pairing an image with a jump URL string; both are nullable and filled from JSON.
 */
package com.cynoria.modules.mine.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MineAdUrlModel {

    @SerializedName("img_url")
    var imgUrl: CommonImageModel? = null

    @SerializedName("jump_url")
    var jump_url: String? = null
}
