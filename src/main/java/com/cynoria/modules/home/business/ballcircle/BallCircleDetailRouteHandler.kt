/*
 * Handles a router request for the ball-circle detail page by resolving the circle id and
 * launching the detail activity with it, then reporting success to the router callback.
 */
package com.cynoria.modules.home.business.ballcircle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class BallCircleDetailRouteHandler : ActivityRouteHandler() {
    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        var ballId = request.getStringField("ball_circle_id")
        // A non-null id in the bundle takes precedence over the request field.
        bundle?.getString("ball_circle_id")?.let {
            ballId = it
        }
        request.context.startActivity(Intent(request.context, BallCircleDetailActivity::class.java).apply {
            putExtra("ball_circle_id", ballId)
            // Non-Activity contexts need the new-task flag to start an activity.
            if (request.context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        })
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
