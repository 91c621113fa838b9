/*
 * Shows the member-management screen, where the presenter pushes records through the
 * VipSubscribeView callbacks into one self-refreshing adapter. Setup wires the title bar, status
 * bar and RecyclerView, and only then hands the fragment to the presenter. Each resume asks the
 * presenter to reload, so the list is refreshed whenever the screen comes back to the front.
 */
package com.cynoria.modules.mine.business.vip.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.mine.business.vip.presenter.VipManagerPresenter
import com.cynoria.modules.mine.vip.contract.VipSubscribePresenter2
import com.cynoria.modules.mine.vip.contract.VipSubscribeView
import java.util.Collections

class VipManagerFragment : BaseFragment(), VipSubscribeView {
    private var presenter: VipSubscribePresenter2? = null

    private val adapter = CommonSelfRefreshAdapter()

    override fun showRecords(list: List<Any>) {
        adapter.setDataList(list)
    }

    override fun hideLoading() {
        // Replaces whatever list is shown with a single empty-state item, so after this callback
        // the screen shows only that placeholder.
        adapter.setDataList(Collections.singletonList(EmptyStateFactory.createWithMessage()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_manager_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        presenter = VipManagerPresenter()
        view!!.findViewById<TextView>(R.id.commonTopCount).text = "会员管理"
        setIntervalClickListener(view!!.findViewById<View>(R.id.commonTopClose)) {
            activity?.finish()
        }
        val vipStatusBarView = view?.findViewById<View>(R.id.VipStatusBarView)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(vipStatusBarView)
            .transparentStatusBar()
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()

        view!!.findViewById<RecyclerView>(R.id.vip_page_recycle).adapter = adapter

        view!!.findViewById<RecyclerView>(R.id.vip_page_recycle).layoutManager = LinearLayoutManager(context)

        // The view is attached last, after the adapter and layout manager are set, so records the
        // presenter pushes have a list to render into.
        presenter?.setView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter?.loadSubscribeInfo()
    }
}
