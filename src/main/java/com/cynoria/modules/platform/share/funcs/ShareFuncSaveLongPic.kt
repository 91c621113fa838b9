/*
 * Saves a WebView's full page as one image. execute first asks the callback to dismiss its popup,
 * then uses the X5 extension to draw the whole page into a bitmap sized to the content. The
 * snapshot callback saves that bitmap to the gallery and toasts whether the save succeeded.
 * release clears the activity reference that the save step needs.
 */
package com.cynoria.modules.platform.share.funcs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.tencent.smtt.sdk.WebView

@RenderedViewHolder(ShareFuncDownLoadPicVh::class)
class ShareFuncSaveLongPic(
    act: AppCompatActivity?,
    private val webView: WebView
) : ShareFunc() {

    var activity: AppCompatActivity? = act
        private set

    override fun execute() {
        dismissLoading()
        val webWidth = webView.contentWidth
        val webHeight = webView.contentHeight

        // Draw the whole page into a bitmap of the content size, then save it
        val bitmap =Bitmap.createBitmap(webWidth, webHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // If the X5 extension is null, nothing is drawn or saved and no toast appears.
        webView.x5WebViewExtension?.snapshotWholePage(canvas, false, false) {
            saveBitmapToAlbum(
                this@ShareFuncSaveLongPic,
                bitmap
            )
        }
    }

    private fun saveBitmapToAlbum(shareFunc: ShareFuncSaveLongPic, bitmap: Bitmap) {
        if (ShareHelper2.saveBitmapToGallery(shareFunc.activity!!, bitmap) != null) {
            ArenaToast.toast("保存成功，请到相册查看～")
        } else {
            ArenaToast.toast("图片保存失败")
        }
    }

    override fun release() {
        activity = null
    }
}
