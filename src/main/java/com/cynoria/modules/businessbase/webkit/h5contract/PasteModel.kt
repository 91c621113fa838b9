package com.cynoria.modules.businessbase.webkit.h5contract

/** appPasteString's data: {"paste": text to put on the clipboard}. */
class PasteModel {
    var paste: String? = null
}
