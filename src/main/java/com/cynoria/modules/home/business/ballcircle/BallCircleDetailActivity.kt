package com.cynoria.modules.home.business.ballcircle

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * A ball circle's page: route "/ball_circle/detail" goes through BallCircleDetailRouteHandler,
 * which starts it with the "ball_circle_id" extra that BallCircleDetailFragment reads.
 */
@RouterPage(
    path = ["/ball_circle/detail"],
    interceptors = [BallCircleDetailRouteHandler::class]
)
class BallCircleDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return BallCircleDetailFragment()
    }
}
