/*
 * Callback reporting that an item moved from prePosition to postPosition.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

interface OnMoveListener {
    fun onMove(prePosition: Int, postPosition: Int)
}
