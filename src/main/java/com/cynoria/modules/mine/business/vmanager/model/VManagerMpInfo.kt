/*
 * Gson model of the mp_info block. The data key is read into a CommonImageModel exposed as copy,
 * alongside title and subtitle.
 */
package com.cynoria.modules.mine.business.vmanager.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class VManagerMpInfo {
    @SerializedName("data")
    val copy: CommonImageModel?=null

    @SerializedName("subtitle")
    val subtitle: String?=null

    @SerializedName("title")
    val title: String?=null


}
