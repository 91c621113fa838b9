/*
 * Holds one article record that Gson reads from JSON, with @SerializedName binding each JSON key
 * to the property of the same name. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its property null instead of failing the parse. Counts, prices
 * and statuses arrive as strings, so callers must parse them and handle null or non-numeric text;
 * hit_img is the only nested object.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
data class Article (
        @SerializedName("abnormal_num")
        val abnormal_num: String? = null,
        @SerializedName("cover_url")
        val cover_url: String? = null,
        @SerializedName("discount")
        val discount: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("miss_num")
        val miss_num: String? = null,
        @SerializedName("online_time")
        val online_time: String? = null,
        @SerializedName("order_num")
        val order_num: String? = null,
        @SerializedName("predict_status")
        val predict_status: String? = null,
        @SerializedName("is_running")
        val is_running: String? = null,
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("price_discount")
        val price_discount: String? = null,
        @SerializedName("price_type")
        val price_type: String? = null,
        @SerializedName("sport_id")
        val sport_id: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("total_num")
        val total_num: String? = null,
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("video_id")
        val video_id: String? = null,
        @SerializedName("visit_num")
        val visit_num: String? = null,
        @SerializedName("win_num")
        val win_num: String? = null,
        @SerializedName("zou_num")
        val zou_num: String? = null,
        @SerializedName("href")
        val href: String? = null,
        @SerializedName("hit_status")
        val hit_status: String? = null,
        @SerializedName("hit_desc")
        val hit_desc: String? = null,
        @SerializedName("hit_img")
        val hit_img: CommonImageModel? = null,
        @SerializedName("color")
        val color: String? = null
)
