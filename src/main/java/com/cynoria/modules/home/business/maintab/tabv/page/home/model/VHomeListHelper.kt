package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.google.gson.reflect.TypeToken

/**
 * The list type of the expert home's article list ([ArticleListRequest]'s style-tagged items) as a
 * TypeToken, so a synchronous request (HomeDataCache) reads it as a typed list.
 */
object VHomeListHelper {
    fun getListType(): TypeToken<List<VHomeListModel>> = object : TypeToken<List<VHomeListModel>>() {}
}
