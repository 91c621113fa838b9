package com.cynoria.modules.businesscommon.article.view

import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem

/** Told which reward option was picked in ArticleRewardDialog. */
fun interface ArticleRewardSelectListener {
    fun onRewardSelected(item: ArticleRewardConfigItem?)
}
