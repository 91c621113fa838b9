/*
 * Pairs three odds blocks (as_info, eu_info and tl_info, each a NativeDataPreCompanyOddModel) with
 * a jump URL string apiece under one book_id. Gson fills every field, and a missing key leaves it
 * null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataPreMatchOdd {
    @SerializedName("as_info")
    val as_info: NativeDataPreCompanyOddModel? = null

    @SerializedName("as_jump_url")
    val as_jump_url: String? = null

    @SerializedName("book_id")
    val book_id: Int? = null

    @SerializedName("eu_info")
    val eu_info: NativeDataPreCompanyOddModel? = null

    @SerializedName("eu_jump_url")
    val eu_jump_url: String? = null

    @SerializedName("tl_info")
    val tl_info: NativeDataPreCompanyOddModel? = null

    @SerializedName("tl_jump_url")
    val tl_jump_url: String? = null
}
