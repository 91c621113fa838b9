/*
 * Shows a list presenter as a nested two-column grid of shipment cards. Each element of itemData
 * is wrapped in a DiscoveryShipmentItemPresenter and passed as one list to a fresh adapter.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.common_only_recycler_view.*

//大数据：出货
class DiscoveryModelShipmentVh(val context: Context, parent: ViewGroup)
    : BaseVh<DiscoveryShipmentListPresenter>(context, parent, R.layout.common_only_recycler_view) {
    override fun onBind(item: DiscoveryShipmentListPresenter?, position: Int) {
        // Every bind creates a new layout manager and adapter, replacing the ones from the
        // previous bind.
        onlyRecyclerView.layoutManager = GridLayoutManager(context, 2)
        val adapter = CommonSelfRefreshAdapter()
        onlyRecyclerView.adapter = adapter

        val childPresenterList = ArrayList<DiscoveryShipmentItemPresenter>()
        // When the item or its itemData is null, the list stays empty and the grid shows no cards.
        item?.itemData?.forEach {
            childPresenterList.add(DiscoveryShipmentItemPresenter(it))
        }
        adapter.setDataList(childPresenterList)
    }
}
