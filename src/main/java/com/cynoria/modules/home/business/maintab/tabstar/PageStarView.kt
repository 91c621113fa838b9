/*
 * Extends HomePageView with getVideoScene, the tag that video items and playback stops are grouped
 * by.
 */
package com.cynoria.modules.home.business.maintab.tabstar

import com.cynoria.modules.home.business.maintab.tabbase.HomePageView

interface PageStarView : HomePageView {
    fun getVideoScene(): String?
}
