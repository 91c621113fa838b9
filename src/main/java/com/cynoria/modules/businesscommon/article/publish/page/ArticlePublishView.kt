package com.cynoria.modules.businesscommon.article.publish.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

/** The publish page as its presenter sees it. */
interface ArticlePublishView : BaseMvpContract.IMvpView {
    /** The ball-circle chips to offer and the linked match (null: no match card). */
    fun onMatchInfoLoaded(articlePredictMatchBaseLists: List<Any>?, matchBaseResponse: MatchBaseInfoResponse?)
}
