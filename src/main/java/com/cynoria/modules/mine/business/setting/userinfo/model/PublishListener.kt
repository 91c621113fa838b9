/*
 * Callbacks for a submission's start, progress as a fraction of compressed bytes sent, and result,
 * all called on the main thread.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

interface PublishListener {
    public fun onStart()
    public fun onProgress(percent: Float)
    public fun onPublishFinished(success: Boolean)
}
