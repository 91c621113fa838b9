/*
 * Binds the page of subscription options as a nested two-column grid. Each entity with is_show ==
 * 1 becomes a VipSubscribeItemPresenter that shares the page callback. The new presenters are
 * stored on the page presenter and passed to a single adapter.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_vip_subscribe_page_layout.*

class VipSubscribePageVh (val context: Context,
                          parent: ViewGroup,
                            ) : BaseVh<VipSubscribePagePresenter>(context,parent,R.layout.item_vip_subscribe_page_layout) {

    // One adapter per holder, kept across rebinds and attached to the grid again on each bind.
    private val mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(data: VipSubscribePagePresenter?,position: Int) {

        // A new GridLayoutManager with 2 spans is set on every bind.
        vip_sub_recycle.layoutManager = GridLayoutManager(context,2)
        vip_sub_recycle.adapter = mAdapter
        // Added only while the count is zero, so rebinding does not stack decorations.
        if(vip_sub_recycle.itemDecorationCount == 0){
            vip_sub_recycle.addItemDecoration(VipSubscribeItemDecoration())
        }

        data?.let {
            var itemData = it.itemData
            // On null or empty data the method returns before setDataList, which leaves the
            // adapter with its earlier list.
            if(itemData.isNullOrEmpty()) return
            val items: ArrayList<VipSubscribeItemPresenter> = arrayListOf()
            // Order is kept, and entities with is_show null or not 1 are skipped. For example,
            // three entities with is_show 1, 0 and null give one item.
            itemData.forEach {item->
                item.is_show?.let {isShow->
                    if (isShow == 1){
                        items.add(VipSubscribeItemPresenter(item,it.callBack))
                    }
                }
            }
            it.items = items


            mAdapter.setDataList(it.items)
        }
    }

}
