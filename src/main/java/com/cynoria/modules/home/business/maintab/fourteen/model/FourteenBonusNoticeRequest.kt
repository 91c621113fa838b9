/*
 * Supplies the bonus notice endpoint URL and a Gson Type for decoding its payload as a list of
 * strings.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class FourteenBonusNoticeRequest : BaseRequest(){

    companion object{
        /**
         * An anonymous TypeToken subclass keeps the String argument of List<String>, which a plain
         * class literal would lose to erasure.
         */
        fun typeOfStringList(): Type {
            return object : TypeToken<List<String>>() {}.type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/sfc/bonus-notice"
    }
}
