package com.cynoria.modules.find.model

/** The find tab's ads (by banner-list type) are fetched with this package's BannerListRequest. */
typealias AdsRequest = BannerListRequest
