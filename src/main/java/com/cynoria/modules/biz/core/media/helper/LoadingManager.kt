package com.cynoria.modules.biz.core.media.helper

import java.lang.ref.WeakReference

/**
 * The LiveEventBus key on which the image picker (SelectImageActivity) posts an uploaded picture
 * (ApplyWeMediaUpLoadBean); the web page's appUploadImg answers the page with it.
 * It also keeps the page that waits for an upload (the we-media apply form): SelectImageActivity
 * tells that listener whether the upload succeeded.
 */
object LoadingManager {
    private const val UPLOAD_IMAGE_KEY = "upload_image_result"

    /** The page waiting for the picker's upload; weak, so a closed page is not kept. */
    private var listenerRef: WeakReference<LoadingListener>? = null

    /** The form SelectImageActivity calls (`LoadingManager.instance.key()`). */
    val instance: LoadingManager get() = this

    fun uploadImageEventKey(): String = UPLOAD_IMAGE_KEY

    fun uploadImageKey(): String = UPLOAD_IMAGE_KEY

    fun key(): String = UPLOAD_IMAGE_KEY

    fun register(listener: LoadingListener) {
        listenerRef = WeakReference(listener)
    }

    fun listener(): LoadingListener? = listenerRef?.get()

    /** A page told of the picker's upload: the picked image's flag, stored path and full url. */
    interface LoadingListener {
        fun onImageSelected(rv_flag: String, filePath: String?, result: String)

        fun onSubmitSuccess()

        fun onUploadSuccess(flag: String, path: String?, url: String) = onImageSelected(flag, path, url)

        fun onUploadFailed() {}
    }
}
