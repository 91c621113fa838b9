/*
 * Hosts the rights section as a nested RecyclerView. Each bind wraps every VManagerPower in a
 * VManagerRightItemPresenter, whose cells size their height using the same 15dp gaps that this
 * decoration applies.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.common_only_recycler_view.*

class VManagerRightVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerRightPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {
    // Created once per holder, so a rebind swaps the data in the same adapter instead of building
    // a new one.
    private var mAdapter = CommonSelfRefreshAdapter()

   // Each bind installs a two-column grid, adds the 15dp spacing on every side once, and refills
   // the shared adapter.
   override fun onBind(data: VManagerRightPresenter?, position: Int) {
       onlyRecyclerView.layoutManager = GridLayoutManager(context,2)
       onlyRecyclerView.adapter = mAdapter
       if (onlyRecyclerView.itemDecorationCount == 0) {
           // Decorations accumulate on a RecyclerView and onBind runs again when the holder is
           // recycled, so without the count check each rebind would widen the gaps.
           onlyRecyclerView.addItemDecoration(RvGridDecoration(DpiUtil.dp2px(15.0f),
               DpiUtil.dp2px(15.0f),
               DpiUtil.dp2px(15.0f),
               DpiUtil.dp2px(15.0f),
               DpiUtil.dp2px(15.0f),))
       }
       val list = ArrayList<VManagerRightItemPresenter>()
       data?.run {
           // The list order sets each cell's adapter position, which selects one of the four
           // backgrounds in VManagerRightItemVh.
           itemData?.forEach {
               list.add(VManagerRightItemPresenter(it))
           }
       }
       mAdapter.setDataList(list)
    }
}
