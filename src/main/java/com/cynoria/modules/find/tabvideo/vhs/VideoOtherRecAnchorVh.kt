/*
 * Binds a list presenter into a two-column grid of anchor rows, each row wrapping one source item
 * in its own item presenter. The RecyclerView is configured once in init and keeps this holder's
 * single adapter. onBind only rebuilds the row list, from either the refresh data or the full item
 * list, and hands it to that adapter.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.common_only_recycler_view.*

class VideoOtherRecAnchorVh(val context: Context,parent: ViewGroup) :
    BaseVh<VideoOtherRecAnchorListPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view) {

    // One adapter per holder, reused across binds; each bind replaces its rows.
    val mAdapter = CommonSelfRefreshAdapter()

    init {
        // Clearing decorations first leaves the grid decoration added below as the only one on
        // this list.
        onlyRecyclerView.clearAllDecoration()
        // With nested scrolling off, this grid takes no part in nested scroll dispatch with its
        // parent.
        onlyRecyclerView.isNestedScrollingEnabled = false
        onlyRecyclerView.layoutManager = GridLayoutManager(context,2)
        onlyRecyclerView.adapter = mAdapter
        onlyRecyclerView.addItemDecoration(
            RvGridDecoration(
                DpiUtil.dp2px(10f),DpiUtil.dp2px(10f),
                DpiUtil.dp2px(5f),
                DpiUtil.dp2px(0f),DpiUtil.dp2px(0f)
            )
        )
    }

    override fun onBind(presenter: VideoOtherRecAnchorListPresenter?, position: Int) {
        // A refresh shows itemData; any other bind shows the presenter's items, so rebinding shows
        // no row twice and a null presenter empties the grid.
        if(presenter?.isRefreshing() == true){
            val vs = mutableListOf<VideoOtherRecAnchorItemPresenter>()
            presenter.itemData?.forEach {
                vs.add(VideoOtherRecAnchorItemPresenter(it))
            }
            mAdapter.setDataList(vs)
        }else{
            val vs = mutableListOf<Any>()
            presenter?.getItems()?.forEach {
                vs.add(VideoOtherRecAnchorItemPresenter(it))
            }
            mAdapter.setDataList(vs)
        }

    }
}
