package com.cynoria.modules.mine.business.setting.userinfo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.mine.business.setting.userinfo.model.AvatarUploadRequest
import java.io.File
import java.io.FileOutputStream

/**
 * Changes the avatar: opens the camera or the gallery, keeps the picture as a file and uploads it
 * (/user/avatar/info); the page has no screen of its own and closes with the result. Without a
 * camera or gallery app it says so and closes.
 */
class MineSettingAvatarActivity : BusinessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val takePhoto = intent.getBooleanExtra(EXTRA_TAKE_PHOTO, false)
        val pick = if (takePhoto) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_PICK).setType("image/*")
        }
        try {
            startActivityForResult(pick, REQUEST_IMAGE)
        } catch (e: ActivityNotFoundException) {
            ArenaToast.toast(if (takePhoto) "无法打开相机" else "无法打开相册")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_IMAGE) return
        val file = if (resultCode == Activity.RESULT_OK) saveImage(data) else null
        if (file == null) {
            finish()
            return
        }
        sendUserInfoEdit(AvatarUploadRequest(file), finishOnError = true) { }
    }

    /** The gallery hands a content address, the camera a small bitmap: either is copied to a file. */
    private fun saveImage(data: Intent?): File? {
        val file = File(cacheDir, "avatar_upload.jpg")
        return try {
            val uri = data?.data
            val bitmap = data?.extras?.get("data") as? Bitmap
            when {
                uri != null -> contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                } ?: return null
                bitmap != null -> FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                else -> return null
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val EXTRA_TAKE_PHOTO = "take_photo"
        private const val REQUEST_IMAGE = 1001

        fun startTakePhoto(context: Context) = start(context, true)

        fun startPickPhoto(context: Context) = start(context, false)

        private fun start(context: Context, takePhoto: Boolean) {
            val intent = Intent(context, MineSettingAvatarActivity::class.java)
            intent.putExtra(EXTRA_TAKE_PHOTO, takePhoto)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
