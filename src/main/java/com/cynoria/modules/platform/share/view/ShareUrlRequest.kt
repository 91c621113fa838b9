package com.cynoria.modules.platform.share.view

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * The link behind the QR code of the followed-matches picture (MatchListShareResp.jump_url), asked by
 * SoccerFollowShareFragment. The tree names no path for it: "/common/config/share-url" is this build's choice.
 */
class ShareUrlRequest : BaseRequest() {
    override fun generateUrl(): String = DomainState.API_DOMAIN + "/common/config/share-url"
}
