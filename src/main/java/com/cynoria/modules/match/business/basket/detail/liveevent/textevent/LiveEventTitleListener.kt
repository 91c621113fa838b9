/*
 * Callback that a header row invokes when tapped, receiving the tapped title presenter.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

interface LiveEventTitleListener {
    fun onTitleClick(data: LiveEventTitlePresenter?)
}
