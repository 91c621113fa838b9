/*
 * Listener for publish events; onStart, onProgress and onResult come on the main thread,
 * onStateChanged on registration.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

interface PublishCallback {
    fun onStart()
    fun onProgress(progress: Float)
    fun onResult(success: Boolean)
    fun onStateChanged(state: PublishState?)
}
