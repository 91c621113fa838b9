package com.cynoria.core.file

import android.content.Context
import android.graphics.Bitmap
import com.cynoria.core.component.application.ApplicationUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * The app's folders and small file helpers. Folders live under the app's external files folder
 * (its internal files folder when there is none): PUBLIC_PATH for saved pictures and downloads
 * (its "file" and "pic" sub-folders), LOCAL_PATH for the app's own files; TEMP_PIC_PATH is in the
 * cache. Callers create a folder when they need it.
 */
object FileUtil {

    private fun context(): Context? = ApplicationUtil.getGlobalContext()

    private fun root(): File? {
        val context = context() ?: return null
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    @JvmStatic
    val PUBLIC_PATH: String
        get() = File(root(), "public").absolutePath

    @JvmStatic
    val PUBLIC_PATH_FILE: String
        get() = File(PUBLIC_PATH, "file").absolutePath

    @JvmStatic
    val PUBLIC_PATH_PIC: String
        get() = File(PUBLIC_PATH, "pic").absolutePath

    @JvmStatic
    val LOCAL_PATH: String
        get() = File(root(), "local").absolutePath

    @JvmStatic
    val TEMP_PIC_PATH: String
        get() = File(context()?.cacheDir, "temp_pic").absolutePath

    /** The whole stream as UTF-8 text; the stream is closed. Null for a null stream. */
    @JvmStatic
    fun inputStream2String(input: InputStream?): String? {
        input ?: return null
        return input.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** Copies the stream into [path] (its folder is created); the stream is closed. */
    @JvmStatic
    fun writeFile(path: String, input: InputStream): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Writes [bitmap] as JPEG ([quality] 0..100) to [path]; false if it can't. */
    @JvmStatic
    fun writeImage(bitmap: Bitmap?, path: String, quality: Int): Boolean {
        bitmap ?: return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            false
        }
    }
}
