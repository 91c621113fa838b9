package com.cynoria.core.device

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/** Picking a picture from the system gallery. */
object SystemGalleryUtil {

    /** The request code of openNativeGallery's result (SelectImageActivity's REQUEST_GALLERY). */
    const val REQUEST_GALLERY = 100

    @JvmStatic
    fun openNativeGallery(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /** The file path of a picked picture: a file:// uri's path, or the DATA column of a content uri. */
    @JvmStatic
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
