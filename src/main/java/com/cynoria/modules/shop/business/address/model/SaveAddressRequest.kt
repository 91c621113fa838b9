/*
 * Builds the POST that saves a receiving address: addParams turns the constructor values into form
 * parameters, and generateUrl picks the create or update endpoint from fromSource alone.
 */
package com.cynoria.modules.shop.business.address.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 保存地址数据
 */
class SaveAddressRequest(
    private val fromSource: String?,
    private val name: String,
    private val tel: String,
    private val province: String?,
    private val city: String?,
    private val county: String?,
    private val address: String?,
    private val is_default: String,
    private var id: String?
) : BaseRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        params["name"] = name
        params["tel"] = tel
        // Missing location parts are sent as empty strings, so these keys are always present.
        params["province"] = province ?: ""
        params["city"] = city ?: ""
        params["county"] = county ?: ""
        params["address"] = address ?: ""
        params["is_default"] = is_default
        // A null or empty id leaves the key out entirely.
        if (id?.isNotEmpty() == true) {
            params["id"] = id as String
        }
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    /**
     * Only fromSource "1" selects create; null or any other value selects update, whatever id
     * holds.
     */
    override fun generateUrl(): String {
        // 创建或修改收货地址
        val url = if (fromSource == "1") {
            // 创建收货地址
            "${DomainState.SHOP_DOMAIN}/api/user/address/" + "create"
        } else {
            "${DomainState.SHOP_DOMAIN}/api/user/address/" + "update"
        }
        return url
    }
}
