package com.cynoria.modules.businessbase.webkit

/**
 * A [WebLoadListener] whose callers only want to hear that the page is done: every callback has a
 * default, the end of a load (whatever its outcome) calls [onLoadFinished] and a successful load
 * calls [onPageLoaded].
 */
interface WebLoadListener2 : WebLoadListener {

    /** The page has stopped loading, whether or not it loaded. */
    fun onLoadFinished() {}

    /** A page has started loading (the discovery web pages hide their error view). */
    fun onLoadStarted() {}

    /** The page has loaded without an error. */
    fun onPageLoaded() {}

    override fun onProgress(progress: Int) {}

    override fun onLoadComplete() {
        onLoadFinished()
    }

    override fun onLoadSuccess() {
        onPageLoaded()
    }

    override fun onLoadError() {}

    override fun onLoadFailed(msg: String?, code: String?, errorMsg: String?) {}
}
