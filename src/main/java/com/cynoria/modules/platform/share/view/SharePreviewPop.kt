/*
 * Shows a full-screen popup that loads a URL into a web view behind a shimmer placeholder, with
 * buttons to save or share a snapshot of the page. The constructor inflates the layout and wires
 * every listener right away, so the page starts loading as soon as the popup is built. Each button
 * goes through shotWebview, which asks for a media permission and renders the whole page into a
 * bitmap. It then either saves the bitmap to the album or writes it to a file and passes that file
 * to JShareInterface under the chosen platform name. Share results come back as toasts through
 * ShareResultListener, and the popup closes once the snapshot callback has run.
 */
package com.cynoria.modules.platform.share.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.placeholder.ShimmerLayout
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.tencent.smtt.sdk.WebView
import java.io.File

/**
 * A null url loads an empty string, and a null activity makes every button do nothing, because
 * shotWebview only works inside activity?.apply.
 */
class SharePreviewPop(val activity: BaseActivity?, private val url: String?) :
    PopupWindow(activity) {
    val rootView: View

    init {
        // With no background drawable and MATCH_PARENT in both directions, the inflated layout
        // itself covers the whole window.
        setBackgroundDrawable(null)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        setHeight(height)
        setWidth(width)
        isOutsideTouchable = true
        // Being focusable lets the popup take key events such as back.
        isFocusable = true
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.share_preview_pop, null)
        contentView = view
        // initViews runs after this assignment because every view lookup goes through rootView.
        rootView = contentView
        initViews()
    }

    private fun initViews() {
        val sharePreviewDismiss = rootView.findViewById<View>(R.id.sharePreviewDismiss)
        sharePreviewDismiss.setIntervalClickListener {
            dismiss()
        }
        // The shimmer runs until the web view reports that loading has finished. The listener then
        // hides the shimmer and shows the web view.
        rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout).startShimmerAnimation()
        rootView.findViewById<ArenaWebView>(R.id.previewWebView).setLoadListener(object :
            WebLoadListener2 {
            override fun onLoadFinished() {
                // Views are looked up again on each callback rather than kept in fields, and the
                // ?. calls skip any view that is not found.
                rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout)?.stopShimmerAnimation()
                rootView.findViewById<ArenaWebView>(R.id.previewWebView)?.visibility = View.VISIBLE
                rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout)?.visibility = View.GONE
            }
        })
        rootView.findViewById<ArenaWebView>(R.id.previewWebView).loadUrl(url ?: "")
        rootView.findViewById<View>(R.id.shareIconDownloadFrame).apply {
            setIntervalClickListener {
                // Passing a null shareType tells shotWebview to save to the album instead of
                // sharing.
                rootView.findViewById<WebView>(R.id.previewWebView)?.let { shotWebview(it, null) }
            }
        }
        rootView.findViewById<View>(R.id.shareIconWechatFrame).apply {
            setIntervalClickListener {
                // Each platform's Name constant picks the share target inside
                // JShareInterface.share.
                rootView.findViewById<WebView>(R.id.previewWebView)
                    ?.let { shotWebview(it, Wechat.Name) }
            }
        }
        rootView.findViewById<View>(R.id.shareIconWechatCommentFrame).apply {
            setIntervalClickListener {
                rootView.findViewById<WebView>(R.id.previewWebView)
                    ?.let { shotWebview(it, WechatMoments.Name) }
            }
        }
        rootView.findViewById<View>(R.id.shareIconWeiboFrame).apply {
            setIntervalClickListener {
                rootView.findViewById<WebView>(R.id.previewWebView)?.let {
                    shotWebview(
                        it,
                        SinaWeibo.Name
                    )
                }
            }
        }
    }

    private fun shotWebview(webView: WebView, shareType: String?) {
        activity?.apply {
            // The empty second callback means a denied permission leaves the popup open and does
            // nothing.
            PermissionRequester.requestPermission(
                this,
                getString(R.string.permission_title_save),
                getString(R.string.permission_content_save),
                arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                {
                    // Render the whole page into a bitmap, then save it (no platform) or share it
                    val width: Int = webView.computeHorizontalScrollRange()
                    // The scroll ranges give the size of the full page, not just the visible part.
                    // A page 1080 wide and 5000 tall gives a 1080x5000 bitmap.
                    val height: Int = webView.computeVerticalScrollRange()
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // The scale maps content units to bitmap pixels. A scroll width of 1080 over a
                    // content width of 360 gives 3, so the snapshot fills the bitmap.
                    val scale: Float = width.toFloat() / webView.getContentWidth()
                    val scaleV: Float = height.toFloat() / webView.getContentHeight()
                    canvas.scale(scale, scaleV)
                    val x5ex = webView.x5WebViewExtension
                    if (x5ex != null)
                        // Saving and sharing happen inside this callback, so the bitmap has been
                        // drawn before it is used.
                        x5ex.snapshotWholePage(canvas, false, false) {
                            if (shareType.isNullOrEmpty()) {
                                val result = ShareHelper2.saveBitmapToAlbum(activity, bitmap)
                                // The toast appears only when saveBitmapToAlbum returns a non-null
                                // result.
                                if (result != null) {
                                    ArenaToast.toast("保存成功，请到相册查看～")
                                }
                            } else {
                                // A null file from saveBitmapToFile is handled in shareImage.
                                shareImage(ShareHelper2.saveBitmapToFile(bitmap), shareType)
                            }
                            // The popup closes after either path, whether or not the save or share
                            // worked.
                            this@SharePreviewPop.dismiss()
                        }
                },
                {}
            )
        }
    }

    private fun shareImage(file: File?, shareType: String) {
        // A missing file shows a failure toast, and no share is started.
        if (file == null) {
            ArenaToast.toast("获取图片失败")
            return
        }
        val shareParams = ShareParams()
        // 2: image share type
        shareParams.setShareType(2)
        shareParams.setImagePath(file.absolutePath)
        // Each share gets its own listener, which shows the result as a toast.
        JShareInterface.share(shareType, shareParams, ShareResultListener())
    }

    class ShareResultListener : PlatActionListener {
        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            ArenaToast.toast("分享成功")
        }

        override fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?) {
            ArenaToast.toast("分享失败")
        }

        /**
         * A cancelled share is silent, with no toast.
         */
        override fun onCancel(platform: Platform?, action: Int) {
        }

    }
}
