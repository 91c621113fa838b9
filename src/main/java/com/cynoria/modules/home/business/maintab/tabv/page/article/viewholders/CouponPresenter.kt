/*
 * Backs one coupon row, keeping the coupon as item data along with the id of the currently
 * selected coupon.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.CouponModel

@RenderedViewHolder(VCouponItemVh::class)
class CouponPresenter(
    couponModel: CouponModel,
    selectedId: String?,
    val callback: (CouponModel?) -> Unit
) : BaseSelfRefreshPresenter<CouponModel>(couponModel) {

    /**
     * Every assignment calls refreshSelf, even when the value is unchanged. The constructor's
     * initial value goes straight to the backing field and does not.
     */
    var selectedId: String? = selectedId
            set(value) {
                field = value
                refreshSelf()
            }

}
