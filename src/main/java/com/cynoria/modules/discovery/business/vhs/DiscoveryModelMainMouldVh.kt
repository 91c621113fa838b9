/*
 * Shows a presenter's list of tiles in a two-column grid. Each element of itemData is wrapped in a
 * DiscoveryMainMouldPresenter.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

class DiscoveryModelMainMouldVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DiscoveryMainMouldListPresenter>(
    context,
    parent,
    R.layout.discovery_model_main_mould_vh_layout
) {

    /**
     * The adapter lives as long as the holder and is reattached on every bind, with its data list
     * replaced each time.
     */
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(item: DiscoveryMainMouldListPresenter?, position: Int) {
        containerView.findViewById<ArenaRecyclerView>(R.id.discoveryMainModelList).layoutManager =
            GridLayoutManager(context, 2)

        containerView.findViewById<ArenaRecyclerView>(R.id.discoveryMainModelList).adapter = mAdapter

        val mDataList = ArrayList<DiscoveryMainMouldPresenter>()

        // itemData is iterated directly as the list. When it or the item is null, the empty list
        // clears the grid.
        item?.itemData?.forEach {
            mDataList.add(DiscoveryMainMouldPresenter(it))
        }
        mAdapter.setDataList(mDataList)
    }

}
