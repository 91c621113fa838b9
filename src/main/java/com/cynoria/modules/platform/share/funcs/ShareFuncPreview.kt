/*
 * Share action that opens a preview popup for the share response URL over the activity's window.
 * It turns the loading indicator on through its callback just before building the popup and off
 * again once the popup is shown.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.platform.share.model.BaseShareResponse
import com.cynoria.modules.platform.share.view.SharePreviewPop
import io.reactivex.disposables.Disposable

@RenderedViewHolder(ShareFuncToPreviewVh::class)
class ShareFuncPreview(private var activity: AppCompatActivity?, private var shareResponse: BaseShareResponse) :
    ShareFunc() {

    private var disposable: Disposable? = null

    private fun showPreview() {
        val ac = activity ?: return
        // The activity is passed on as a BaseActivity only if it is one, otherwise as null; the
        // popup is anchored to the decor view at offset 0,0.
        SharePreviewPop(ac as? BaseActivity, shareResponse.url).showAtLocation(ac.window.decorView, 0,0,0)
        loadingCallback?.showLoading(false)
    }

    override fun execute() {
        dismissLoading()
        loadingCallback?.showLoading(true)
        showPreview()
    }

    override fun release() {
        DisposableHelper.instance.dispose(disposable)

        activity = null
    }
}
