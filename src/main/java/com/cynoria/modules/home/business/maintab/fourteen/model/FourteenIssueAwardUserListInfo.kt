/*
 * Groups a list of award users with its notice text, a link to more entries and the bonus
 * requirement texts.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FourteenIssueAwardUserListInfo {

    @SerializedName("notice_text")
    val noticeText: String? =null

    @SerializedName("more_jump_url")
    val moreJumpUrl: String? =null

    /**
     * The property name differs from the JSON key bonus_desc; Gson matches on the annotation, so
     * renaming the property does not change parsing.
     */
    @SerializedName("bonus_desc")
    val bonusRequire: FourteenIssueAwardRequire? = null

    @SerializedName("list")
    val list: List<FourteenIssueAwardUser>? =null

}
