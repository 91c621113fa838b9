/*
 * Callback contract that reports a selection by integer index.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

interface SelectListener {

    fun onSelected(index: Int)
}
