/*
 * Declares a callback that receives an article reward config item, or null.
 */
package com.cynoria.modules.businesscommon.article.view

import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem

interface ArticleRewardCallback {
    fun onResult(config: ArticleRewardConfigItem?)
}
