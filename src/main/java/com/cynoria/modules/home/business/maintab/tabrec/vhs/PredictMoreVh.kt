/*
 * Binds the recommendation tab's "more" entry, whose click posts a tab request on the event bus
 * and logs the tap.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.jeremyliao.liveeventbus.LiveEventBus

class PredictMoreVh(context: Context,parent: ViewGroup):BaseVh<PredictMorePresenter>(context,parent,R.layout.new_rec_more_item_layout) {
    val context = context


    /**
     * The presenter is not used. Each click posts a new AppTabBarModel with index 2 and tab "dv"
     * to the LiveEventBus channel "h5_jump_tab". It then reports the analytics event with no
     * parameters.
     */
    override fun onBind(item: PredictMorePresenter?, position: Int) {
        containerView.findViewById<View>(R.id.rec_more_item)
            .setIntervalClickListener {
                val tabBarModel = AppTabBarModel()
                tabBarModel.index = 2
                tabBarModel.tab = "dv"
                LiveEventBus.get<AppTabBarModel>("h5_jump_tab").post(tabBarModel)
                AnalyticsReporter.reportAnnotatedEvent("vzhan_home_rec_more_click", emptyMap<String, String>())
            }
    }
}
