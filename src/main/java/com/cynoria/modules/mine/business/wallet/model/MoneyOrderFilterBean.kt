/*
 * Gson-mapped filter option with a key, a display name and an integer active flag.
 */
package com.cynoria.modules.mine.business.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MoneyOrderFilterBean{
    @SerializedName("key")
    val key: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("active")
    val active: Int? = null

    /**
     * True only when active is exactly 1; null or any other number reads as inactive.
     */
    val isActive: Boolean
        get() = active != null && active == 1
}
