/*
 * Supplies the user prize tips endpoint URL and a Gson Type for decoding its payload as a list of
 * FourteenPrizeModel.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 中奖提示
 */
class FourteenPrizeTipsRequest : BaseRequest(){

    companion object{
        /**
         * TypeToken's constructor is protected, so the anonymous subclass is required, and it also
         * records the list's element type.
         */
        fun typeOfPrizeList(): Type {
            return object : TypeToken<List<FourteenPrizeModel>>() {}.type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/sfc/user-prize-tips"
    }
}
