/*
 * Callback through which a reward config item reports the selected config, which may be null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse

interface ArticleRewardConfigListener {
    fun onConfigSelected(config: ArticleRewardConfigResponse?)
}
