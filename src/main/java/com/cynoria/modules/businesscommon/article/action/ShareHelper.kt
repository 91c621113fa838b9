/*
 * Runs a share flow. toShare records the share type, params and article identity, asks for the
 * image-read permission, and opens a BottomSharePop once it is granted. Each menu choice then
 * works from that stored state: report opens CommonReportActivity, copy-link and generate-picture
 * fetch a share response off the main thread, and a platform pick builds share params, may queue a
 * ShareTask and hands off to JShareInterface. setActivity or setBaseActivity must be called first,
 * and release ends the session.
 */
package com.cynoria.modules.businesscommon.article.action

import android.app.Activity
import android.util.Log
import android.view.Gravity
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.weibo.SinaWeibo
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.manager.ShareManager
import com.cynoria.modules.platform.share.manager.ShareTask
import com.cynoria.modules.platform.share.model.BaseShareResponse
import com.cynoria.modules.platform.share.model.CustomShareRequest
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.cynoria.modules.platform.share.view.AbstractShareListener
import com.cynoria.modules.platform.share.view.BottomSharePop
import com.cynoria.modules.platform.share.view.SharePreviewPop
import com.cynoria.network.client.NetworkClient
import com.tencent.smtt.sdk.QbSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The four flags are passed unchanged to BottomSharePop's constructor.
 */
class ShareHelper(
    private val needReport: Boolean = false,
    private val needCopyLink: Boolean = false,
    private val needGenPic: Boolean = false,
    private val needMyGroup: Boolean = false,
) {

    /**
     * Kept until release; every UI step returns early while it is null, so callbacks that arrive
     * after release show nothing.
     */
    private var activity: Activity? = null
    private var shareType: String = ""
    /**
     * This field and the ones down to articleId are overwritten by each toShare call and read
     * later by the menu callbacks.
     */
    private var shareParams: Map<String, String> = LinkedHashMap()
    private var shareTitle: String? = null
    private var articleUrl: String? = null
    private var articleId: String = ""

    /**
     * Created on the first show and reused for later shows.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * One subscription per async action, kept so that release, or the next request of the same
     * kind, can dispose it.
     */
    private var shareDisposable: Disposable? = null
    private var genPicDisposable: Disposable? = null
    private var copyLinkDisposable: Disposable? = null

    /**
     * Hiding before any show does nothing, because dismiss is only reached through the null-safe
     * call.
     */
    private fun showLoading(show: Boolean) {
        val act = activity ?: return
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = CommonLoadingDialog(act, false)
            }
            loadingDialog?.showMsg("分享中...")
        } else loadingDialog?.dismiss()
    }

    /**
     * A null argument leaves the current activity in place instead of clearing it; only release
     * clears it.
     */
    fun setActivity(activity: Activity?) {
        if (activity == null) return
        this.activity = activity
    }

    fun setBaseActivity(activity: BaseActivity?) {
        if (activity == null) return
        this.activity = activity
    }

    /**
     * Cancels network calls registered under this helper and disposes all three subscriptions;
     * using the helper again needs a new setActivity call.
     */
    fun release() {
        activity = null
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(shareDisposable)
        DisposableHelper.dispose(genPicDisposable)
        DisposableHelper.dispose(copyLinkDisposable)
    }

    fun toShare(
        shareType: String,
        shareParams: Map<String, String>,
        articleUrl: String?,
        articleId: String?,
        shareMyGroupClick: ((BottomSharePop) -> Unit)? = null
    ) {
        this.articleUrl = articleUrl
        this.articleId = articleId ?: ""
        this.shareParams = shareParams
        this.shareType = shareType
        // The title depends on shareType alone, e.g. "lineup" gives "分享阵容到", and any unlisted type
        // such as "sfc14" falls back to "分享到".
        this.shareTitle = when (shareType) {
            "article_detail" -> "分享这篇文章到"
            "lineup" -> "分享阵容到"
            "user_home" -> "分享用户到"
            "dv_article" -> "分享这篇文章到"
            else -> "分享到"
        }
        // With no activity set, nothing is shown. The menu opens only from the grant callback; the
        // deny callback is empty, so a refusal ends the flow without feedback.
        activity?.let { act ->
            PermissionRequester.requestPermission(
                act,
                act.getString(R.string.permission_title_save),
                act.getString(R.string.permission_content_save),
                arrayOf("android.permission.READ_MEDIA_IMAGES"),
                {
                    showBottomSharePop(shareMyGroupClick)
                }, {}
            )
        }

    }

    private fun showBottomSharePop(shareMyGroupClick: ((BottomSharePop) -> Unit)?) {
        val act = activity ?: return
        val pop = BottomSharePop(act, shareTitle, object : AbstractShareListener() {
            // Only the two article types launch the report screen, each only when requireLogin()
            // returns false; other types just close the menu.
            override fun onReport(bottomSharePop: BottomSharePop) {
                bottomSharePop.dismiss()
                when (shareType) {
                    "article_detail" -> {
                        if (!UserLoginManager.getInstance().requireLogin()) {
                            CommonReportActivity.launcher.startWithFlag(act, articleId)
                        }
                    }

                    "dv_article" -> {
                        if (!UserLoginManager.getInstance().requireLogin()) {
                            CommonReportActivity.launcher.startWithFlag(
                                act,
                                articleId,
                            )
                        }
                    }

                }

            }

            override fun onCopyLink(bottomSharePop: BottomSharePop) {
                bottomSharePop.dismiss()
                val request = CustomShareRequest(shareType, shareParams)
                // Disposing the previous copy-link request first means that after a quick second
                // tap only the newest request completes.
                DisposableHelper.dispose(copyLinkDisposable)
                copyLinkDisposable = ShareHelper2.observeShareResponse(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { shareTask -> copyLinkToClipboard(act, shareTask) }
            }

            override fun onGenPic(bottomSharePop: BottomSharePop) {
                Log.i("dev", "tbs version:${QbSdk.getTbsVersion(activity)}")
                bottomSharePop.dismiss()
                val request = CustomShareRequest(shareType, shareParams)
                DisposableHelper.dispose(genPicDisposable)
                genPicDisposable = ShareHelper2.observeShareResponse(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { shareTask -> showSharePreview(shareTask) }
            }

            override fun onPlatformSelected(platform: String) {
                // The menu stays open here; shareToPlatform closes the loading dialog in both its
                // success and its error handler.
                showLoading(true)
                shareToPlatform(platform)
            }

            override fun onCustomAction(bottomSharePop: BottomSharePop) {
                bottomSharePop.dismiss()
                shareMyGroupClick?.invoke(bottomSharePop)
            }

        }, needReport, needCopyLink, needGenPic, needMyGroup)

        val rootView = act.window.decorView
        pop.showAtBottom(rootView)
    }

    private fun showSharePreview(shareTask: Holder<*>) {
        val act = activity ?: return
        // A null holder value gives a null preview, which is still passed to SharePreviewPop; an
        // activity that is not a BaseActivity is passed as null.
        val sharePreview = (shareTask.value as BaseShareResponse?)?.sharePreview
        SharePreviewPop(act as? BaseActivity, sharePreview).showAtLocation(
            act.window.decorView,
            Gravity.NO_GRAVITY,
            0,
            0
        )
    }

    private fun copyLinkToClipboard(activity: Activity, shareTask: Holder<*>) {
        val url = (shareTask.value as BaseShareResponse?)?.url
        // url may be null; the toast appears only when ClipBoardUtil.saveString reports success.
        if (ClipBoardUtil.saveString(activity, url)) ArenaToast.toast("已复制到剪切板")

    }

    /**
     * 分享到指定平台
     */
    private fun shareToPlatform(jSharePlatform: String) {
        // Only a Sina Weibo share passes genPic = true to the params observable.
        val genPic = jSharePlatform == SinaWeibo.Name
        val request = CustomShareRequest(shareType, shareParams)
        // The emitted pair is used as follows: first is an object that gets articleId set for
        // article shares, and second holds the params handed to JShareInterface.
        shareDisposable = ShareHelper2.createShareParamsObservable(request, genPic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareTask ->
                if (shareType == "article_detail") {
                    // For article_detail, the current articleId is written onto the payload, and a
                    // ShareTask(1) with success-report params is left pending in ShareManager
                    // before the platform share starts.
                    if (shareTask.first != null) {
                        shareTask.first?.articleId = articleId
                        val task = ShareTask(1)
                        task.setPayload(shareTask)
                        // This local map shadows the shareParams field; item_url falls back to an
                        // empty string when no article URL was given.
                        val shareParams = HashMap<String, String>().apply {
                            put("module_name", "分享成功回调")
                            put("item_type", "article_id")
                            put("item_id", articleId)
                            put("item_url", articleUrl ?: "")
                        }
                        task.setParams(shareParams)
                        ShareManager.getInstance().setPendingTask(task)
                    }
                } else if (shareType == "sfc14") {
                    // sfc14 queues a ShareTask(4) with no payload or params.
                    val task = ShareTask(4)
                    ShareManager.getInstance().setPendingTask(task)
                }

                // If second is null, no platform share starts, but the loading dialog is still
                // closed below.
                shareTask.second?.let { params ->
                    JShareInterface.share(jSharePlatform, params,
                        object : PlatActionListener {
                            override fun onComplete(
                                p0: cn.jiguang.share.android.api.Platform?,
                                p1: Int,
                                p2: HashMap<String, Any>?
                            ) {
                                ArenaToast.toast("分享成功")
                            }

                            override fun onError(
                                p0: cn.jiguang.share.android.api.Platform?,
                                p1: Int,
                                p2: Int,
                                p3: Throwable?
                            ) {
                                ArenaToast.toast("分享失败")
                            }

                            override fun onCancel(
                                p0: cn.jiguang.share.android.api.Platform?,
                                p1: Int
                            ) {
                                ArenaToast.toast("取消分享")
                            }
                        })
                }
                showLoading(false)
            }, {
                // A failed params request shows the failure toast and closes the loading dialog,
                // as the success path does.
                ArenaToast.toast("分享失败")
                showLoading(false)
            })
    }

}
