/*
 * Gson maps the JSON keys jump_url and goods_league onto these two fields, and either field stays
 * null when its key is absent.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.annotations.SerializedName

/**
 * Desc: 运营链接
 */
class LeagueLinkModel {
    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("goods_league")
    var goodsLeague: String? = null
}
