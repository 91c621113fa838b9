/*
 * Binds a recommendation section that holds a titled horizontal list. Each bind sets the title,
 * shows or hides the title frame by hasMore and the arrow frame by loadingMore, then hands
 * presenter.items to a CommonSelfRefreshAdapter owned by this holder. The adapter, layout manager
 * and decoration are created once per holder and reused across rebinds.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.common_rec_user_list.*

class CommonRecUserListVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonRecUserListPresenter>(context, parent, R.layout.common_rec_user_list) {

    private val mAdapter = CommonSelfRefreshAdapter()
    private val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    init {
        recUserLayoutRv.adapter = mAdapter
        recUserLayoutRv.layoutManager = mLayoutManager
        // Added only in init. Adding it in onBind would stack another 6dp decoration on each
        // rebind.
        recUserLayoutRv
            .addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(6f)))
        // Turned off so this horizontal list does not take part in nested scrolling with the
        // scrolling parent that contains the row.
        recUserLayoutRv.isNestedScrollingEnabled = false
        recUserLayoutRv.clearDefaultAnim()
    }

    override fun onBind(presenter: CommonRecUserListPresenter?, position: Int) {
        val model = presenter?.itemData

        if (presenter?.hasMore == true) {
            recTitleFrame.visibility = View.VISIBLE
        } else {
            recTitleFrame.visibility = View.GONE
        }
        recUserLayoutTitle.text = model?.title

        if (presenter?.loadingMore == true) {
            recStarArrowFrame.visibility = View.VISIBLE
            recStarArrowFrame.setIntervalClickListener {
                // Posts an empty string on this LiveEventBus key. Only the key carries meaning to
                // its observers, and this holder sends no other data.
                LiveEventBus.get<Any>("discovery_event_jump_tab_pro").post("")
            }
        } else {
            recStarArrowFrame.visibility = View.GONE

        }
        mAdapter.setDataList(presenter?.items)
    }
}
