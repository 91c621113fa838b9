/*
 * A full-screen popup loads a page into a web view behind a shimmer placeholder, then lets the
 * user save a rendered image of that page or share it to WeChat, WeChat Moments or Weibo through
 * JShare. A bottom share panel starts pushed down by its own height and slides in or out by
 * changing translationY. bottomShown records its state, so the touch interceptor can close the
 * panel when a finger lifts above it. Every save or share runs captureWebView, which renders the
 * page to a bitmap and hands it to saveBitmap to write a JPEG file. Sharing passes that file's
 * path to JShareInterface, and ShareResultListener reports the result by toast.
 */
package com.cynoria.modules.platform.share.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo

import com.cynoria.core.file.FileUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.placeholder.ShimmerLayout
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.tencent.smtt.sdk.WebView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.Locale

class ShareRecListenScreenPop(private val context: Context, private val url: String?) :
    PopupWindow(context) {

    /**
     * Holds the inflated content view, and every view lookup in the class goes through it.
     */
    private val rootView: View
    /**
     * Set by animateBottomFrame as soon as an animation starts, not when it ends. Only the touch
     * interceptor reads it.
     */
    private var bottomShown: Boolean = false

    init {
        // 设置宽度为全屏
        setClippingEnabled(false)
        // 去掉背景
        setBackgroundDrawable(null)
        // 设置popup高度
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置宽度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置是否可以点击外部取消
        isOutsideTouchable = true
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        isFocusable = true
        // 加载popup窗口的布局文件
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the popup's size comes from the MATCH_PARENT width and
        // height set above.
        contentView = inflater.inflate(R.layout.share_listen_screen_shot_pop, null)
        // Must be assigned before initViews and initBottomFrame run, because both read it.
        rootView = contentView
        initViews()
        initBottomFrame()
        // Sees touches before the content view does. While the panel is shown, a release whose raw
        // Y is above the panel's y hides the panel and consumes the event, so the root's dismiss
        // click does not fire. For example, with the panel at y=1500, a release at 900 hides it,
        // and a release at 1600 passes through to the panel.
        setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    val position = event.rawY
                    if (bottomShown) {
                        val bottomFrame =
                            rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame)
                        if (position < bottomFrame.y) {
                            animateBottomFrame(false)
                            return true
                        }
                    }
                }
                // Every other event, and any release while the panel is hidden, goes on to the
                // views.
                return false
            }
        })
    }

    private fun initBottomFrame() {
        // Each share button takes a fresh capture on the click, shares the file, and hides the
        // panel. The panel hides even when the capture fails.
        rootView.findViewById<View>(R.id.shareIconWechatFrame).setIntervalClickListener {
            val bitmap = captureWebView(rootView.findViewById(R.id.previewWebView))
            shareImageTo(bitmap, Wechat.Name)
            animateBottomFrame(false)
        }
        rootView.findViewById<View>(R.id.shareIconWechatCommentFrame).setIntervalClickListener {
            val bitmap = captureWebView(rootView.findViewById(R.id.previewWebView))
            shareImageTo(bitmap, WechatMoments.Name)
            animateBottomFrame(false)
        }
        rootView.findViewById<View>(R.id.shareIconWeiboFrame).setIntervalClickListener {
            val bitmap = captureWebView(rootView.findViewById(R.id.previewWebView))
            shareImageTo(bitmap, SinaWeibo.Name)
            animateBottomFrame(false)
        }
        rootView.findViewById<View>(R.id.shareRecBottomCancel).setIntervalClickListener {
            animateBottomFrame(false)
        }
        // Runs once before the first draw, when measuredHeight is known, and moves the panel below
        // its resting place so it starts out of sight. It removes itself first so later draws do
        // not push the panel back down after it slides in.
        val observer = rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame)
            .viewTreeObserver
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame)
                    .viewTreeObserver
                    .removeOnPreDrawListener(this)
                rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame).translationY =
                    rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame).measuredHeight.toFloat()
                return true
            }
        })
    }

    /**
     * Shows the panel by animating it to its laid-out position, or hides it by offsetting it by
     * its own measured height.
     */
    private fun animateBottomFrame(shown: Boolean) {
        if (shown) {
            rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame)
                .animate()
                .translationY(0f)
                .start()
        } else {
            val bottomFrame = rootView.findViewById<ConstraintLayout>(R.id.shareRecBottomFrame)
            bottomFrame.animate().translationY(bottomFrame.measuredHeight.toFloat()).start()
        }
        bottomShown = shown
    }

    private fun initViews() {
        rootView.findViewById<View>(R.id.shareRecDismiss).setIntervalClickListener {
            dismiss()
        }
        // The shimmer keeps running until the page reports it has loaded.
        rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout).startShimmerAnimation()
        // A null url loads an empty string.
        rootView.findViewById<ArenaWebView>(R.id.previewWebView).loadUrl(url ?: "")
        rootView.findViewById<ArenaWebView>(R.id.previewWebView)
            .setLoadListener(object : WebLoadListener2 {
                override fun onLoadFinished() {
                    rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout)
                        ?.stopShimmerAnimation()
                    rootView.findViewById<ShimmerLayout>(R.id.previewShimmerLayout)?.visibility =
                        View.GONE
                }
            })
        // Shows the saved toast only when a file was written. The popup dismisses in either case.
        rootView.findViewById<View>(R.id.shareRecToSaveFrame).setIntervalClickListener {
            captureWebView(rootView.findViewById(R.id.previewWebView))?.let {
                ArenaToast.toast("保存成功，请到相册查看～")
            }
            this.dismiss()
        }
        rootView.findViewById<View>(R.id.shareRecToShareFrame).setIntervalClickListener {
            animateBottomFrame(true)
        }
        // A tap on the root that no child view handles closes the popup.
        contentView.setOnClickListener { dismiss() }
    }

    /**
     * 保存bitmap
     */
    private fun saveBitmap(context: Context, bitmap: Bitmap?): File? {
        // A null bitmap, which the capture never passes, returns null with no file.
        if (bitmap == null) {
            return null
        }
        val path = FileUtil.PUBLIC_PATH
        val file = File(path)
        var fileOutputStream: FileOutputStream? = null
        // 文件夹不存在，则创建它
        if (!file.exists()) {
            // The mkdirs result is not checked; if the folder is missing, opening the stream
            // throws and the catch returns null.
            file.mkdirs()
        }
        val millis = System.currentTimeMillis()
        // The name is the current millisecond count followed by .jpeg; uppercasing leaves the
        // digits unchanged. Two saves in the same millisecond write to the same file.
        val mImageName = "$millis".uppercase(Locale.getDefault()) + ".jpeg"
        val file2 = File(file, mImageName)
        try {
            fileOutputStream = FileOutputStream(file2.absolutePath)
            // A failed write (compress answers false, e.g. on a full storage) or a throw gives
            // null, the callers' failure path, instead of the empty or partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                return null
            }
            fileOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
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

        //保存图片后发送广播通知更新数据库
        val uri = Uri.fromFile(file2)
        // Reached only after a successful write. It asks the media scanner to index the file so
        // the gallery shows it.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        return file2
    }

    /**
     * Renders the web view's full scrolled content, not just the visible area, to a JPEG in the
     * public folder. Returns the saved file, or null if the page has no size, any step throws or
     * the file is not written.
     */
    private fun captureWebView(view: WebView): File? {
        try {
            val bitmap: Bitmap
            // On API 21 and above, the height is the content height times the zoom scale, rounded.
            // For example, 2000 × 1.5 + 0.5 gives 3000 pixels. A zero width or height makes
            // createBitmap throw, and the catch below returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val scale = view.scale
                val width = view.width
                val height = (view.contentHeight * scale + 0.5).toInt()
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                return saveBitmap(view.context, bitmap)
            }
            // Below API 21, the picture's own size is used, and an empty picture returns null
            // before any bitmap is made.
            val mPicture = view.capturePicture()
            val width = mPicture.width
            val height = mPicture.height
            if (width <= 0 || height <= 0) {
                return null
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            mPicture.draw(canvas)
            return saveBitmap(view.context, bitmap)
        } catch (ignored: Exception) {
            return null
        }
    }

    private fun shareImageTo(file: File?, platform: String) {
        // A failed capture shows a failure toast and never reaches JShare.
        if (file == null) {
            ArenaToast.toast("获取图片失败")
            return
        }
        val shareParams = ShareParams()
        // 分享图片
        shareParams.shareType = 2
        shareParams.imagePath = file.absolutePath
        // The result comes back later through a new listener for each share.
        JShareInterface.share(platform, shareParams, ShareResultListener())
    }

    /**
     * Gives callers the inflated content view.
     */
    fun getRootView(): View {
        return rootView
    }

    /**
     * Shows one toast for success and one for failure.
     */
    class ShareResultListener internal constructor() : PlatActionListener {
        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            ArenaToast.toast("分享成功")
        }

        override fun onError(
            platform: Platform?,
            action: Int,
            errorCode: Int,
            throwable: Throwable?
        ) {
            ArenaToast.toast("分享失败")
        }

        /**
         * A cancelled share shows nothing.
         */
        override fun onCancel(platform: Platform?, action: Int) {
        }

    }

}
