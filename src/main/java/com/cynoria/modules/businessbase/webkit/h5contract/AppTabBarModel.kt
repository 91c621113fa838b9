package com.cynoria.modules.businessbase.webkit.h5contract

/**
 * The tab to switch to, posted on "h5_jump_tab" (by an H5 page's appOpenTabBar, a route or a
 * holder) for the main tab host: [index] of the main tab, [tab] the key of its inner tab.
 */
class AppTabBarModel {
    var index: Int = 0
    var tab: String? = null
}
