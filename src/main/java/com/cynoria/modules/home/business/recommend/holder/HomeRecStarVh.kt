/*
 * Shows a titled horizontal row of star items. The init block sets up the RecyclerView once with a
 * CommonRenderAdapter, a horizontal LinearLayoutManager and spacing decorations. onBind only swaps
 * the data list and the title and sets the arrow click again. That click posts an event on the
 * "HomeRecStarPresenter" channel through LiveEventBus.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.home_list_rec_star_list.*

/**
 * 首页推荐明星VH。
 */
class HomeRecStarVh(context: Context, parent: ViewGroup) :
    BaseVh<StarPresenter>
        (context, parent, R.layout.home_list_rec_star_list) {

    val context: Context = context

    private val mAdapter: CommonRenderAdapter =
        CommonRenderAdapter()
    private val mLayoutManager: LinearLayoutManager

    override fun onBind(data: StarPresenter?, position: Int) {
        mAdapter.setDataList(data?.items)
        recStarTitle.text = data?.title
        recStarArrowFrame.setIntervalClickListener {
            // The channel key and the posted payload are the same string, so an observer must
            // subscribe under this exact key.
            LiveEventBus.get<String>("HomeRecStarPresenter")
                .post("HomeRecStarPresenter")
        }
    }

    init {
        recStarRv.adapter = mAdapter
        mLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recStarRv.layoutManager = mLayoutManager
        recStarRv.isNestedScrollingEnabled = false
        recStarRv.clearAllDecoration()
        // 16 dp of padding at the two ends of the row, converted to pixels.
        recStarRv.addItemDecoration(
            RvHorizontalFirstEndPadding(
                DpiUtil.dp2px(16f)
            )
        )
        // 10 dp gap between neighbouring items.
        recStarRv.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(
                    10f
                ), true
            )
        )
    }
}
