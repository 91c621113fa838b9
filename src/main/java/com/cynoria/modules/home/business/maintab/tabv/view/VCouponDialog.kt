/*
 * Shows a popup that lists coupons, lets the user pick one and then pay. The constructor sets up
 * the window, inflates the content and passes it to initViews, which builds one CouponPresenter
 * per coupon in a self-refreshing adapter. The popup and every presenter share the selected id.
 * Each pick reports the coupon through itemClick, updates the bottom price bar and passes the new
 * id to all presenters. The pay button dismisses the popup before it calls payClick.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.home.business.maintab.model.CouponModel
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.CouponPresenter

class VCouponDialog(
    context: Context,
    dialogHeight: Int,
    defaultIndex: String?,
    private val coupons: List<CouponModel>,
    private val detail: VArticleDetailBaseInfo,
    private val itemClick: (CouponModel?) -> Unit,
    private val payClick: () -> Unit,
) : PopupWindow(context) {

    private var adapter: CommonSelfRefreshAdapter? = null

    /**
     * Starts as defaultIndex; initViews falls back to the first coupon's id when it is null.
     */
    private var selectedId: String? = null

    init {
        setBackgroundDrawable(null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = dialogHeight
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        animationStyle = R.style.bottomPopupStyle
        contentView =
            LayoutInflater.from(context).inflate(R.layout.v_coupon_dialog_layout, null)
        selectedId = defaultIndex
        initViews(contentView)
    }

    /**
     * Without a coupon the bar shows the article's own price and clears the discount text;
     * otherwise both texts come from the coupon.
     */
    private fun refreshBottomBar(view: View, coupon: CouponModel?) {
        if (coupon == null) {
            // 使用文章的
            view.findViewById<TextView>(R.id.dialogBottomPriceView).text = "${detail.price}元宝"
            view.findViewById<TextView>(R.id.dialogArticleCatView).text = ""
        } else {
            view.findViewById<TextView>(R.id.dialogBottomPriceView).text = coupon.priceDesc
            view.findViewById<TextView>(R.id.dialogArticleCatView).text = coupon.discountDesc
        }
    }


    private fun initViews(view: View) {
        // With no coupons nothing gets wired: the blank area, close and pay views get no
        // listeners, the list stays empty and itemClick is never called.
        if (coupons.isEmpty()) {
            return
        }
        view.findViewById<View>(R.id.couponDialogBlankView).setIntervalClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.couponDialogClose).setIntervalClickListener {
            dismiss()
        }
        adapter = CommonSelfRefreshAdapter()

        view.findViewById<ArenaRecyclerView>(R.id.couponDialogRecycler).apply {
            adapter = this@VCouponDialog.adapter
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(10f), false, 0))
        }

        val list = mutableListOf<Any>()
        // Example: with defaultIndex null and coupons A, B, A is preselected, reported through
        // itemClick and shown in the bar before the list appears.
        selectedId = selectedId ?: coupons.first().id

        coupons.forEach {
            if (it.id == selectedId) {
                itemClick.invoke(it)
                refreshBottomBar(view, it)
            }

            list.add(CouponPresenter(it, selectedId) { coupon ->
                selectedId = coupon?.id
                itemClick.invoke(coupon)
                refreshBottomBar(view, coupon)
                // Each presenter keeps its own selectedId, so every one gets the new id; list is
                // fully built by the time any click runs.
                list.forEach { modelTmp ->
                    if (modelTmp is CouponPresenter) {
                        modelTmp.selectedId = selectedId
                    }
                }
            })
        }

        adapter?.setDataList(list)
        view.findViewById<LinearLayout>(R.id.dialogBottomPayButton).setIntervalClickListener {
            dismiss()
            payClick.invoke()
        }
    }

}
