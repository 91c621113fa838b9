package com.cynoria.modules.businesscommon.model

/** The name the login flow wraps a possibly null value by: the same as [Holder]. */
typealias SingleModel<T> = Holder<T>
