package com.cynoria.modules.mine.business.maintab.presenter

/**
 * Presenter for the mine tab; implementations decide what to load based on login state.
 */
interface MineTabPresenter {
    /**
     * fecth config data and update view
     */
    fun refresh()

    /**
     * fecth config data
     */
    fun fetchConfig()

    /**
     * when login result update view and fetch data
     *  @param result if login ok loadAll data;
     */
    fun onLoginResult(result: Boolean)
}
