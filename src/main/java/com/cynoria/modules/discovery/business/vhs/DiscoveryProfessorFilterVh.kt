/*
 * Builds a horizontal strip of filter chips. Each bind attaches a fresh adapter and adds the
 * padding decoration once. It sets a horizontal LinearLayoutManager and wraps every filter item in
 * a DiscoveryProfessorFilterItemPresenter. Each child presenter carries the strip's selected value
 * and changeListener, so a chip click reaches the strip's listener.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R

/**
 * 筛选vh
 */
class DiscoveryProfessorFilterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh< DiscoveryProfessorFilterPresenter>(
    context,
    parent,
    R.layout.discovery_professor_filter_recycle_view_layout
) {
    private var filterAdapter: CommonSelfRefreshAdapter ? = null

    override fun onBind(presenter: DiscoveryProfessorFilterPresenter?, position: Int) {
        // A new adapter is created on every bind. The field only ever points at the latest one.
        filterAdapter = CommonSelfRefreshAdapter()
        containerView.findViewById<RecyclerView>(R.id.professorFilterRecycler).adapter = filterAdapter
        // Checking the decoration count keeps the padding from being added again on rebinds. If
        // any decoration is already present, this step is skipped.
        if (containerView.findViewById<RecyclerView>(R.id.professorFilterRecycler).itemDecorationCount == 0) {
            containerView.findViewById<RecyclerView>(R.id.professorFilterRecycler)
                .addItemDecoration(
                    RvHorizontalFirstEndPadding(
                        DpiUtil.dp2px(15f)
                    )
                )
        }
        containerView.findViewById<RecyclerView>(R.id.professorFilterRecycler).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val datas = arrayListOf<DiscoveryProfessorFilterItemPresenter>()
        // A null or empty item list leaves datas empty, so the strip shows no chips.
        if (presenter?.itemData != null && presenter.itemData!!.isNotEmpty()) {
            presenter.itemData!!.forEach {
                val itemPresenter =
                    DiscoveryProfessorFilterItemPresenter(
                        it,
                        presenter.selected
                    )
                // Every child shares the same listener, so any chip's selection change goes to one
                // handler.
                itemPresenter.listener = presenter.changeListener
                datas.add(itemPresenter)
            }
        }
        filterAdapter?.setDataList(datas)
    }
}
