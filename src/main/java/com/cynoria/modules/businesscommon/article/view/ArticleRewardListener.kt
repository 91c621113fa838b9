/*
 * Declares a listener notified with the article reward config item a user selects.
 */
package com.cynoria.modules.businesscommon.article.view

import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem

interface ArticleRewardListener {
    fun onRewardSelected(config: ArticleRewardConfigItem)
}
