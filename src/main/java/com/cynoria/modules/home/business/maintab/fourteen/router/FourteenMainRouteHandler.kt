/*
 * Handles router requests for the main page. It starts FourteenMainActivity directly with H5
 * disabled, then reports success to the router callback.
 */
package com.cynoria.modules.home.business.maintab.fourteen.router

import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.home.business.maintab.fourteen.page.FourteenMainActivity
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

internal class FourteenMainRouteHandler : ActivityRouteHandler(){

    override fun isH5Enabled(): Boolean {
        return false
    }

    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        val context = request.context
        // The bundle parameter is not passed on, so the activity always starts without extras.
        context.startActivity(Intent(context, FourteenMainActivity::class.java))
        // Success is reported as soon as startActivity returns, without waiting for the page to
        // appear.
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
