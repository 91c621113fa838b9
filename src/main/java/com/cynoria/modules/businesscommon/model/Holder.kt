package com.cynoria.modules.businesscommon.model

/**
 * Wraps a possibly null value so that it can be passed where a non-null object is required.
 */
class Holder<out T>(val value: T?) {
    /** The soccer schedule page's name of [value]. */
    val data: T? get() = value
}
