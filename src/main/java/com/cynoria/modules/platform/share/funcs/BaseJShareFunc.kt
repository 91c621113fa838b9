/*
 * Shares content to one platform through the JShare SDK. execute takes the platform name from the
 * subclass, builds share parameters on an io thread, then hands them to JShareInterface on the
 * main thread. The subscription field holds the build in flight: each new share disposes the
 * previous one, and release disposes it, cancels network calls tagged with this object and drops
 * the activity. The optional loadingCallback is shown when a build starts and hidden when the
 * stream completes or fails.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.weibo.SinaWeibo
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.platform.share.model.BaseShareResponse
import com.cynoria.modules.platform.share.model.PlatformShareRequest
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.cynoria.network.client.NetworkClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseJShareFunc(
    private var activity: AppCompatActivity?,
    private var shareResponse: BaseShareResponse,
) :ShareFunc(){
    private var subscription: Disposable? = null

    private fun shareToPlatform(platform: String) {
        // Disposing first means repeated taps leave only the newest build running.
        DisposableHelper.instance.dispose(subscription)
        // The Weibo flag is passed to ShareHelper2 with the response; for every other platform it
        // is false.
        val isAtWeibo = (platform == SinaWeibo.Name)
        val request = PlatformShareRequest(platform, null, null)
        loadingCallback?.showLoading(true)
        // Loading is turned off in onComplete and on the error path, which also toasts.
        subscription =
            ShareHelper2.createShareParamsObservable(request, isAtWeibo, false, shareResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onShareParamsReady(platform, it) }, { onShareError(it) },
                    { onShareFinished(this) })
    }

    private fun onShareParamsReady(jSharePlatform: String, pair: Pair<*, ShareParams?>?) {
        // A null pair or null ShareParams ends silently with no toast; the user only sees loading
        // turned off on completion.
        if (pair == null) return
        val sp = pair.second ?: return
        JShareInterface.share(jSharePlatform, sp, object : PlatActionListener {
            override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                ArenaToast.toast("分享成功")
            }

            override fun onError(p0: Platform?, p1: Int, p2: Int, p3: Throwable?) {
                ArenaToast.toast("分享失败")
            }

            override fun onCancel(p0: Platform?, p1: Int) {
                ArenaToast.toast("取消分享")
            }
        })
    }

    private fun onShareError(e: Throwable) {
        loadingCallback?.showLoading(false)
        ArenaToast.toast("分享失败")
    }

    private fun onShareFinished(shareFunc: BaseJShareFunc) {
        shareFunc.loadingCallback?.showLoading(false)
    }

    override fun execute() {
        // After release the activity is null, so execute does nothing.
        if (activity == null) return
        shareToPlatform(getSharePlatform())
    }

    override fun release() {
        DisposableHelper.instance.dispose(subscription)
        NetworkClient.getInstance().cancelByTag(this)
        activity = null
    }

    abstract fun getSharePlatform(): String

}
