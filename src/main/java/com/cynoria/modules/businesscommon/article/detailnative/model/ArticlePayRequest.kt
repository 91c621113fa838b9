/*
 * Describes a POST that pays an existing trade by its number. A null trade number is sent as an
 * empty string, the source goes through StringUtils.toTrackingSource, and source_id is sent only
 * when present.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class ArticlePayRequest(
    private val tradeNo: String?,
    private val source: String?,
    private val sourceId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["trade_no"] = tradeNo ?: ""
        params["source"] = StringUtils.toTrackingSource(this.source)
        sourceId?.let { params["source_id"] = it }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/pay"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
