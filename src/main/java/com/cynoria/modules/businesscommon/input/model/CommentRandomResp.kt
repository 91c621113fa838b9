/*
 * Gson-mapped response carrying one nullable comment string, read from the "content" key.
 */
package com.cynoria.modules.businesscommon.input.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 评论热词获取响应
 *
 */
@Keep
class CommentRandomResp {

    @SerializedName("content")
    var content: String? = null

}
