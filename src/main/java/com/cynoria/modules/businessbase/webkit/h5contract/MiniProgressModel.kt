package com.cynoria.modules.businessbase.webkit.h5contract

/** appOpenMiniProgram's data: the WeChat mini program's userName, path and type. */
class MiniProgressModel {
    var userName: String? = null
    var path: String? = null
    var type: Int = 0
}
