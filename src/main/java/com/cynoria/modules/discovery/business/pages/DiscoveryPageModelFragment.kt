/*
 * Shows discovery results in a pull-to-refresh list, with the fragment attached as the view of a
 * DiscoveryPresenter. Setup starts an auto-refresh, and its listener asks the presenter to load.
 * Results come back through showDiscoveryResult, which ends the refresh, fills the adapter and
 * decides whether the bottom ad layer is visible. An empty result becomes a single empty-state
 * item whose button starts another refresh.
 */
package com.cynoria.modules.discovery.business.pages

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.discovery.business.model.DiscoveryActivityInfo
import com.cynoria.modules.discovery.expert.DiscoveryPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.common_refresh_layout.*
import java.util.Collections

class DiscoveryPageModelFragment : BaseEventChildPageFragment(), DiscoveryPageView {
    private var adapter: CommonSelfRefreshAdapter? = null
    private var presenter: DiscoveryPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.common_refresh_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The ad layer stays hidden until a result with a non-empty image URL arrives.
        discoveryAdLayout.visibility = View.GONE
        commonRefreshLayout.setOnRefreshListener {
            onRefreshAction(it)
        }
        commonRefreshRecyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = CommonSelfRefreshAdapter()
        commonRefreshRecyclerView.setAdapter(adapter)
        // The presenter is created and attached before autoRefresh, because the refresh listener
        // calls loadData on it.
        presenter = DiscoveryPresenter()
        presenter?.attachView(this)
        commonRefreshLayout.autoRefresh()
    }

    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        presenter?.loadData()
    }

    override fun showDiscoveryResult(result: List<Any>, info: DiscoveryActivityInfo?) {
        // The refresh is finished for both empty and non-empty results, so the spinner from a pull
        // or an autoRefresh always stops here.
        commonRefreshLayout.finishRefresh()
        if (result.isEmpty()) {
            //展示空界面
            adapter?.setDataList(
                Collections.singletonList(
                    EmptyStateFactory.createButton(true) {
                        commonRefreshLayout.autoRefresh()
                    }
                )
            )
        } else {
            adapter?.setDataList(result)
        }

        //显示底部弹窗广告
        renderBottomAd(info)
    }

    private fun renderBottomAd(info: DiscoveryActivityInfo?) {
        // `?.isNotEmpty() != true` is true for both a null and an empty img_url, so either case
        // hides the layer.
        if (info == null || info.img_url?.isNotEmpty() != true) {
            discoveryAdLayout.visibility = View.GONE
        } else {
            discoveryAdLayout.visibility = View.VISIBLE
            discoveryAdImage.setImageURI(info.img_url)
            // Close only hides the layer; the next result that carries an image shows it again.
            discoveryAdClose.setIntervalClickListener {
                discoveryAdLayout.visibility = View.GONE
            }
            discoveryAdImage.setIntervalClickListener {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
