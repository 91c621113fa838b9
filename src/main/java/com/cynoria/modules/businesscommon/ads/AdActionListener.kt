/*
 * Callbacks an ad item reports through: a click, or closing the given presenter.
 */
package com.cynoria.modules.businesscommon.ads

interface AdActionListener {

    fun onAdClick()

    fun onAdClose(ad: CommonAdPresenter?)
}
