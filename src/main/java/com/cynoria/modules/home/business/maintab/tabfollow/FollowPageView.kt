/*
 * Follow-tab view that also names the tag used for its video playback.
 */
package com.cynoria.modules.home.business.maintab.tabfollow

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView

interface FollowPageView : HomePageView {

    fun getVideoScene(): String

}
