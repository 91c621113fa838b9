package com.cynoria.modules.category.navigation

import android.content.Context
import android.text.TextUtils

import com.sankuai.waimai.router.c.a_2

object MaterialRouter {

    fun openMaterialSearch(context: Context?) {
        if (context == null) {
            return
        }
        // Only a null context is rejected; the search page takes no parameters.
        val request = a_2(context, "/data/material/search")
        request.t(2)
        request.q()
    }

    // 打开物料 赛事列表页
    fun openTournamentList(context: Context?, tournamentCategoryId: String?, tournamentCategoryName: String?) {
        // An empty category id opens nothing, while a null name is still passed through.
        if (context == null || TextUtils.isEmpty(tournamentCategoryId)) {
            return
        }
        val request = a_2(context, "/data/material/tournamentList")
        request.t(2)
        request.u("tournament_category_id", tournamentCategoryId)
        request.u("tournament_category_name", tournamentCategoryName)
        request.q()
    }
}
