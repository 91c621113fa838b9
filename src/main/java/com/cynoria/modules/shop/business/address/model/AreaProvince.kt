/*
 * Top level of the area tree: a province whose children are cities.
 */
package com.cynoria.modules.shop.business.address.model

import androidx.annotation.Keep

/**
 * 地址管理数据
 */
@Keep
class AreaProvince {
    var id: String? = null
    var name: String? = null
    var child: List<AreaCity>? = null
}
