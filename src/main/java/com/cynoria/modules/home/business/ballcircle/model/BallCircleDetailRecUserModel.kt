/*
 * Gson model for a recommended-users block: an optional heading title and a list of user models.
 */
package com.cynoria.modules.home.business.ballcircle.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonUserModel

@Keep
data class BallCircleDetailRecUserModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("list") var list: List<CommonUserModel>? = null
)
