/*
 * Binds the hot-matches row. Each bind clears the inner RecyclerView's decorations, installs a new
 * CardLayoutManager and the holder's adapter, and fills the adapter with one RecHotItemPresenter
 * per HomeHotMatch.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.NestedRecyclerView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse
import com.cynoria.modules.home.business.maintab.tabrec.layoutmanager.CardLayoutManager

class RecHotVh(context: Context, parent: ViewGroup):BaseVh<RecHotPresenter>(context, parent,R.layout.rec_hot_vh_layout) {
    val context = context
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(item: RecHotPresenter?, position: Int) {
        item?.let {
            val hotRaceModel = it.getItemData()
            hotRaceModel?.let {
                containerView.findViewById<RecyclerView>(R.id.rec_hot_recycle).clearAllDecoration()
                containerView.findViewById<NestedRecyclerView>(R.id.rec_hot_recycle).layoutManager =CardLayoutManager()
                containerView.findViewById<NestedRecyclerView>(R.id.rec_hot_recycle).adapter = mAdapter

                // The adapter is given data only when the list has entries, so a null or empty
                // list leaves it showing the previous bind's cards. A null presenter or model
                // skips the whole bind, including the layout manager.
                if (!hotRaceModel.list.isNullOrEmpty()) {
                    val list = arrayListOf<RecHotItemPresenter>()
                    for (data in hotRaceModel.list) {
                        list.add(RecHotItemPresenter(data))
                    }
                    if (list.isNotEmpty()) {
                        mAdapter.setDataList(list)
                    }
                }
            }

        }
    }
}
