/*
 * Holds a nullable sport id, an integer type that starts at 0, and a string list, each exposed
 * through a getter.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.widget.LinearLayout

class MatchBattleCalculateView protected constructor(): LinearLayout(null){

    private var sportId: String? =null

    private var type: Int = 0

    private lateinit var list: List<String>

    fun getSportId(): String? {
        return sportId
    }

    fun getType(): Int {
        return type
    }

    /**
     * Because list is lateinit, calling this before list is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun getList():List<String>{
        return this.list
    }

}
