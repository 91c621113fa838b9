/*
 * Receives either a freshly loaded list or an appended page, and both may be null.
 */
package com.cynoria.modules.discovery.business.pages

interface DataCallback {
    fun onDataLoaded(data: List<Any>?)
    fun onDataAppended(data: List<Any>?)
}
