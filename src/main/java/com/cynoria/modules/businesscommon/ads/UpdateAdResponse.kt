/*
 * Gson model for an update ad entry. Each @SerializedName fixes the JSON key, and @Keep keeps the
 * class through shrinking so reflection still finds its fields. UpdateAdItemVh treats typeId "1"
 * and "2" as click actions, and it shows the two marks only when their value is "1". imgSizeInfo
 * supplies the image ratio.
 */
package com.cynoria.modules.businesscommon.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class UpdateAdResponse{
    @SerializedName("id")
    val id: String? = null

    @SerializedName("type_id")
    val typeId: String? = null

    @SerializedName("img_url")
    val imgUrl: CommonImageModel? = null

    @SerializedName("describe")
    val describe: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("copy_info")
    val copyInfo: String? = null

    @SerializedName("open_help_info")
    val openHelpInfo: String? = null

    @SerializedName("img_size_info")
    val imgSizeInfo: UpdateAdSize? = null

    @SerializedName("show_close_mark")
    val showCloseMark: String? = null

    @SerializedName("show_ad_mark")
    val showAdMark: String? = null

    @SerializedName("title")
    val title: String? = null
}
