/*
 * Holds one score notice entry as Gson maps it from JSON fields such as score, remark and
 * toast_msg. getItemListType gives the generic Type that Gson needs to parse a whole JSON array
 * into a List of these entries.
 */
package com.cynoria.modules.global.scorenotice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

@Keep
class ScoreNoticeItemModel {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("score")
    var score: String? = null

    // 仅用于反序列化，不对外暴露
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("subtype")
    var subtype: String? = null

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("toast_msg")
    var toastMsg: String? = null


    /**
     * Read-only alias that returns toastMsg as Gson set it.
     */
    val msg: String?
        get() = toastMsg

    companion object {

        fun getItemListType(): Type {
            return object : TypeToken<List<ScoreNoticeItemModel>>() {}.type
        }
    }
}
