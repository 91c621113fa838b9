package com.cynoria.modules.home.business.maintab.tabrec

/** NewPageRecFragment's name for the recommend tab's presenter: RecPresenter2 under the contract's names. */
typealias RecPresenterImpl = RecPresenter2
