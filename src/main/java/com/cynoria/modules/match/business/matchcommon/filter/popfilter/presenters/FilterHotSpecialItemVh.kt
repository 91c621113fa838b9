/*
 * Shows a three-column grid of options taken from the presenter's items list. It uses a nested
 * self-refreshing adapter that is set up once when the holder is created and then receives new
 * data on each bind.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_filter_common_hotspecial_switch.*

class FilterHotSpecialItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<HotSpecialFilterPresenter>(
        context, parent, R.layout.match_filter_common_hotspecial_switch) {
    private val mAdapter = CommonSelfRefreshAdapter()

    init {
        popFilterHotSpecialRv.layoutManager = GridLayoutManager(context, 3)
        // Nested scrolling is disabled so the grid does not scroll on its own inside the outer
        // list.
        popFilterHotSpecialRv.isNestedScrollingEnabled = false
        popFilterHotSpecialRv.clearAllDecoration()
        popFilterHotSpecialRv.clearDefaultAnim()
        // The spacing arguments are 15dp and 12dp, each converted to pixels.
        popFilterHotSpecialRv.addItemDecoration(
            RvGridItemDecoration(
                DpiUtil.dp2px(15f),
                DpiUtil.dp2px(12f)
            )
        )
        popFilterHotSpecialRv.adapter = mAdapter
    }

    override fun onBind(item: HotSpecialFilterPresenter?, position: Int) {
        // Only the data changes per bind; the layout manager, decoration and adapter stay as init
        // set them.
        mAdapter.setDataList(item?.items)
    }
}
