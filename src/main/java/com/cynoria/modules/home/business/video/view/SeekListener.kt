/*
 * Callback that receives the new seek position once the user releases a drag.
 */
package com.cynoria.modules.home.business.video.view

interface SeekListener {
    fun onProgressChanged(progress: Float)
}
