/*
 * Binds the expert wall section by building a four-column grid inside this holder and filling it
 * with at most eight item presenters. Each bind installs a new GridLayoutManager and a new
 * CommonSelfRefreshAdapter, so no adapter state carries over between binds. The grid spacing
 * decoration is added only once. Each ProfessorWallUserModel is wrapped in a
 * DiscoveryProfessorWallItemPresenter, which DiscoveryProfessorWallItemVh renders.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import kotlinx.android.synthetic.main.discovery_professor_wall_layout_view.*

class DiscoveryProfessorWallVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryProfessorWallPresenter>(
        context,
        parent,
        R.layout.discovery_professor_wall_layout_view
    ) {
    // This is reassigned on every onBind and only holds the adapter from the latest bind.
    private var mAdapter: CommonSelfRefreshAdapter? = null
    override fun onBind(data: DiscoveryProfessorWallPresenter?, position: Int) {
        professorWallRecycler.layoutManager = GridLayoutManager(itemView.context, 4)
        mAdapter = CommonSelfRefreshAdapter()
        // The recycler outlives rebinds, so without this check every bind would stack another 12dp
        // spacing decoration.
        if (professorWallRecycler.itemDecorationCount == 0) {
            professorWallRecycler.addItemDecoration(
                RvGridItemDecoration(
                    0,
                    DpiUtil.dp2px(12f)
                )
            )
        }
        professorWallRecycler.adapter = mAdapter
        val presenters = ArrayList<DiscoveryProfessorWallItemPresenter>()
        val itemPres = ArrayList<ProfessorWallUserModel>()
        data?.itemData?.let {
            if (it.isNotEmpty()) {
                // More than 8 experts: show the first 7 followed by a "more" entry
                if (it.size > 8) {
                    itemPres.addAll(it.subList(0, 7))
                    val moreWallModel = ProfessorWallUserModel()
                    moreWallModel.wallValue = "moreProfessor"
                    itemPres.add(moreWallModel)
                } else {
                    itemPres.addAll(it)
                }
                for (itemPre in itemPres) {
                    // Each presenter is built with null as its second argument.
                    presenters.add(DiscoveryProfessorWallItemPresenter(itemPre, null))
                }
            }
        }
        // A null or empty list still sets an empty list, which clears the grid.
        mAdapter?.setDataList(presenters)
    }
}
