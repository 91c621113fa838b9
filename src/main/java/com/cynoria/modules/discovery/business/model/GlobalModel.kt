/*
 * Gson model that groups three GlobalItemModel entries, one per streak key, and each one is null
 * when its key is absent.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GlobalModel {

    @SerializedName("streak_as_win")
    val streakAsWin: GlobalItemModel? = null

    @SerializedName("streak_win")
    val streakWin: GlobalItemModel? = null

    @SerializedName("streak_tl_over")
    val streakTlOver: GlobalItemModel? = null

}
