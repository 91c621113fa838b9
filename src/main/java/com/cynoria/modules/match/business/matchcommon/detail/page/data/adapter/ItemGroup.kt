/*
 * Contract for an entry that occupies several adapter positions.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter

interface ItemGroup {
    fun getItem(position: Int): Any?

    val count: Int
}
