package com.cynoria.modules.businesscommon.input.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * description ： 评论快捷短语实体类
 */
@Keep
data class NoteQuickEntity(
    @SerializedName("shortcut_words") var shortcut_words: List<String>? = null,
    @SerializedName("text_info") var text_info: String? = null,
    @SerializedName("words_limit") var words_limit: Int? = null
)
