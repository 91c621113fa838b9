/*
 * Single-method callback receiving playback progress as a Long value.
 */
package com.cynoria.modules.home.business.video

fun interface PlayProgressListener {
    fun onProgress(progress:Long)
}
