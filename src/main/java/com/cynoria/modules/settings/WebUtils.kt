/*
 * Builds a semicolon-separated user agent string from OS, device, screen, app and login state, and
 * checks URLs for an http(s) scheme or for equality. isHttpUrl parses the text and delegates to
 * isHttpUri, while isSameUrl passes both paths through normalizePath and then compares the full
 * strings.
 */
package com.cynoria.modules.settings

import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.mine.service.UserLoginManager

object WebUtils {
    /** The name ArenaWebView uses for this object. */
    val instance: WebUtils get() = this

    /**
     * Separators are appended whether or not a field has content, so every slot keeps its
     * position. The brand and model slot stays empty unless the codename is "REL" and the model is
     * non-empty, and the user id slot stays empty when logged out.
     */
    fun buildUserAgent(): String {
        val buffer = StringBuffer()
        buffer.append("meta;android")
        val version = Build.VERSION.RELEASE
        if (version.isNotEmpty()) {
            buffer.append(version)
        } else {
            buffer.append("1.0")
        }
        buffer.append(";")
        val codeName = Build.VERSION.CODENAME
        if ("REL" == codeName) {
            val model = Build.MODEL
            if (model.isNotEmpty()) {
                buffer.append(Build.BRAND)
                buffer.append(" ")
                buffer.append(model)
            }
        }
        buffer.append(";")
        buffer.append(ScreenUtils.getScreenWidth())
        buffer.append(" ${ScreenUtils.getScreenHeight()}")
        buffer.append(";")
        buffer.append(BuildInfoState.VERSION_NAME)
        buffer.append(" ")
        buffer.append(BuildInfoState.APP_VERSION)
        buffer.append(";")
        if (UserLoginManager.getInstance().isLoggedIn()) {
            buffer.append(UserLoginManager.getInstance().uid)
        }
        buffer.append(";").append(DeviceInfoState.DEVICE_ID)

        return buffer.toString()
    }

    fun isHttpUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        // The scheme check ignores case, and a URI without a scheme gives false.
        val scheme = uri.scheme?.lowercase()
        return "https" == scheme || "http" == scheme
    }

    fun isHttpUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        return try {
            isHttpUri(Uri.parse(url))
        } catch (e: Exception) {
            false
        }
    }

    fun isSameUrl(value1: Uri?, value2: Uri?): Boolean {
        if (value1 == null || value2 == null) {
            return false
        }
        return try {
            // A null or blank path becomes "/", so a host with no path equals the same host with
            // path "/". Query and fragment still take part in the comparison.
            val left = value1.buildUpon().path(normalizePath(value1.path)).toString()
            val right = value2.buildUpon().path(normalizePath(value2.path)).toString()
            left == right
        } catch (e: Exception) {
            false
        }
    }

    private fun normalizePath(path: String?): String {
        return path?.ifBlank { null } ?: "/"
    }
}
