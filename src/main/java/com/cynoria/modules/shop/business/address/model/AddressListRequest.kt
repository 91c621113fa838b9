/*
 * Request for the user's address list on the shop domain, plus the List<ReceiveAddressInfo> type
 * its response is parsed into.
 */
package com.cynoria.modules.shop.business.address.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 获取地址列表
 */
class AddressListRequest : BaseRequest() {
    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/address/list"
    }

    /**
     * Subclassing TypeToken keeps the generic argument at runtime, and both companion functions
     * build their result from it.
     */
    private class AddressListTypeToken :
        TypeToken<List<ReceiveAddressInfo>>()

    companion object {
        fun listType(): Type {
            return AddressListTypeToken().type
        }

        /** The list type as a token, for NetworkClient.syncRequest. */
        fun responseParser(): TypeToken<List<ReceiveAddressInfo>> = AddressListTypeToken()
    }
}
