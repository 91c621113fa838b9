/*
 * One city in the area tree, holding its districts as children.
 */
package com.cynoria.modules.shop.business.address.model

import androidx.annotation.Keep

@Keep
class AreaCity {
    var id: String? = null
    var name: String? = null
    var child: List<AreaModel>? = null
}
