/*
 * Callback told true when a touch begins and false when it ends or is cancelled.
 */
package com.cynoria.modules.home.business.video.view

interface TouchStateListener {
    fun onTouchStateChanged(touching:Boolean)
}
