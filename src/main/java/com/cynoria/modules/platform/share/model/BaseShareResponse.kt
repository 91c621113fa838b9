/*
 * Gson model of share content: title, text, link, thumbnail, image list and preview. @Keep stops
 * shrinking from renaming the class, and each SerializedName maps one snake_case key. articleId
 * has no annotation, so under Gson's default naming it reads the key "articleId".
 */
package com.cynoria.modules.platform.share.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class BaseShareResponse {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("thumb_url")
    var thumbUrl: CommonImageModel? = null

    @SerializedName("img_arr")
    var imgArr: List<CommonImageModel>? = null

    @SerializedName("share_preview")
    var sharePreview: String? = null
    
    var articleId: String? = null
}
