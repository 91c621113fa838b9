/*
 * Shows a paged list of purchased articles, with a two-option filter grid above it. Picking a
 * filter stores its key in filterKey and passes the key to every filter presenter. It then shows a
 * loading dialog and asks PurchaseListPresenterContract to reload. Load-more asks for the next
 * batch with the same key. The presenter answers through showItems for a reload and through
 * appendItems for later batches. Both answers are dropped once the fragment is in an unsafe state.
 * The presenter is created and attached last in initAfterCreate, and it is destroyed in onDestroy.
 */
package com.cynoria.modules.mine.business.purchase

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.page.god.vhs.LineArrowFilterPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VFilterModel
import kotlinx.android.synthetic.main.purchase_article_activity_layout.*

/**
 * 我的购买的方案
 */
class PurchaseArticleFragment : BaseFragment(), PurchaseListView {
	override fun getLayoutId(): Int = R.layout.purchase_article_activity_layout

	// Assigned at the end of initAfterCreate. The filter and load-more listeners read it only when
	// they fire.
	private lateinit var mPresenter: PurchaseListPresenterContract
	// Pads purchaseTitleLayout below the status bar and gives the status bar a white colour.
	// Whether the status-bar text is dark depends on isLight.
	override fun initImmersionBar() {
		super.initImmersionBar()
		ImmersionBar
			.with(this)
			.titleBarMarginTop(purchaseTitleLayout)
			.statusBarColor(R.color.c_white)
			.statusBarDarkFont(isLight(requireContext()), 0.2F)
			.keyboardEnable(true)
			.navigationBarWithKitkatEnable(true)
			.init()
	}

	override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
		// Uses purchaseTitleLayout, so it has to run after the content view exists.
		initImmersionBar()
		commonTopClose.setIntervalClickListener {
			activity?.finish()
		}
		commonTopCount.text = "已购方案"

		// Two columns, so the two filters sit side by side.
		purchaseFilterView.layoutManager = GridLayoutManager(context, 2)
		purchaseFilterView.adapter = filterAdapter
		val filters = listOf(
			VFilterModel().apply {
				key = "1"
				name = "大V号方案"
			},
			VFilterModel().apply {
				key = "2"
				name = "海外专家方案"
			}
		)
		val filterPresenters = ArrayList<Any>()
		filters.forEach {
			// The second argument "1" marks the first filter as selected at the start, which
			// matches the first value of filterKey.
			filterPresenters.add(
				LineArrowFilterPresenter(it, "1") { currentKey: String ->
					filterKey = currentKey
					// Every filter presenter gets the new key, so each one can update its selected
					// state, not only the one that was tapped.
					filterPresenters.forEach { preItem ->
						if (preItem is LineArrowFilterPresenter) {
							preItem.updateSelectedKey(currentKey)
						}
					}
					showLoadingFloatDialog()
					// true here and false in the load-more listener tell a reload apart from a
					// next-batch load.
					mPresenter.loadPurchaseList(true, filterKey)
				}
			)
		}
		filterAdapter.setDataList(filterPresenters)

		// Uses the current filterKey, so later batches follow the filter chosen last.
		purchaseRefreshLayout.setOnLoadMoreListener {
			mPresenter.loadPurchaseList(false, filterKey)
		}

		purchaseRecyclerView.layoutManager = LinearLayoutManager(purchaseRecyclerView.context)
		purchaseRecyclerView.adapter = listAdapter
		// Half-dp light grey dividers between the rows.
		purchaseRecyclerView.addItemDecoration(
			RvMiddleItemGap(
				DpiUtil.dp2px(0.5F),
				false,
				Color.parseColor("#eeeeee")
			)
		)

		// Attached before the first load, so the view is set when the results come back.
		mPresenter = PurchaseListPresenter().apply {
			attachView(this@PurchaseArticleFragment)
			loadPurchaseList(true, filterKey)
		}
	}

	private val listAdapter = CommonSelfRefreshAdapter()

	private val filterAdapter = CommonSelfRefreshAdapter()

	// Starts at "1", the key of the first filter. Every load passes its current value.
	private var filterKey = "1"

	override fun immersionBarEnabled(): Boolean = true

	// Replaces the whole list. A batch of fewer than 10 results, for example 7, turns off further
	// loading. A batch of 10 or more only ends the refresh state.
	override fun showItems(result: List<Any>) {
		// A response that arrives after the fragment becomes unsafe is dropped before any view is
		// touched.
		if (isUnSafeState()) {
			return
		}
		// Closes the dialog opened when a filter is picked. appendItems leaves the dialog alone.
		dismissLoadingFloatDialog()
		listAdapter.setDataList(result)
		if (result.size < 10) {
			purchaseRefreshLayout.setNoMoreData(true)
		} else {
			purchaseRefreshLayout.finishRefresh()
		}
	}

	// Adds a batch at the end of the list. A batch under 10 rows, for example 4, marks the list as
	// having no more data.
	override fun appendItems(result: List<Any>) {
		if (isUnSafeState()) {
			return
		}
		listAdapter.appendList(result)
		if (result.size < 10) {
			purchaseRefreshLayout.setNoMoreData(true)
		} else {
			purchaseRefreshLayout.finishLoadMoreWithNoMoreData()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		mPresenter.onDestroy()
	}
}
