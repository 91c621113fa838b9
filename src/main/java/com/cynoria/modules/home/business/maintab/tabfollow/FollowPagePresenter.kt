/*
 * Follow-tab presenter that also takes the selected filter id and is bound to its view.
 */
package com.cynoria.modules.home.business.maintab.tabfollow

import com.cynoria.modules.home.business.maintab.tabbase.HomePagePresenter

interface FollowPagePresenter : HomePagePresenter {

    fun selectFilter(modelId: String?)

    fun bindView(view: FollowPageView)

}
