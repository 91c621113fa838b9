/*
 * Shows a titled, horizontally scrolling row of recommended games. The adapter and layout manager
 * are created once per holder, and `onBind` only sets the title and hands the presenter's `items`
 * to the adapter.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.home_list_recommend_game_list.*

class HomeListRecommendGameListVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchRecommendListPresenter>(context, parent, R.layout.home_list_recommend_game_list) {
    private val mAdapter = CommonSelfRefreshAdapter()
    private val mLayoutManager: LinearLayoutManager

    init {
        // The adapter is attached once here, so rebinding reuses it and only replaces its data.
        recGameLayoutRv.adapter = mAdapter

        mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recGameLayoutRv.layoutManager = mLayoutManager

        // The decoration is added in `init` so it is applied once; adding it in `onBind` would
        // stack another one on each bind.
        recGameLayoutRv.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(6f)))
        // With nested scrolling off, this inner horizontal list does not take part in the parent's
        // nested scrolling.
        recGameLayoutRv.isNestedScrollingEnabled = false
    }

    override fun onBind(modelWithType: MatchRecommendListPresenter?, holderPosition: Int) {
        recGameLayoutTitle.text = modelWithType?.itemData?.title
        // The whole list is replaced on each bind with the presenter's `items`, which may be null.
        mAdapter.setDataList(modelWithType?.items)
    }
}
