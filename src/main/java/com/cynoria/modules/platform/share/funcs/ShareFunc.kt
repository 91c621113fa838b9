/*
 * Share action base: execute runs it, release frees references, and an optional callback drives
 * loading and the popup.
 */
package com.cynoria.modules.platform.share.funcs

abstract class ShareFunc {

    var loadingCallback: ShareUiCallback? = null

    abstract fun execute()

    abstract fun release()

    /**
     * 执行完毕自动关闭操作窗口并取消对应的页面loading
     */
    protected fun dismissLoading() {
        loadingCallback?.dismissPop()
    }
}
