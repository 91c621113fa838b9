package com.cynoria.modules.businessbase.webkit.h5contract

/** appPageQuit's data: isRefresh 1 asks the page below to refresh ("web_need_refresh"). */
class PageQuitModel {
    var isRefresh: Int = 0
}
