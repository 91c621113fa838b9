package com.cynoria.modules.businessbase.webkit.h5contract

/** appStopTouchMove's data, posted on "h5_stop_move": stop true locks the home pages' swiping. */
class TouchMoveModel {
    var stop: Boolean? = null
}
