package com.cynoria.modules.businesscommon.article.comments

import android.content.Context
import androidx.fragment.app.Fragment
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.view.pop.BottomSelectPopwindow
import com.cynoria.core.view.pop.BottomSelectPopwindowItem
import com.cynoria.core.view.pop.BottomSelectPopwindowItemCallback
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.input.CommentInputActivity
import com.cynoria.modules.businesscommon.input.CommonInputCacheModel
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingNickNameActivity
import com.cynoria.modules.mine.service.UserLoginManager

object ArticleCommentUtil {

    fun launchInputAct(
        fragment: Fragment?,
        reqCode: Int?,
        cacheModel: CommonInputCacheModel,
    ) {
        val manager = UserLoginManager.getInstance()
        // Stops here when requireLogin() is true, so no input screen opens in that case.
        if (manager.requireLogin()) return
        // The input screen opens only from inside this callback, after the nickname step has run.
        MineSettingNickNameActivity.launch(fragment?.activity) {
            CommentInputActivity.launch(fragment, reqCode, cacheModel)
        }
    }

    fun openCommentInput(fragment: Fragment?, reqCode: Int?, cacheModel: CommonInputCacheModel) =
        launchInputAct(fragment, reqCode, cacheModel)

    /**
     * Returns null when context or model is null, and then no popup is built.
     */
    fun createCommentPopup(
        context: Context?,
        model: ArticleCommentModel?,
    ): BottomSelectPopwindow? {
        context ?: return null
        model ?: return null
        // Item callbacks capture this popup so each one can dismiss it before acting.
        val popup = BottomSelectPopwindow(context, true)
        val itemList = mutableListOf<BottomSelectPopwindowItem>()
        itemList.add(
            BottomSelectPopwindowItem(
                "复制",
                object : BottomSelectPopwindowItemCallback {
                    override fun onItemClick(item: BottomSelectPopwindowItem) {
                        popup.animDismiss()
                        // Copies the comment body to the clipboard, then shows a toast.
                        ClipBoardUtil.saveString(context, model.comment)
                        ClipBoardUtil.showToast()
                    }
                },
            )
        )
        itemList.add(
            BottomSelectPopwindowItem(
                "举报",
                object : BottomSelectPopwindowItemCallback {
                    override fun onItemClick(item: BottomSelectPopwindowItem) {
                        popup.animDismiss()
                        // Reports by commentId, not by article.
                        CommonReportActivity.launcher.launch(context, model.commentId)
                    }
                },
            ),
        )
        popup.itemList = itemList
        return popup
    }

}
