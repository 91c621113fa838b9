/*
 * Wraps the pre-match odds reply: the bookList of OddCompanyBean entries, the chosen
 * currentBookId, and the newList of NativeDataPreMatchOdd rows. The annotations map snake_case
 * keys onto camelCase properties.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean

@Keep
class NativeDataPreOddResponse {

    @SerializedName("book_list")
    val bookList: List<OddCompanyBean>? = null

    @SerializedName("current_book_id")
    val currentBookId: Int? = null

    @SerializedName("new_list")
    val newList: List<NativeDataPreMatchOdd>? = null

    /**
     * Kept as the raw Int from the reply, and null when the key is absent.
     */
    @SerializedName("reverse")
    val reverse: Int? = null
}
