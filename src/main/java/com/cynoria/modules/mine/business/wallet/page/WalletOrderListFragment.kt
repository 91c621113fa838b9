/*
 * Shows a paged list of money orders with an optional filter picker. initAfterCreate sets up the
 * load-more layout and adapter, then creates the presenter, binds it and asks for the first page.
 * The presenter answers through showOrders, which replaces the rows and filters, or
 * showMoreOrders, which appends rows. Choosing a filter asks the presenter to reload from the
 * start. The presenter lives from initAfterCreate until onDestroy.
 */
package com.cynoria.modules.mine.business.wallet.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderFilterBean
import com.cynoria.modules.wallet.presenter.MoneyOrderPresenter
import com.cynoria.modules.wallet.presenter.MoneyOrderView
import kotlinx.android.synthetic.main.wallet_order_list_fragment_layout.*

class WalletOrderListFragment : BaseFragment(), MoneyOrderView {

  private var presenter: MoneyOrderPresenter? = null
  private var adapter = CommonSelfRefreshAdapter()

  override fun getLayoutId() = R.layout.wallet_order_list_fragment_layout

  // Here a true isLoadMore ends the load and marks that no more data is left. A false value only
  // ends the current load, so the user can ask for the next page.
  override fun showMoreOrders(isLoadMore: Boolean, list: List<Any>?) {
    if (!isLoadMore) {
      wallOrderLoadMoreLayout.finishLoadMore()
    } else {
      wallOrderLoadMoreLayout.finishLoadMoreWithNoMoreData()
    }
    // The footer is finished before this check, so an empty page still stops the spinner.
    if (list.isNullOrEmpty()) {
      return
    }
    adapter.appendList(list)
  }

  // Replaces the whole list, so it handles both the first page and a reload after a filter change;
  // a load-more the reload dropped is ended here.
  override fun showOrders(isLoadMore: Boolean, list: List<Any>, filters: List<MoneyOrderFilterBean>?) {
    // This is the only place the loading shown in initAfterCreate is dismissed.
    dismissLoading()
    adapter.setDataList(list)
    wallOrderLoadMoreLayout.finishLoadMore()
    wallOrderLoadMoreLayout.setNoMoreData(!isLoadMore)

    if (filters.isNullOrEmpty()) {
      return
    }
    // The button shows the name of the last active filter, and each name is collected in order. A
    // null name throws here.
    orderListFilterButton.visibility = View.VISIBLE
    val filterStringList = mutableListOf<String>()
    filters.forEach {
      if (it.isActive) {
        orderListFilterButton.text = it.name
      }
      filterStringList.add(it.name!!)
    }

    // This replaces the listener on every showOrders, so it always uses the newest names.
    orderListFilterButton.setIntervalClickListener {
      val curVal = orderListFilterButton.text
      // The loop picks the last index whose name matches the button text, or 0 if none does. For
      // example, with names All, In, Out and the text Out, select is 2.
      var select = 0
      filterStringList.forEachIndexed { index, s ->
        if (s == curVal) {
          select = index
        }
      }
      val itemAllList = filterStringList
      val codeAreaListPop = BottomScrollSelectPop(context!!)
      codeAreaListPop.setItems(itemAllList)
      codeAreaListPop.show(select) { position, areaName ->
        orderListFilterButton.text = areaName
        // The index goes out as a string and starts a fresh, non-append load, so position 2 sends
        // "2".
        presenter?.loadOrders(false, position.toString())
      }
    }

  }

  override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
    initImmersionBar()
    wallOrderLoadMoreLayout.setEnableLoadMore(true)
    wallOrderLoadMoreLayout.setEnableRefresh(false)
    // A load-more request passes no filter value.
    wallOrderLoadMoreLayout.setOnLoadMoreListener { presenter?.loadOrders(true, null) }

    orderListView.layoutManager = LinearLayoutManager(context)
    orderListView.adapter = adapter

    showLoading()

    presenter = MoneyOrderPresenter()
    // The view is bound before the first load so the presenter has a view to call back.
    presenter?.bindView(this)
    presenter?.loadFirstPage()

    orderListFinishIcon.setIntervalClickListener {
      activity?.finish()
    }
  }

  override fun immersionBarEnabled() = true


  override fun initImmersionBar() {
    super.initImmersionBar()
    // This pushes the title layout below the status bar and picks a dark status font when the
    // context is light.
    ImmersionBar.with(this)
        .titleBarMarginTop(walletDetailTitleLayout)
        .statusBarColor(R.color.c_white)
        .statusBarDarkFont(requireContext().isLight, 0.2f)
        .keyboardEnable(true)
        .navigationBarWithKitkatEnable(true).init()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter?.onDestroy()
  }

}
