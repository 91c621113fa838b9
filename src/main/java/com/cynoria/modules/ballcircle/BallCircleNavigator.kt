/*
 * Opens the ball-circle detail page through a router URI request and passes the id as an extra.
 * Calls with a null context or an empty id do nothing.
 */
package com.cynoria.modules.ballcircle

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.common.DefaultUriRequest

object BallCircleNavigator {
    /** The ball-circle rows reach the navigator as BallCircleNavigator.instance. */
    val instance: BallCircleNavigator get() = this

    fun openDetail(context: Context?, ballCircleId: String?) {
        if (context == null || TextUtils.isEmpty(ballCircleId)) return
        val request = DefaultUriRequest(context, "/ball_circle/detail")
        request.from(2)
        request.putExtra("ball_circle_id", ballCircleId)
        request.start()
    }
}
