/*
 * Builds and shows the bottom share popup for a web page. bind stores the activity and web view,
 * then showShareDialog turns a share model into a list of share actions and shows them in a new
 * popup. Each action gets this launcher as its loading callback, so all actions drive one shared
 * loading dialog and can close the popup.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.platform.share.helper.CommonWebShareModel
import com.cynoria.modules.platform.share.view.BottomSharePopNew
import com.tencent.smtt.sdk.WebView

class ShareLauncher : ShareUiCallback {

    /**
     * Both set only by bind; showShareDialog returns early while the activity is null.
     */
    private var activity: AppCompatActivity? = null
    private var webView: ArenaWebView? = null

    /**
     * Created on the first showLoading(true) and nulled when loading is hidden, so one dialog is
     * reused while it stays open.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    private var sharePop: BottomSharePopNew? = null

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Calls the popup's runFuncs before dismissing it, then drops the reference so the next dialog
     * starts fresh.
     */
    private fun dismissSharePop() {
        sharePop?.runFuncs()
        sharePop?.dismiss()
        sharePop = null
    }

    private fun buildShareFuncs(
        activity: AppCompatActivity?,
        view: WebView?,
        model: CommonWebShareModel?,
        pageUrl: String?
    ): List<ShareFunc>? {
        // A null result is treated by showShareDialog like an empty list: no popup is shown.
        if (activity == null) return null

        val list = mutableListOf<ShareFunc>()
        val response = model?.shareParams
        val reportModel = model?.reportModel
        // Actions follow typeList order; unknown ids are skipped, and a repeated id adds a second
        // action of that kind.
        model?.typeList?.forEach { shareType ->
            when (shareType) {
                // The three platform shares need shareParams and are skipped when it is null.
                CommonWebShareModel.TYPE_WECHAT -> {
                    response?.let { resp ->
                        list.add(ShareFuncWechat(activity, resp))
                    }
                }

                CommonWebShareModel.TYPE_WECHAT_COMMENTS -> {
                    response?.let { resp ->
                        list.add(ShareFuncWechatComments(activity, resp))
                    }
                }

                CommonWebShareModel.TYPE_WEIBO -> {
                    response?.let { resp ->
                        list.add(ShareFuncWeibo(activity, resp))
                    }
                }

                CommonWebShareModel.TYPE_REPORT -> {
                    reportModel?.let { re ->
                        list.add(ShareFuncReport(activity, re))
                    }
                }

                // Copy link needs a non-blank URL, so a null, "" or "  " URL leaves it out.
                CommonWebShareModel.TYPE_COPY_LINK -> {
                    pageUrl?.let { url ->
                        if (url.isNotBlank()) {
                            list.add(ShareFuncCopyLink(activity, url))
                        }
                    }
                }

                // Preview checks the webView field rather than the view parameter; both need the
                // X5 extension to be present.
                CommonWebShareModel.TYPE_TO_PREVIEW -> {
                    response?.let { resp ->
                        webView?.let { wv ->
                            wv.x5WebViewExtension?.let {
                                list.add(ShareFuncPreview(activity, resp))
                            }
                        }
                    }
                }

                CommonWebShareModel.TYPE_SAVE_PIC -> {
                    view?.let { pageView ->
                        pageView.x5WebViewExtension?.let {
                            list.add(ShareFuncSaveLongPic(activity, pageView))
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Only dismisses the popup; unlike dismissSharePop, it keeps the reference and does not call
     * runFuncs.
     */
    override fun dismissPop() {
        sharePop?.dismiss()
    }

    /**
     * With a null activity no dialog is created, so showing loading then has no visible effect.
     */
    override fun showLoading(show: Boolean) {
        val ac = activity
        if (show) {
            if (loadingDialog == null && ac != null) {
                loadingDialog = CommonLoadingDialog(ac, true)
            }
            loadingDialog?.showMsg("分享中...")
        } else {
            dismissLoading()
        }
    }

    /**
     * Must be called before showShareDialog; either argument may be null.
     */
    fun bind(mActivity: AppCompatActivity?, mWebView: ArenaWebView?) {
        this.activity = mActivity
        this.webView = mWebView
    }

    fun showShareDialog(shareCommon: CommonWebShareModel?) {
        // Any popup that is still open is closed before a new one is built.
        dismissSharePop()

        val activity = this.activity ?: return
        val webView = this.webView
        val pageUrl = webView?.originalUrl

        val shareFuncs = buildShareFuncs(activity, webView, shareCommon, pageUrl)

        if (shareFuncs.isNullOrEmpty()) return

        // Wiring the callback before showing the popup means an action can reach showLoading and
        // dismissPop as soon as it runs.
        shareFuncs.forEach { f -> f.loadingCallback = this }

        val pop = BottomSharePopNew(activity, null, shareFuncs)

        pop.showAtBottom(activity.window.decorView)

        this.sharePop = pop
    }

}
