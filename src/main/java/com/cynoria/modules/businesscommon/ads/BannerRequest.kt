/*
 * Builds the request for the banner config at API_DOMAIN plus /common/config/banner. The numeric
 * reqType is always sent as "type". sport_id, match_id, uid and article_id are added only when
 * non-null, so a missing id is left out of the parameters rather than sent empty.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.util.HashMap

class BannerRequest(
    private val reqType: Int,
    private val sportId: String? = null,
    private val matchId: String? = null,
    private val uid: String? = null,
    private val articleId: String? = null
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        // The base parameters go in first, so any key set below replaces a base value with the
        // same name.
        super.addParams(params)
        params["type"] = reqType
        if (sportId != null) {
            params["sport_id"] = sportId
        }
        if (matchId != null) {
            params["match_id"] = matchId
        }
        if (uid != null) {
            params["uid"] = uid
        }
        if (articleId != null) {
            params["article_id"] = articleId
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/banner"
    }
}
