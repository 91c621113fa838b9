package com.cynoria.modules.businessbase.webkit.h5contract

/** appUploadImg's data: type "1" picks from the gallery, "2" uploads; scene names the use. */
class UploadImgModel {
    var type: String? = null
    var scene: String? = null
}
