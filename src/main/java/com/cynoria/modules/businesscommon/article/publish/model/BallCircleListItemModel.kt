package com.cynoria.modules.businesscommon.article.publish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A ball circle offered on the publish page, shown as a "#name" chip.
 */
@Keep
class BallCircleListItemModel {
    @SerializedName("name")
    var name: String? = null
}
