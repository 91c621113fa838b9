/*
 * Organization variant of the common user list: it requests list type 4, marks each prepared user
 * item with role 3, and supplies its own event page name and id. Follow toggles go through
 * UserFollowManager, and a confirmed follow can show a notification dialog when the host activity
 * is in a safe state.
 */
package com.cynoria.modules.discovery.business.pages

import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserPresenter
import com.cynoria.modules.discovery.business.model.ExploreListRequest
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UserFollowManager

class DiscoveryPageOrgFragment : DiscoveryPageCommonUserFragment() {
    override fun onItemPrepared(itemResult: Any) {
        super.onItemPrepared(itemResult)
        // Only CommonUserPresenter items get the role; other item types pass through unchanged.
        if (itemResult is CommonUserPresenter) {
            itemResult.itemData.role = 3
        }
    }

    override fun onItemClick(presenter: CommonUserPresenter?, position: Int) {

    }

    override fun followUser(userId: String?, followState: Int?) {
        // Any value other than 0 or 1, including null, becomes a null requested state.
        val state = when (followState) {
            0 -> {
                //关注
                1
            }
            1 -> {
                //取消关注
                0
            }
            else -> null
        }
        UserFollowManager.instance.changeFollowState(userId, state, object : ResultCallback {
            override fun onResult(success: Boolean, state: Int?) {
                // The callback's own state parameter shadows the outer one, and only a confirmed
                // follow (1) tries to show the dialog.
                if (success && state != null) {
                    if (state == 1) {
                        val baseActivity = activity as? BaseActivity
                        if (baseActivity != null && baseActivity.isSafeState()) {
                            val dialog = NotificationDialogManager.tryShowNotificationDialog(
                                activity as BaseActivity
                            )
                            dialog?.show()
                        }
                    }
                }
            }
        })
    }

    override fun createRequest(page: Int): ExploreListRequest {
        return ExploreListRequest(4, page)
    }

    override fun getEventPageName(): String {
        return "page_found_org_list"
    }

    override fun getEventPageId(): String {
        return "发现机构列表"
    }
}
