/*
 * Renders one group of the filter list as a title row above a three-column grid. The grid's items
 * come from the presenter's items list and are shown by a nested self-refreshing adapter that is
 * created once per holder.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_filter_common_pop_alphabet_item.*

class FilterAlphabetItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<AlphabetFilterPresenter>(context, parent, R.layout.match_filter_common_pop_alphabet_item) {
    private val mAdapter = CommonSelfRefreshAdapter()

    init {
        // Nested scrolling is off so the grid moves with the outer list instead of scrolling on
        // its own.
        alphabetRv.layoutManager = GridLayoutManager(context, 3)
        alphabetRv.isNestedScrollingEnabled = false
        alphabetRv.clearAllDecoration()
        alphabetRv.clearDefaultAnim()
        if (alphabetRv.itemDecorationCount > 0) {
            alphabetRv.removeItemDecorationAt(0)
        }
        // Adds spacing with zero for the first two arguments and 10dp converted to pixels for the
        // last two.
        alphabetRv.addItemDecoration(
            RvGridDecoration(
                0,
                0,
                DpiUtil.dp2px(10f),
                DpiUtil.dp2px(10f)
            )
        )
        alphabetRv.adapter = mAdapter
    }

    @Suppress("AndroidLintSetTextI18n")
    override fun onBind(item: AlphabetFilterPresenter?, position: Int) {
        // A showName of exactly "0" gets a fixed heading and the icon; any other value, including
        // null, is shown as-is with the icon hidden.
        if (item?.showName == "0") {
            alphabetTitle.text = "热门赛事"
            alphabetIcon.visibility = View.VISIBLE
        } else {
            alphabetIcon.visibility = View.GONE
            alphabetTitle.text = item?.showName
        }
        // Replaces the nested grid's data on every bind, so a recycled holder shows this group's
        // items.
        mAdapter.setDataList(item?.items)
    }
}
