/*
 * Callback contract for taps on a ball-circle tag item.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

interface BallCircleClickListener {
    fun onItemClick(presenter: BallCircleItemPresenter?)
}
