/*
 * Binds a recommended-authors block: a title, a subtitle and a three-column grid. In the grid,
 * each entry of itemData.list is wrapped in a HomeGodItemPresenter and shown through one adapter
 * kept by this holder. Tapping the top layout opens VGodRankActivity. Binding stops early if the
 * presenter or itemData is null.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.page.god.VGodRankActivity
import kotlinx.android.synthetic.main.v_home_rec_vgod_vh_layout.*

class VHomeRecGodVh(val context: Context, parent: ViewGroup) : BaseVh<HomeGodPresenter>(
    context,
    parent,
    R.layout.v_home_rec_vgod_vh_layout
) {

    // One adapter per holder, reattached and refilled on every bind rather than recreated.
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(presenter: HomeGodPresenter?, position: Int) {
        if (presenter==null){
            return
        }
        val itemData= presenter.itemData
        if (itemData==null){
            return
        }
        vHomeGodRankTitle.text=itemData.title
        vHomeGodMoreTitle.text=itemData.subtitle
        itemData.list?.let {
            if (it.isEmpty()){
                // This return leaves onBind itself, so an empty list skips the grid setup and the
                // top-layout click listener.
                return
            }
            vHomeRecGodList.layoutManager = GridLayoutManager(context, 3)
            // A recycled holder still carries the decoration from its previous bind. Removing
            // index 0 first keeps the spacing from stacking on each rebind.
            if (vHomeRecGodList.itemDecorationCount > 0) {
                vHomeRecGodList.removeItemDecorationAt(0)
            }
            vHomeRecGodList.addItemDecoration(
                RvGridDecoration(
                    DpiUtil.dp2px(16f),
                    DpiUtil.dp2px(16f),
                    DpiUtil.dp2px(10f),
                    DpiUtil.dp2px(13f)
                )
            )
            vHomeRecGodList.adapter = mAdapter
            // Each raw list entry gets its own HomeGodItemPresenter before the list is handed to
            // the adapter.
            val arrayList=ArrayList<HomeGodItemPresenter>()
            it?.forEach { item->
                arrayList.add(HomeGodItemPresenter(item))
            }
            mAdapter.setDataList(arrayList)
            vHomeRecGodTopLayout.setIntervalClickListener {
                context.startActivity(Intent(context,VGodRankActivity::class.java))
            }
        }
    }
}
