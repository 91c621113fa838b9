/*
 * Builds the request for one page of purchased orders. The URL joins the API domain with a fixed
 * path, and addParams adds the page number after the base parameters. getListType returns the Gson
 * type that syncRequest uses to parse the response as a list of VHomeListModel.
 */
package com.cynoria.modules.mine.business.purchase

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type
import java.util.HashMap

/**
 * 方案已购 - 列表请求
 */
class PurchaseListRequest(private val page: Int) : BaseRequest() {

    /**
     * 生成请求地址
     */
    override fun generateUrl(): String {
        val domain = DomainState.API_DOMAIN
        return "$domain/dv/article/order/list"
    }

    /**
     * 添加请求参数
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["page"] = page
    }

    /**
     * 泛型类型提供者
     */
    companion object ListTypeProvider {
        fun getListType(): Type {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, which a
            // plain class literal would lose to erasure.
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }
}
