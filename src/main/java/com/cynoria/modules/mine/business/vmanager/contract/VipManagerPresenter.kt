/*
 * Presenter actions: fetch a hint by type and submit a url with a mobile number.
 */
package com.cynoria.modules.mine.business.vmanager.contract

interface VipManagerPresenter {
    fun showHint(type: String)
    fun submitApply(url: String, mobile: String)
}
