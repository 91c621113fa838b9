/*
 * Mutable holder pairing an optional index with an optional key; both start null.
 */
package com.cynoria.modules.match.business.maintab

class FilterSelection {
    var index : Int? = null
    var key : String? = null
}
