/*
 * A no-argument share-click callback, held by MatchLineupNewPresenter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

interface OnShareClickListener {
    fun onShareClick()
}
