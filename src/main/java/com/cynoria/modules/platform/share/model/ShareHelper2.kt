/*
 * Builds share parameters from a server share response and turns views into bitmaps that can be
 * saved as JPEG files. For sharing, a BaseRequest is sent inside an Observable map and the
 * response is checked for success. An image URL is then chosen from the response and downloaded
 * into FileUtil.PUBLIC_PATH_FILE, and the first downloaded path becomes the ShareParams image
 * path. Because Observable.just(...).map names no scheduler, the request and download run on
 * whatever thread subscribes. The save methods recycle the bitmap they are given, so a captured
 * bitmap cannot be drawn after it is saved.
 */
package com.cynoria.modules.platform.share.model

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ScrollView
import cn.jiguang.share.android.api.ShareParams
import com.cynoria.core.file.FileUtil
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.download.DownloadListener
import com.yanzhenjie.nohttp.download.DownloadRequest
import com.yanzhenjie.nohttp.download.SyncDownloadExecutor
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object ShareHelper2 {

    /**
     * Wraps the result in a Holder so that a failed or unsuccessful request still emits a value
     * holding null; an RxJava 2 map that returns null fails the stream with a
     * NullPointerException.
     */
    fun observeShareResponse(shareRequest: BaseRequest): Observable<Holder<BaseShareResponse>> {
        // The empty string is only a seed, and the request runs when the Observable is subscribed.
        return Observable.just("").map {
            val response = NetworkClient
                .getInstance()
                .syncRequest(shareRequest, BaseShareResponse::class.java)
            val shareResponse = if (response != null && response.isSucceed) {
                response.get() as BaseShareResponse
            } else {
                null
            }
            Holder(shareResponse)
        }
    }

    /**
     * Skips the request only when useThumbFallback is exactly false and a response is supplied.
     * For example, (false, response) takes the thumbnail path, while (null, response) or (true,
     * response) sends a fresh request.
     */
    fun createShareParamsObservable(
            shareRequest: BaseRequest,
            shareImgUrl: Boolean,
            useThumbFallback: Boolean? = null,
            shareResponse: BaseShareResponse? = null
    ): Observable<Pair<BaseShareResponse?, ShareParams?>> {
        if (useThumbFallback == false && shareResponse != null) {
            return Observable.just("").map {
                // On this path the pair's first element is null, even though a response was passed
                // in.
                buildThumbShareParams(shareResponse)
            }
        }
        return Observable.just("").map {
            buildShareParams(shareRequest, shareImgUrl)
        }
    }

    /**
     * Downloads the thumbnail and collects the local path reported to onFinish. Any exception is
     * swallowed, so if no path arrives, srcList stays empty.
     */
    private fun buildThumbShareParams(shareResponse: BaseShareResponse): Pair<BaseShareResponse?, ShareParams> {
        val srcList: MutableList<String> = ArrayList()
        try {
            val path = shareResponse.thumbUrl?.url ?: ""
            val request = DownloadRequest(path, RequestMethod.GET, FileUtil.PUBLIC_PATH_FILE, true, false)
            SyncDownloadExecutor.INSTANCE.execute(0, request, object : DownloadListener {
                override fun onFinish(what: Int, filePath: String?) {
                    filePath?.let { srcList.add(it) }
                }
            })
        } catch (e: Exception) {
        }
        val shareParams = ShareParams()
        shareParams.shareType = 3
        shareParams.url = shareResponse.url
        shareParams.title = shareResponse.title
        shareParams.text = shareResponse.text
        // getOrNull(0) yields null when no download reported a path, so the params are still built
        // without an image.
        shareParams.imagePath = srcList.getOrNull(0)
        return Pair(null, shareParams)
    }

    /**
     * Sends the request and, only on success, queues at most one URL. It takes the first imgArr
     * entry when shareImgUrl is true and the thumbnail otherwise. A missing URL queues nothing.
     */
    private fun buildShareParams(
            shareRequest: BaseRequest,
            shareImgUrl: Boolean
    ): Pair<BaseShareResponse?, ShareParams?> {
        val response = NetworkClient
            .getInstance()
            .syncRequest(shareRequest, BaseShareResponse::class.java)
        val shareResponse = if (response != null && response.isSucceed) {
            response.get() as BaseShareResponse
        } else {
            null
        }
        if (shareResponse != null) {
            val shareUrls: MutableList<String> = ArrayList()
            if (shareImgUrl) {
                shareResponse.imgArr?.getOrNull(0)?.url?.let { shareUrls.add(it) }
            } else {
                shareResponse.thumbUrl?.url?.let { shareUrls.add(it) }
            }
            val srcList: MutableList<String> = ArrayList()
            // Each download is caught on its own, so a failed download still leaves the title,
            // text and url set.
            shareUrls.forEach {
                try {
                    val request = DownloadRequest(it, RequestMethod.GET, FileUtil.PUBLIC_PATH_FILE, true, false)
                    SyncDownloadExecutor.INSTANCE.execute(0, request, object : DownloadListener {
                        override fun onFinish(what: Int, filePath: String?) {
                            filePath?.let { srcList.add(it) }
                        }
                    })
                } catch (e: Exception) {
                }
            }
            val shareParams = ShareParams()
            shareParams.shareType = 3
            shareParams.url = shareResponse.url
            shareParams.title = shareResponse.title
            shareParams.text = shareResponse.text
            shareParams.imagePath = srcList.getOrNull(0)
            return Pair(shareResponse, shareParams)
        }
        // Reached only for a null or unsuccessful response, giving (null, null).
        return Pair(shareResponse, null)
    }

    /**
     * Sizes the bitmap to the first child, which is the full scrolled content rather than the
     * visible area, at 2 bytes per pixel. A 1080×5000 child takes 10,800,000 bytes. A missing
     * child or a zero size throws, and the catch returns null.
     */
    fun captureScrollView(scrollView: ScrollView): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val child = scrollView.getChildAt(0)
            // 创建一个Bitmap对象
            // 参数1: 表示要生成的位图的宽。 参数2: 表示要生成的位图的高。 参数3: 表示Config 类的一个对象，它为位图的每个像素提供信息，即表示将来要生成的位图的质量。
            bitmap = Bitmap.createBitmap(child.width, child.height, Bitmap.Config.RGB_565)
            // view.draw(Canvas canvas) -- 把View的内容绘制到指定的Canvas中去。
            scrollView.draw(Canvas(bitmap))
        } catch (e: Exception) {
        }
        return bitmap
    }

    /**
     * Uses the view's current laid-out size. Before layout the width or height is 0, createBitmap
     * rejects it, and null is returned.
     */
    fun captureView(view: View): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            view.draw(Canvas(bitmap))
            return bitmap
        } catch (e: Exception) {
            return null
        }
    }

    /** The preview's name for [saveBitmapToGallery]. */
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap?): File? = saveBitmapToGallery(context, bitmap)

    /**
     * Writes a JPEG at quality 100, registers it with MediaStore and broadcasts a scan of the
     * folder. A write failure is only printed, and the file is still returned.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap?): File? {
        if (bitmap == null) {
            return null
        }
        val folderPath: String = FileUtil.PUBLIC_PATH
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The name is the current milliseconds; uppercasing leaves digits unchanged. Two saves in
        // the same millisecond get the same name, and the second overwrites the first.
        val fileName = (System.currentTimeMillis().toString() + "").uppercase(Locale.getDefault()) + ".jpeg"
        val file = File(folder, fileName)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file.absolutePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
                // Runs in finally, so the bitmap is recycled whether or not the write succeeded.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // If the file was never created, insertImage can throw FileNotFoundException, which
        // nothing here catches.
        MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, "")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.parent)))
        return file
    }

    /**
     * Same write as saveBitmapToGallery without MediaStore registration or the broadcast. The
     * bitmap is still recycled, and the file is returned even if the write failed.
     */
    fun saveBitmapToFile(bitmap: Bitmap?): File? {
        if (bitmap == null) {
            return null
        }
        val folderPath: String = FileUtil.PUBLIC_PATH
        val folder = File(folderPath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val fileName = (System.currentTimeMillis().toString() + "").uppercase(Locale.getDefault()) + ".jpeg"
        val file = File(folder, fileName)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file.absolutePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }


}
