/*
 * Holds one app version record that Gson fills from JSON, with the forced-update and popup flags
 * kept as integers behind boolean helpers. Equality and hashing use only the name, code, both
 * flags, link and description, so records differing only in creation time, popup interval or file
 * signature count as equal.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class AppVersionInfo : Serializable {
    @SerializedName("version_name")
    var versionName: String? = null

    @SerializedName("version_code")
    var versionCode: Int? = null

    @SerializedName("is_mandatory")
    // 是否强制更新
    private var forceUpdate: Int? = null

    @SerializedName("show_win")
    // 是否显示弹窗
    private var showWin: Int? = null
    // 是否显示弹窗
    fun needShowTip(): Boolean
    {
        // Only the integer 1 shows the popup; null, 0 or any other value gives false.
        return showWin == 1
    }

    // 是否强制更新
    fun forceUpdate(): Boolean {
        // Same rule as needShowTip: a missing is_mandatory key leaves null, so the update is
        // optional.
        return forceUpdate == 1
    }

    @SerializedName("url")
    var appUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("created_at")
    var createdAt: Long? = null

    @SerializedName("show_time")
    // 弹窗多久重新显示
    var show_time: Int? = null

    @SerializedName(value = "file_sign")
    val fileSign: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppVersionInfo) {
            return false
        }
        if (versionName != other.versionName) {
            return false
        }
        if (versionCode != other.versionCode) {
            return false
        }
        if (forceUpdate != other.forceUpdate) {
            return false
        }
        if (showWin != other.showWin) {
            return false
        }
        if (appUrl != other.appUrl) {
            return false
        }
        if (description != other.description) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so absent fields still hash,
        // over the same fields equals compares.
        var result = versionName.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + forceUpdate.hashCode()
        result = 31 * result + showWin.hashCode()
        result = 31 * result + appUrl.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }
}
