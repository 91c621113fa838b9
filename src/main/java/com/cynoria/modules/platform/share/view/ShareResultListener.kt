/*
 * Reports the outcome of a JShare platform action by toast: completion shows a success message and
 * an error shows a failure message, whatever the platform or action, while a cancel shows nothing.
 */
package com.cynoria.modules.platform.share.view

import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform

import com.cynoria.core.float_.toast.ArenaToast

import java.util.HashMap

class ShareResultListener : PlatActionListener {

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any?>?) {
        ArenaToast.toast("分享成功")
    }

    override fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?) {
        ArenaToast.toast("分享失败")
    }

    override fun onCancel(platform: Platform?, action: Int) {
    }

}
