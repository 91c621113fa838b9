package com.cynoria.modules.biz.core.media.helper

/**
 * The LiveEventBus key on which the image picker (SelectImageActivity) posts an uploaded picture
 * (ApplyWeMediaUpLoadBean); the web page's appUploadImg answers the page with it.
 */
object LoadingManager {
    private const val UPLOAD_IMAGE_KEY = "upload_image_result"

    fun uploadImageEventKey(): String = UPLOAD_IMAGE_KEY
}
