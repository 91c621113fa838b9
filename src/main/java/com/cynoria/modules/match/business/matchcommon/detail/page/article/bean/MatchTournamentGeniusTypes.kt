/*
 * Gives Gson the generic list-of-genius-models type, which erasure hides from a plain class
 * literal.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MatchTournamentGeniusTypes {
    companion object{
        fun getType3(): Type {
            return object : TypeToken<List<MatchTournamentGeniusModel>?>() {}.getType()
        }
    }
}
