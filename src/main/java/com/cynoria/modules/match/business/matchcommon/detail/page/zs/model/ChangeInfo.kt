/*
 * Gson model holding four ChangeInfoData entries read from the JSON keys "1" to "4". @Keep
 * preserves the class and its field names when the code is shrunk.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChangeInfo(
    @SerializedName("1") val ChangeInfoData1: ChangeInfoData,
    @SerializedName("2") val ChangeInfoData2: ChangeInfoData,
    @SerializedName("3") val ChangeInfoData3: ChangeInfoData,
    @SerializedName("4") val ChangeInfoData4: ChangeInfoData,
)
