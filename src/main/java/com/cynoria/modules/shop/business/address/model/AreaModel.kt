/*
 * Leaf entry of the area tree: an id and name, no children.
 */
package com.cynoria.modules.shop.business.address.model

import androidx.annotation.Keep

@Keep
class AreaModel {
    var id: String? = null
    var name: String? = null
}
