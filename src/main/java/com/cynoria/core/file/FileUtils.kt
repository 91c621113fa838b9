package com.cynoria.core.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.cynoria.core.global.BuildInfoState
import java.io.File

/** Uris of the app's files that other apps (the camera) may write to. */
object FileUtils {

    /** A content uri through the app's FileProvider (BuildInfoState.FILE_PROVIDER_NAME); null if none. */
    @JvmStatic
    fun getFileUri(context: Context?, path: String?): Uri? {
        if (context == null || path.isNullOrEmpty()) return null
        return try {
            FileProvider.getUriForFile(context, BuildInfoState.FILE_PROVIDER_NAME, File(path))
        } catch (e: Exception) {
            null
        }
    }
}
