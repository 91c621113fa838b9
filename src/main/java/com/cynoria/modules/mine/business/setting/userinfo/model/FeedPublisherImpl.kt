/*
 * Turns the settings presenter's submit call into a FeedPublishTask for the shared
 * FeedPublishManager, keeping only non-blank picture paths.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import android.content.Context
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingUserInfoPresenter
import com.cynoria.network.client.NetworkClient

class FeedPublisherImpl: MineSettingUserInfoPresenter {
    override fun submitUserInfo(context: Context?, type: String, feedContent: String, feedContact: String?, feedPics: List<TempPicItemPresenter>?) {
        // The list is never null, so a submission without pictures still reaches the feedback
        // request.
        var paths = ArrayList<String>()
        feedPics?.forEach {
            if(!it.path.isNullOrBlank()) {
                paths.add(it.path!!)
            }
        }

        FeedPublishManager.instance.submit(context, FeedPublishTask(type, feedContent, feedContact, paths))
    }

    override fun onDestroy() {
        NetworkClient.getInstance().cancel(this)
    }
}
