/*
 * Share action that copies the page URL to the clipboard and shows a toast only when the clipboard
 * save reports success; release drops the held activity.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ShareFuncCopyLinkVh::class)
class ShareFuncCopyLink(
    private var activity: AppCompatActivity?,
    private val pageUrl: String,
) : ShareFunc() {
    override fun execute() {
        dismissLoading()
        if (ClipBoardUtil.saveString(activity, pageUrl)) {
            ArenaToast.toast("已复制到剪切板")
        }
    }

    override fun release() {
        activity = null
    }
}
