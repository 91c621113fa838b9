/*
 * Shows a four-wide grid of columns that a MoreColumnPresenter loads, under a title bar whose
 * close button finishes the hosting activity. initAfterCreate shows a loading indicator, builds
 * the adapter and grid, then attaches the presenter and asks it to load. The presenter answers
 * through showList, which hides the indicator and hands the list to the adapter. The presenter is
 * released in onDestroy.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

class PageMoreColumnFragment : BaseFragment(), MoreColumnView {

    private var presenter: MoreColumnPresenter? = null
    private var adapter: CommonRenderAdapter? = null

    /**
     * Called back by the presenter. In an unsafe state it returns before touching the loading
     * indicator or the adapter.
     */
    override fun showList(list: List<Any?>) {
        if (isUnSafeState()) {
            return
        }
        dismissLoading()
        adapter?.setDataList(list)
    }

    override fun getLayoutId(): Int = R.layout.common_simple_recycle_view

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "更多栏目"
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        showLoading()
        // The adapter must exist before loadColumns runs, because showList fills it through this
        // nullable field.
        adapter = CommonRenderAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).apply {
            layoutManager = GridLayoutManager(this@PageMoreColumnFragment.context, 4)
            adapter = this@PageMoreColumnFragment.adapter
        }
        presenter = MoreColumnPresenter()
        presenter?.attachView(this)
        presenter?.loadColumns()
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Keeps the title layout clear of the status bar. Whether the status-bar font is dark
        // depends on the context's isLight result.
        ImmersionBar.with(this).titleBarMarginTop(view?.findViewById<View>(R.id.simpleRecycleTitleLayout))
            .statusBarColor(R.color.c_white).statusBarDarkFont(requireContext().isLight(), 0.2f).keyboardEnable(true)
            .navigationBarWithKitkatEnable(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

}
