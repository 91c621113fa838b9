/*
 * Lets the user take a photo or pick one from the system gallery, optionally crop it, write it to
 * a local file and upload it. onCreate asks for permissions according to open_type, and
 * openImageSource then starts the camera or the gallery. onActivityResult finds the image's
 * rotation and passes it to loadBitmap, and showBitmap then shows either the crop view or a plain
 * preview. The confirm button runs cropAndSave, which writes the file and hands it to uploadImage.
 * A successful upload is reported to the LoadingManager listener and over LiveEventBus, and then
 * the activity finishes. The flag and crop mode live in the companion object, so launchForUpload
 * or launchForGallery must set them before the activity starts, and a later launch overwrites them
 * for any instance still open.
 */
package com.cynoria.modules.mine.business.vmanager.page

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.SystemGalleryUtil
import com.cynoria.core.file.FileUtil
import com.cynoria.core.file.FileUtils
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.core.view.ratio.RatioView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.cynoria.modules.mine.business.vmanager.model.UploadImageRequest
import com.cynoria.modules.photo.business.view.CropImageView
import com.cynoria.modules.biz.core.media.helper.LoadingManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.FileInputStream

class SelectImageActivity : BusinessBaseActivity() {

    /**
     * 1 is set by launchForUpload and opens the camera, and 2 is set by launchForGallery and opens
     * the gallery; onCreate requests nothing for any other value.
     */
    @BindIntentParam(key = "open_type")
    private var openType: Int? = null

    /**
     * LiveEventBus key that also receives the upload result; when it is null, that post is
     * skipped.
     */
    @BindIntentParam(key = "upload_page")
    private var uploadPage: String? = null

    private val REQUEST_GALLERY = 100
    /**
     * Equals 101. onActivityResult tells the two sources apart by this code, and finishes on any
     * other code or on a result that is not OK.
     */
    private val REQUEST_CAMERA = REQUEST_GALLERY + 1
    /**
     * Set just before the camera starts and cleared once the photo has loaded, so a later result
     * with no new capture makes loadCameraImage return early.
     */
    private var cameraImagePath: String? = null // 拍照后的图片存储路径

    /** 上传图片的后缀*/
    private var imageExtension: String? = null
    /**
     * Kept so that a gif can be copied byte for byte, because a decoded Bitmap holds only one
     * frame.
     */
    private var sourceImagePath: String? = null

    /**
     * Set only in non-crop mode, where it is the image that gets uploaded.
     */
    private var rawBitmap: Bitmap? = null
    /**
     * Created on first use in showUploadLoading and reused after that.
     */
    private var loadingDialog: CommonLoadingDialog? = null


    /**
     * An empty path, or any exception during decoding or rotation, ends in showFetchError. A file
     * that cannot be decoded gives null, which fails the non-null Bitmap declaration and is
     * handled by the catch.
     */
    private fun loadBitmap(orientation: Int?, path: String?) {
        if (TextUtils.isEmpty(path)) {
            showFetchError()
            return
        }
        try {
            sourceImagePath = path
            imageExtension = path?.substringAfterLast(".")
            var bitmap: Bitmap = BitmapFactory.decodeFile(path)
            // 处理图片方向
            if (orientation != null && (orientation != 0)) {
                var matrix = Matrix()
                // Rotates by the given number of degrees, e.g. 90 for a photo stored sideways, so
                // the image is shown upright.
                matrix.postRotate(orientation.toFloat())
                val bitmapRTBO: Bitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // The source bitmap is recycled only after the rotated copy exists, which keeps
                // just one full-size bitmap in memory.
                bitmap.recycle() // 回收不用的旧图
                bitmap = bitmapRTBO
            }
            showBitmap(bitmap)
        } catch (e: Exception) {
            showFetchError()
        }
    }

    /**
     * Like showFetchError, it finishes the activity, so every failure path ends the screen.
     */
    private fun showGenerateError() {
        ArenaToast.toast("生成图片失败～")
        finish()
    }

    private fun showFetchError() {
        ArenaToast.toast("图片获取失败～")
        finish()
    }

    private fun showUploadLoading() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this, false)
        }
        loadingDialog?.showMsg("正在上传图片")
    }

    /**
     * Writes to LOCAL_PATH under sFlag + "crop." + extension, e.g. flag "group" with a png gives
     * "groupcrop.png". It uploads only when that file exists afterwards, and any exception ends in
     * showGenerateError.
     */
    private fun cropAndSave() {
        try {
            val targetFile = File(FileUtil.LOCAL_PATH, sFlag + "crop." + imageExtension)
            val generateBitmap = if (sCropMode) {
                findViewById<CropImageView>(R.id.cropImageView).cropImage
            } else {
                rawBitmap
            }
            // gif单独处理
            if (imageExtension == "gif") {
                // A gif is copied unchanged from the source file so that its frames survive, which
                // means any crop made in the view is ignored.
                FileUtil.writeFile(targetFile.absolutePath, FileInputStream(sourceImagePath))
            } else {
                FileUtil.writeImage(generateBitmap, targetFile.absolutePath, 100)
            }
            if (targetFile.exists()) {
                uploadImage(targetFile)
            } else {
                showGenerateError()
            }
        } catch (e: Exception) {
            showGenerateError()
        }
    }

    private fun uploadImage(file: File) {
        showUploadLoading()
        // sFlag names the upload in UploadImageRequest, and the request is not sent without it.
        val flag = sFlag ?: return
        // 只有 group 允许上传动图
        if (file.path.contains(".gif", true) && sFlag != "group") {
            dismissLoading()
            ArenaToast.toast("不支持上传动图")
            finish()
            return
        }
        NetworkClient.client().send(
            UploadImageRequest(flag, file),
            object :
                BusinessResponseCallback<ApplyWeMediaUpLoadBean>() {
                // The activity stays open after a failure, so the user can press confirm again.
                // The server's message is preferred over the generic text.
                override fun onError(error: Exception?, requestException: BusinessRequestException?) {
                    dismissLoading()
                    LoadingManager.instance.listener()?.onUploadFailed()
                    // 请求接口返回的报错信息
                    if (requestException?.msg != null) {
                        ArenaToast.toast(requestException.msg)
                    } else {
                        ArenaToast.toast("上传图片失败，请重试")
                    }
                }

                // The listener is told of success only when both the entity and its imageUrl are
                // non-null. The entity, even if null, is posted to uploadPage when that is given
                // and always to the LoadingManager key.
                override fun onSuccess(entity: ApplyWeMediaUpLoadBean?) {
                    dismissLoading()
                    ArenaToast.toast("上传图片成功")
                    entity?.let { entry ->
                        entry.imageUrl?.let {
                            LoadingManager.instance.listener()?.onUploadSuccess(sFlag!!, entry.imagePath, it)
                        }
                    }
                    uploadPage?.let {
                        LiveEventBus.get<ApplyWeMediaUpLoadBean>(it).post(entity)
                    }
                    LiveEventBus.get<ApplyWeMediaUpLoadBean>(LoadingManager.instance.key()).post(entity)
                    finish()
                }
            })
    }

    /**
     * Does nothing when no dialog was ever created or the dialog is already hidden.
     */
    private fun dismissLoading() {
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * In crop mode the bitmap goes into CropImageView. Otherwise it is kept in rawBitmap, the crop
     * view and centerRect are hidden, and cordView shows it through Glide.
     */
    private fun showBitmap(bitmap: Bitmap) {
        if (sCropMode) {
            try {
                val bitmapDrawable = BitmapDrawable(resources, bitmap)
                findViewById<CropImageView>(R.id.cropImageView).setDrawable(bitmapDrawable)
                findViewById<CropImageView>(R.id.cropImageView).setBackgroundResource(R.color.c_white)
            } catch (e: Exception) {
                showFetchError()
            }
        } else {
            rawBitmap = bitmap
            findViewById<CropImageView>(R.id.cropImageView).visibility = View.GONE
            findViewById<RatioView>(R.id.centerRect).visibility = View.GONE
            findViewById<ImageView>(R.id.cordView).visibility = View.VISIBLE
            Glide.with(findViewById<ImageView>(R.id.cordView))
                .asBitmap()
                .load(bitmap)
                .into(findViewById<ImageView>(R.id.cordView))
        }
        // The listener is attached only here, so confirm has no effect until an image has loaded.
        findViewById<TextView>(R.id.photoViewEnsure).setIntervalClickListener {
            cropAndSave()
        }
    }

    /**
     * Maps the EXIF orientation to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180 and
     * 270. Any other value, including undefined and the flip values, gives 0, which means no
     * rotation.
     */
    private fun loadCameraImage() {
        var rotate: Int?
        val path = cameraImagePath ?: return
        try {
            val exif = ExifInterface(path)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            var degree = 0
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
            rotate = degree
            loadBitmap(rotate, path)
            cameraImagePath = null
        } catch (e: Exception) {
            showFetchError()
        }
    }

    // 打开系统相册 或 系统拍照页面
    private fun openImageSource() {
        // The camera path checks both permissions again. It writes to TEMP_PIC_PATH as
        // temp_<flag>_camera.jpg, e.g. flag "avatar" gives ".../temp_avatar_camera.jpg".
        when (openType) {
            1 -> {
                if (!XXPermissions.isGranted(this, arrayOf(READ_MEDIA_IMAGES, CAMERA))) {
                    finish()
                    return
                }
                val targetPath = FileUtil.TEMP_PIC_PATH + "/temp_" + sFlag + "_camera.jpg"
                cameraImagePath = targetPath
                var isOpenCamera = false
                FileUtils.getFileUri(this, targetPath)?.also { fileUri ->
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // resolveActivity returns null when no installed app handles image capture,
                    // which leaves isOpenCamera false and ends in showFetchError.
                    captureIntent.resolveActivity(packageManager)?.also {
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                        startActivityForResult(captureIntent, REQUEST_CAMERA)
                        isOpenCamera = true
                    }
                }
                if (!isOpenCamera) {
                    showFetchError()
                }
            }
            2 -> {
                if (!XXPermissions.isGranted(this, READ_MEDIA_IMAGES)) {
                    finish()
                    return
                }
                // onActivityResult loads the picked image only if it comes back with
                // REQUEST_GALLERY (100) and RESULT_OK.
                SystemGalleryUtil.openNativeGallery(this)
            }
            else -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK -> { // 选择图片
                // The rotation comes from MediaStore and the path from the content URI. If the
                // path comes back empty, loadBitmap ends in showFetchError.
                loadBitmap(
                    getImageOrientation(this, data?.data),
                    SystemGalleryUtil.getRealPathFromUri(this, data?.data)
                )
            }
            requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK -> { // 拍摄照片
                loadCameraImage()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Reads the MediaStore ORIENTATION column. A null URI, or a row count other than one, gives
     * null; a null cursor gives 0. Both mean no rotation in loadBitmap. Otherwise it returns the
     * stored degrees, e.g. 90.
     */
    fun getImageOrientation(context: Context, imageUri: Uri?): Int? {
        imageUri ?: return null
        val columns = arrayOf(MediaStore.Images.Media.ORIENTATION)
        val cursor = context.contentResolver.query(imageUri, columns, null, null, null) ?: return 0
        // Expect exactly one row for the image.
        if (cursor.count != 1) {
            cursor.close()
            return null
        }
        // Read the rotation angle from the database.
        cursor.moveToFirst()
        val rotation = cursor.getInt(0)
        cursor.close()
        return rotation
    }

    /**
     * The camera case asks for CAMERA and READ_MEDIA_IMAGES with both explanation texts, and the
     * gallery case asks only for READ_MEDIA_IMAGES. Denial finishes the activity, but a camera
     * grant callback with false only shows a toast and leaves the screen open.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_image)

        when (openType) {
            1 -> {
                val title = getString(R.string.permission_title_save_camera)
                val contentTip = getString(R.string.permission_content_save) + "\n\n" + getString(R.string.permission_content_camera)
                PermissionRequester.requestPermission(this,
                    title,
                    contentTip,
                    permissions = arrayOf(CAMERA, READ_MEDIA_IMAGES),
                    granted = {
                        if (it) {
                            openImageSource()
                        } else {
                            ArenaToast.toast("获取权限失败")
                        }
                    },
                    denied = { finish() })
            }
            2 -> {
                val title = getString(R.string.permission_title_save)
                val contentTip = getString(R.string.permission_content_save)
                PermissionRequester.requestPermission(this,
                    title,
                    contentTip,
                    permissions = arrayOf(READ_MEDIA_IMAGES),
                    granted = { openImageSource() },
                    denied = { finish() })
            }
        }

        // Cancel closes the screen at any point, including before an upload has finished.
        findViewById<TextView>(R.id.photoViewCancel).setIntervalClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from the shared network client when it is destroyed.
        NetworkClient.client().unregister(this)
    }

    /**
     * These fields are static, so every instance shares the values set by the most recent launch.
     */
    companion object LAUNCHER {

        /**
         * Names the camera temp file, the output file and the upload request.
         */
        private var sFlag: String? = null

        /** true：裁剪视图中进行裁剪， false：直接使用原图*/
        private var sCropMode: Boolean = true

        /**
         * Opens the camera flow with open_type 1. A null context returns before anything is set,
         * so the previous flag and mode stay in place.
         */
        fun launchForUpload(
            context: Context? = null,
            flag: String,
            cropMode: Boolean = true,
            uploadPage: String? = null
        ) {
            if (context == null) return
            sFlag = flag
            sCropMode = cropMode
            val intent = Intent(context, SelectImageActivity::class.java)
            intent.putExtra("open_type", 1)
            uploadPage?.let { intent.putExtra("upload_page", it) }
            context.startActivity(intent)
        }

        /**
         * Same as launchForUpload, but opens the gallery flow with open_type 2.
         */
        fun launchForGallery(
            context: Context? = null,
            flag: String,
            cropMode: Boolean = true,
            uploadPage: String? = null
        ) {
            if (context == null) return
            sFlag = flag
            sCropMode = cropMode
            val intent = Intent(context, SelectImageActivity::class.java)
            intent.putExtra("open_type", 2)
            uploadPage?.let { intent.putExtra("upload_page", it) }
            context.startActivity(intent)
        }
    }

}
