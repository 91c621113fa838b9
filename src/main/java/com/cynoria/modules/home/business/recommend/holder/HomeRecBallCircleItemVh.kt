/*
 * Binds a card of four fixed rows to the first four entries of the presenter's `items`. Each row
 * shows its item's name and opens that item's detail page when clicked, or is hidden when there is
 * no item at that index. The card width is set on every bind to three quarters of the device
 * width.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.ballcircle.BallCircleNavigator
import com.cynoria.modules.home.business.maintab.model.HomeRecBallCircleItemModel
import kotlinx.android.synthetic.main.home_list_rec_ball_circle_list_item.*

class HomeRecBallCircleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BallCircleListPresenter>(context, parent, R.layout.home_list_rec_ball_circle_list_item) {

    private fun bindBallCircleItem(
        modelWithType: BallCircleListPresenter?,
        item: HomeRecBallCircleItemModel?,
        line: LinearLayout,
        lineTv: TextView
    ) {
        // INVISIBLE rather than GONE keeps the row's space, so a card with fewer than four items
        // keeps its height.
        line.visibility = if (item != null) View.VISIBLE else View.INVISIBLE
        // The click uses the item captured at this bind and passes its id, which may be null, to
        // the detail page.
        line.setIntervalClickListener {
            BallCircleNavigator.openDetail(
                it.context,
                item?.id,
            )
        }
        lineTv.text = item?.name
    }

    override fun onBind(modelWithType: BallCircleListPresenter?, holderPosition: Int) {
        // The width is only changed when layout params already exist. For example, a device width
        // of 1080 gives 810 px. Assigning the params back makes the view lay out again.
        itemView.layoutParams?.let {
            it.width = (0.75f * DeviceInfoState.DEVICE_WIDTH).toInt()
            itemView.layoutParams = it
        }

        // `getOrNull` leaves rows empty when there are fewer than four items; items after index 3
        // are never shown.
        val line0Model = modelWithType?.items?.getOrNull(0)
        bindBallCircleItem(modelWithType, line0Model, line0Frame, line0Tv)

        val line1Model = modelWithType?.items?.getOrNull(1)
        bindBallCircleItem(modelWithType, line1Model, line1Frame, line1Tv)

        val line2Model = modelWithType?.items?.getOrNull(2)
        bindBallCircleItem(modelWithType, line2Model, line2Frame, line2Tv)

        val line3Model = modelWithType?.items?.getOrNull(3)
        bindBallCircleItem(modelWithType, line3Model, line3Frame, line3Tv)
    }
}
