/*
 * Opens the index detail web page for a match id, and does nothing when the context is null.
 */
package com.cynoria.modules.match.business.matchcommon.util

import android.content.Context

import com.cynoria.modules.businessbase.webkit.WebPageLauncher

object IndexDetailNavigator {

    fun openIndexDetail(context: Context?, matchId: String?) {
        context ?: return
        WebPageLauncher.openWebPage(context, matchId,"指数详情")
    }
}
