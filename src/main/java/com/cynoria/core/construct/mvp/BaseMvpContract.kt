package com.cynoria.core.construct.mvp

/**
 * The MVP roles of the screens: a presenter is told when its view goes away; views and models
 * are markers.
 */
interface BaseMvpContract {

    interface IMvpPresenter {
        fun onDestroy()
    }

    interface IMvpView

    interface IMvpModel {
        fun onDestroy()
    }
}
