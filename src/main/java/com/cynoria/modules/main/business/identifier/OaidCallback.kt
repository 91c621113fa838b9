package com.cynoria.modules.main.business.identifier

/** What OaidIdentifierListener reports once the OAID SDK has answered. */
interface OaidCallback {
    fun onOaidObtained(oaid: String?)
    fun onOaidNotSupported()
}
