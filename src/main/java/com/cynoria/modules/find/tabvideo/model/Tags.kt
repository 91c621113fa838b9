/*
 * Maps one JSON object of hit-rate figures and tag lists onto nullable properties for Gson,
 * keeping every scalar value as a string.
 */
package com.cynoria.modules.find.tabvideo.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The keys tag1 and tag2 differ from their properties tags_list and tags_list2, so renaming only
 * one side breaks the mapping. Lists missing from the JSON stay null, not empty.
 */
@Keep
data class Tags(
    @SerializedName("hit_high_num")
    val hit_high_num: String? = null,
    @SerializedName("hit_rate")
    val hit_rate: String? = null,
    @SerializedName("hit_rate_desc")
    val hit_rate_desc: String? = null,
    @SerializedName("hit_rate_x")
    val hit_rate_x: String? = null,
    @SerializedName("hit_rate_y")
    val hit_rate_y: String? = null,
    @SerializedName("last_article_time")
    val last_article_time: String? = null,
    @SerializedName("max_high_num")
    val max_high_num: String? = null,
    @SerializedName("recent_record_desc")
    val recent_record_desc: List<String>? = null,
    @SerializedName("tag1")
    val tags_list: List<Tag>? = null,
    @SerializedName("tag2")
    val tags_list2: List<Tag>? = null,
    @SerializedName("uid")
    val uid: String? = null
)
