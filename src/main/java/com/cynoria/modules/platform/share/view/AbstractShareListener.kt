package com.cynoria.modules.platform.share.view

/**
 * A BottomSharePop listener by what each entry means: a share target, report, copy link, the
 * long picture and the custom entry (share to my group). Each does nothing unless overridden.
 */
abstract class AbstractShareListener : BottomShareListener {
    open fun onPlatformSelected(platform: String) {}
    open fun onReport(bottomSharePop: BottomSharePop) {}
    open fun onCopyLink(bottomSharePop: BottomSharePop) {}
    open fun onGenPic(bottomSharePop: BottomSharePop) {}
    open fun onCustomAction(bottomSharePop: BottomSharePop) {}

    override fun onShareResult(platform: String) = onPlatformSelected(platform)
    override fun onPopClosed(pop: BottomSharePop) = onReport(pop)
    override fun onPopCancelled(pop: BottomSharePop) = onCopyLink(pop)
    override fun onPopOpened(pop: BottomSharePop) = onCustomAction(pop)
    override fun onPopConfirmed(pop: BottomSharePop) = onGenPic(pop)
}
