/*
 * Receives a book id and its new collect type after a successful toggle.
 */
package com.cynoria.modules.match.business.matchcommon.util

fun interface CollectListener {
    fun onCollectChanged(bookId: String, collectType: Int)
}
