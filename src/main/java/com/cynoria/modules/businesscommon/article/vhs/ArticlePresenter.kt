/*
 * Base presenter for article rows that holds row flags and an ArticleStateBinder tied to this
 * presenter. The binder's follow and like listeners are registered when the presenter binds to the
 * self-refresh adapter and removed when it unbinds. Redraws go through refreshSelf.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

abstract class ArticlePresenter<T : CommonArticleModel>(model: T?) : BaseSelfRefreshPresenter<T>(
    model
) {


    var listener: PresenterListener? = null
        private set


    var isEnabled: Boolean = true
    var isPinned = false
        private set
    var isHot = false
        private set
    var isPendingUpdate = false
        private set
    /**
     * The renamed JVM getter avoids a platform signature clash with the explicit getActionHelper
     * function below.
     */
    @get:JvmName("actionHelperBinder")
    val actionHelper = ArticleStateBinder(this)

    /** The rows reach the binder as getActionHelper(). */
    fun getActionHelper() = actionHelper


    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()

        actionHelper.registerListeners()
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()

        actionHelper.unregisterListeners()
    }


    /**
     * Marks a pending update only while pinned, but refreshes in every case.
     */
    fun requestRefresh() {

        if (isPinned) {
            isPendingUpdate = true
        }

        refreshSelf()
    }

    fun setFollowable(followable: Boolean) {
    }

    fun setLikeable(likeable: Boolean) {
    }
}
