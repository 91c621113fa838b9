package com.cynoria.modules.home.business.maintab.fourteen.router

import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.home.business.maintab.fourteen.page.FourteenMainActivity
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.i

/**
 * Route handler that always opens FourteenMainActivity natively, whatever the request holds.
 */
internal class FourteenMainRouteHandler : ActivityRouteHandler(){

    /**
     * Always false, so this route never takes the H5 path.
     */
    override fun isH5Enabled(): Boolean {
        return false
    }

    /**
     * The bundle argument is ignored; the activity starts with no extras.
     */
    override fun openPage(request: i, callback: f_2, bundle: Bundle?) {
        val context = request.b()
        context.startActivity(Intent(context, FourteenMainActivity::class.java))
        // Completion is reported as 200 as soon as startActivity returns.
        callback.onComplete(200)
    }
}
