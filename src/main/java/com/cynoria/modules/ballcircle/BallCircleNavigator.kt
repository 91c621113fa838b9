package com.cynoria.modules.ballcircle

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.c.a_2

object BallCircleNavigator {
    /** The ball-circle rows reach the navigator as BallCircleNavigator.instance. */
    val instance: BallCircleNavigator get() = this

    fun openDetail(context: Context?, ballCircleId: String?) {
        // A null context or an empty or null id opens nothing.
        if (context == null || TextUtils.isEmpty(ballCircleId)) return
        val request = a_2(context, "/ball_circle/detail")
        request.t(2)
        request.u("ball_circle_id", ballCircleId)
        request.q()
    }
}
