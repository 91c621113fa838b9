/*
 * Lets a share action toggle the loading indicator and close the share popup.
 */
package com.cynoria.modules.platform.share.funcs

interface ShareUiCallback {
    fun showLoading(show:Boolean)
    fun dismissPop()
}
