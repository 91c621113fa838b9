/*
 * Turns a response of type T, possibly null, into display rows.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

interface DataConverter<T> {
    fun convert(dataResp: T?): List<Any>
}
