/*
 * Maps one bookmaker JSON entry, renaming book_name, book_sort and book_id to company fields, each
 * nullable with a null default.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OddCompanyBean(
    @SerializedName("book_name")
    var companyName: String? = null,

    @SerializedName("book_sort")
    val companySort: Int? = null,

    @SerializedName("book_id")
    var companyId: Int? = null

)
