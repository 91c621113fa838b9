/*
 * Match base info that extends the common match model with a winner code read by Gson and exposes
 * it as a three-state host-win flag.
 */
package com.cynoria.modules.businesscommon.article.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel

@Keep
class ArticleMatchBaseInfo : CommonMatchModel() {

    companion object{
        const val HOST_WIN="1"
        const val GUEST_WIN="2"
    }
    //胜者  1为主胜 2为客胜
    @SerializedName("winner")
    private val winner:String? = null
    val isHostWin: Boolean? get() {
        // Returns true for "1", false for "2", and null for a missing or any other code, so
        // callers must handle the unknown case.
        return if(winner == "1" || winner == "2") "1" == winner else null
    }
}
