/*
 * Builds the URL for the recommend tab's predict-list request by appending a fixed path to the API
 * domain.
 */
package com.cynoria.modules.home.business.maintab.tabrec.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class PredictListRequest : BaseRequest() {
    override fun generateUrl(): String {
        return "${DomainState.API_DOMAIN}/new-home/recommend/predict-list"
    }
}
