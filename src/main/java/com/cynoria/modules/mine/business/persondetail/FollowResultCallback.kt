/*
 * Asks the user to turn on notifications after a follow succeeds, once the follow request reports
 * its result. It only does so when the fragment's activity is a BaseActivity in a safe state.
 */
package com.cynoria.modules.mine.business.persondetail

import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.mine.service.ResultCallback

/**
 * 关注完成后回调
 */
class FollowResultCallback(private val fragment: PersonDetailFragment) : ResultCallback {

    override fun onResult(result: Boolean, code: Int?) {
        // Only a successful result whose code is exactly 1 counts; false, null or other codes do
        // nothing.
        if (result && code != null && code == 1) {
            (fragment.activity as? BaseActivity)?.let {
                if (it.isSafeState()) {
                    // 关注成功后展示开启通知弹窗
                    NotificationDialogManager.tryShowNotificationDialog(fragment.activity as BaseActivity)?.show()
                }
            }

        }
    }

}
