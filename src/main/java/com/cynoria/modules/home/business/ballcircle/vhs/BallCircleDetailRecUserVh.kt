/*
 * Shows a presenter's child items in a horizontal RecyclerView. The init block sets up the list
 * once for each view holder, and each bind only swaps the adapter's data list for the presenter's
 * items.
 */
package com.cynoria.modules.home.business.ballcircle.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.ball_circle_detail_rec_user_list.*

class BallCircleDetailRecUserVh(val context: Context, parent: ViewGroup) : BaseVh<BallCircleDetailRecUserPresenter>(context, parent, R.layout.ball_circle_detail_rec_user_list) {
    // One adapter for each view holder, reused across binds; only its data list changes.
    private val mAdapter = CommonSelfRefreshAdapter()
    private val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    init {
        ballCircleRecUserRv.adapter = mAdapter
        ballCircleRecUserRv.layoutManager = mLayoutManager
        ballCircleRecUserRv.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(16f)))
        ballCircleRecUserRv.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(16f), true))
        ballCircleRecUserRv.clearDefaultAnim()
        // Turned off so the inner horizontal list does not take part in nested scrolling with its
        // scrolling parent.
        ballCircleRecUserRv.isNestedScrollingEnabled = false
    }

    override fun onBind(presenter: BallCircleDetailRecUserPresenter?, position: Int) {
        val model = presenter?.itemData
        // Items come from the presenter's items field, not from itemData, so that field must be
        // set before binding.
        mAdapter.setDataList(presenter?.items)
    }
}
