/*
 * Callback that ArenaWebView calls from its touch handler when a press ends within the tap time
 * limit.
 */
package com.cynoria.modules.businessbase.webkit

interface OnTapListener {
    /**
     * 点击了ArenaWebView
     */
    fun onTap()
}
