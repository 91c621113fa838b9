/*
 * Starts routed pages by path and marks each request with the same from value. Both methods return
 * silently when there is no context.
 */
package com.cynoria.modules.category.navigation

import android.content.Context
import android.text.TextUtils

import com.sankuai.waimai.router.common.DefaultUriRequest

object MaterialRouter {

    fun openMaterialSearch(context: Context?) {
        if (context == null) {
            return
        }
        val request = DefaultUriRequest(context, "/data/material/search")
        request.from(2)
        request.start()
    }

    // 打开物料 赛事列表页
    fun openTournamentList(context: Context?, tournamentCategoryId: String?, tournamentCategoryName: String?) {
        // A null or empty category id also returns here, so no tournament list opens. A null name
        // is passed on as it is.
        if (context == null || TextUtils.isEmpty(tournamentCategoryId)) {
            return
        }
        val request = DefaultUriRequest(context, "/data/material/tournamentList")
        request.from(2)
        request.putExtra("tournament_category_id", tournamentCategoryId)
        request.putExtra("tournament_category_name", tournamentCategoryName)
        request.start()
    }
}
