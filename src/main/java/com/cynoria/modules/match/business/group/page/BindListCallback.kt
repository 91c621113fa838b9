package com.cynoria.modules.match.business.group.page

/** A page of the bind-match screen whose list the screen's filter button filters. */
interface BindListCallback {
    fun openFilter()
}
