/*
 * Shows a goods detail screen. It pads the close button below a transparent status bar and sets up
 * a vertical list with 12dp gaps, then asks the presenter for the goods item and shows a loading
 * indicator. The presenter hands back a mixed list of row models through showDetailList, and the
 * self-refreshing adapter renders them. The presenter is attached in initAfterCreate and released
 * in onDestroy, so requests and callbacks only happen between those two calls. The close button
 * finishes the activity, and buy-now opens the order screen for the same id.
 */
package com.cynoria.modules.shop.business.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.detail.contract.GoodsDetailPresenter
import com.cynoria.modules.shop.business.order.OrderDetailActivity

class GoodsDetailFragment : BaseFragment(), GoodsDetailView {

    private var presenter: GoodsDetailPresenter? = null
    private var adapter = CommonSelfRefreshAdapter()
    var goodId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.goods_detail_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // The status bar height is used twice: for the close button margin and, reduced by 12dp,
        // for the presenter.
        val topOffset = ImmersionBar.getStatusBarHeight(this)
        // keep the close button below the transparent status bar
        val closeLaParams = requireView().findViewById<ImageView>(R.id.orderDetailClose).layoutParams
        // The margin is only shifted when the parent gives margin-capable params; otherwise the
        // button keeps its layout position.
        if (closeLaParams is ViewGroup.MarginLayoutParams) {
            closeLaParams.topMargin = topOffset + DpiUtil.dp2px(6f)
            requireView().findViewById<ImageView>(R.id.orderDetailClose).layoutParams = closeLaParams
        }
        requireView().findViewById<RecyclerView>(R.id.orderListView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.orderListView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.orderListView).addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(12f), false, 0)
        )
        showLoading()
        // The offset is the status bar height minus 12dp in pixels; for example, 72px minus 36px
        // at 3x density gives 36.
        presenter = GoodsDetailPresenter((topOffset - DpiUtil.dp2px(12f)))
        presenter?.attachView(this)
        // A missing id is sent as an empty string rather than skipping the request.
        presenter?.requestGoods(goodId ?: "")
        requireView().findViewById<View>(R.id.orderDetailClose).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.orderDetailBuyNow).setIntervalClickListener {
            // The order screen gets the literal "goods" together with the same id shown here.
            OrderDetailActivity.start(it.context, "goods", goodId)
        }

    }

    override fun showDetailList(list: List<Any>?) {
        dismissLoading()
        // Loading is dismissed before the state check so the indicator is cleared even when
        // binding is skipped.
        if (isUnSafeState()) return
        // A null or empty result leaves whatever the adapter already shows.
        if (!list.isNullOrEmpty()){
            adapter.setDataList(list)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(R.color.c_transparent)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
