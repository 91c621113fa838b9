/*
 * Binds a horizontal strip of anchor tiles with a scroll indicator: curLine is sized from the
 * presenter's ratio and slides along allLine as the strip scrolls. The list and its single adapter
 * are set up once in init. Each bind resizes the indicator, adds a scroll listener and replaces
 * the adapter's rows with one item presenter per entry of itemData.
 */
package com.cynoria.modules.find.tabvideo.vhs

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.video_power_anchor_vh_layout.*

class VideoPowerAnchorVh(val context : Context,parent: ViewGroup) :
    BaseVh<VideoPowerAnchorPresenter>(
    context,
    parent,
    R.layout.video_power_anchor_vh_layout) {

    private var mAdapter = CommonSelfRefreshAdapter()

    init {
        powerList.clearAllDecoration()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        powerList.layoutManager = layoutManager
        powerList.adapter = mAdapter
    }

    override fun onBind(presenter: VideoPowerAnchorPresenter?, position: Int) {
        val layoutParams = curLine.layoutParams
        // A null presenter gives a width of 0. For example, a ratio of 0.4 with dp2px(50f) at 150
        // gives 60 px.
        layoutParams.width = ((presenter?.ratio ?: 0f) * DpiUtil.dp2px(50f)).toInt()
        curLine.layoutParams = layoutParams
        powerList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves the indicator line in proportion to the horizontal scroll position
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange() - extent
                // Offset divided by the scrollable distance runs from 0 at the start to 1 at the
                // end.
                val ratio = recyclerView.computeHorizontalScrollOffset() / range.toFloat()
                val allX = allLine.width - curLine.width
                // A zero range with a zero offset yields NaN, which maps to no shift. For example,
                // a ratio of 0.5 with allLine 200 px and curLine 60 px shifts the line by 70 px.
                curLine.translationX = allX * (if(ratio.isNaN()) 0f else ratio)
            }
        })
        // When itemData is null, the adapter keeps the rows from its previous bind.
        presenter?.itemData?.run {
            val vs = mutableListOf<VideoPowerAnchorItemPresenter>()
            this.forEach {
                vs.add(VideoPowerAnchorItemPresenter(it))
            }
            mAdapter.setDataList(vs)
        }
    }

}
