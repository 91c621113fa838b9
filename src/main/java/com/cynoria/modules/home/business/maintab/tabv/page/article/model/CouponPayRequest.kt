/*
 * Builds a POST request to the article order pay endpoint. article_id is always sent, as an empty
 * string when null, while the other three values are added only when they are non-null.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.model

import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/*
   *付款
   * */
class CouponPayRequest(
    private val articleId: String?,
    private val couponId: String?,
    private val source: String?,
    private val sourceId: String?,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // The coupon id goes under the key coupon_record_id, and source is first mapped through
        // StringUtils.toTrackingSource.
        couponId?.let { params["coupon_record_id"] = it }
        source?.let { params["source"] = StringUtils.toTrackingSource(it) }
        sourceId?.let { params["source_id"] = it }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/order/pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
