/*
 * Contract for any component whose content can be reloaded on request.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

interface Reloadable {
    fun reload()
}
