/*
 * Binds the hot match section. It shows a report total and fills a horizontal list with one
 * HomeHotMatchItemVh card per match. A click anywhere on the section routes to the section's
 * report_jump_url.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.home_hot_match_vh.*

class HomeHotMatchVh(val context: Context, parent: ViewGroup) : BaseVh<HomeHotMatchPresenter>(context, parent, R.layout.home_hot_match_vh) {

    // One adapter is kept for the life of this holder and given new data on each bind.
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(t: HomeHotMatchPresenter?, position: Int) {
        hotMatchReportTotalView.text = t?.itemData?.reportTotalCount
        // Decorations are cleared before the 8 dp padding is added. Without this, each rebind
        // would stack another padding decoration.
        hotMatchRecycle.clearAllDecoration()
        hotMatchRecycle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        hotMatchRecycle.addItemDecoration(RvHorizontalPadding(DpiUtil.dp2px(8f)))
        hotMatchRecycle.adapter = mAdapter

        val data = arrayListOf<HomeHotMatchItemPresenter>()
        // A null presenter, itemData or list leaves the card list empty.
        t?.itemData?.list?.forEach {
            data.add(HomeHotMatchItemPresenter(it))
        }

        mAdapter.setDataList(data)

        // The click reads report_jump_url from the presenter bound at this time. A null or empty
        // URL makes the click do nothing.
        itemView.setIntervalClickListener {
            val jumpUrl = t?.itemData?.report_jump_url
            if (jumpUrl.isNullOrEmpty()) return@setIntervalClickListener
            SchemeRouter.route(context, jumpUrl)
        }
    }
}
