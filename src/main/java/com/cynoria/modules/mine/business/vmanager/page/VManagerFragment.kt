/*
 * Shows the account management list: initAfterCreate sets the title and close button, creates a
 * ManagerPresenter that is attached to this fragment and starts loading, then sets up the
 * RecyclerView with the shared adapter. Results come back through the ApplyListView callbacks,
 * which replace the adapter's data either with the received list or with a single empty-state
 * item.
 */
package com.cynoria.modules.mine.business.vmanager.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.mine.business.vmanager.contract.ApplyListView
import com.cynoria.modules.mine.business.vmanager.presenter.ManagerPresenter

class VManagerFragment : BaseFragment(), ApplyListView {

    /**
     * Created with the fragment, so results that arrive before the RecyclerView is configured
     * still land in it; the adapter is attached to the list at the end of initAfterCreate.
     */
    private var adapter = CommonRenderAdapter()

    private var presenter: ManagerPresenter? = null

    override fun getLayoutId() = R.layout.fragment_v_manger_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        requireView().findViewById<TextView>(R.id.commonTopCount).text = "大V号管理"

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        // Loading starts before the RecyclerView is set up, which works because results go to
        // adapter, and adapter already exists.
        presenter = ManagerPresenter().apply {
            attachView(this@VManagerFragment)
            loadManagerList()
        }

        requireView().findViewById<RecyclerView>(R.id.vManagerRv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vManagerRv).setDefault()
        requireView().findViewById<RecyclerView>(R.id.vManagerRv).adapter = adapter
    }

    /**
     * Passes the teardown on to the presenter after the base class has run its own.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun initImmersionBar() {
        // This runs the base bar setup first and then applies its own settings, anchored to
        // commonTopFrame, while VApplyFragment skips the base call.
        super.initImmersionBar()

        ImmersionBar.with(this)
                .titleBarMarginTop(view?.findViewById<View>(R.id.commonTopFrame))
                .statusBarColor(R.color.c_white)
                .statusBarDarkFont(requireContext().isLight(), 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init()
    }

    override fun immersionBarEnabled() = true

    override fun showEmptyView() {
        adapter.setDataList(listOf(EmptyStateFactory.createWithMessage()))
    }

    /**
     * An empty list gets the same single placeholder as showEmptyView, so zero items render as one
     * empty-state row rather than a blank list.
     */
    override fun showApplyList(list: List<*>) {
        if(list.isEmpty()) {
            adapter.setDataList(listOf(EmptyStateFactory.createWithMessage()))
        } else {
            adapter.setDataList(list)
        }
    }
}
