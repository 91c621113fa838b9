/*
 * Binds one article comment to its row: the author's avatar, nickname and role badge, the
 * formatted comment time, the comment text and a report button. Every value is read null-safely
 * from the presenter's item data, so a missing model or author leaves those fields empty. Taps on
 * the avatar or the name both go through jumpAuthor.
 */
package com.cynoria.modules.businesscommon.article.detail.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.mine.service.UserLoginManager

class ArticleItemVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleItemPresenter>(context, parent, R.layout.common_article_detail_comments_item) {
    override fun onBind(presenter: ArticleItemPresenter?, position: Int) {
        val model = presenter?.itemData
        val authorInfo = model?.author     // 用户信息

        // containerView is asserted non-null, so binding before the view exists throws instead of
        // skipping.
        containerView!!.apply {
            // 用户头像
            val articleAuthorAvatar = findViewById<WebImageView>(R.id.articleAuthorAvatar)
            articleAuthorAvatar.loadAvatar(authorInfo?.avatar?.simgUrl)

            // 用户昵称
            findViewById<TextView>(R.id.articleAuthorName).text = authorInfo?.nickName

            // 评论时间
            findViewById<TextView>(R.id.articleCreateTime).text = TextFormatter.formatDate(model?.createTime)

            // 点击头像跳转
            articleAuthorAvatar.setIntervalClickListener {
                // The author captured here is the one from this bind. Each bind sets a new
                // listener, so the latest author is used.
                jumpAuthor(it.context, authorInfo)
            }
            
            // 点击名字跳转
            findViewById<TextView>(R.id.articleAuthorName).setIntervalClickListener {
                jumpAuthor(it.context, authorInfo)
            }

            // 用户角色
            val resource = CommonUserModel.roleResource(authorInfo?.role)
            val authorLogo = findViewById<ImageView>(R.id.articleAuthorLogo)
            // The badge is cleared when no role resource matches. Otherwise a reused row would
            // keep the previous author's badge.
            if (resource != null) {
                authorLogo.setImageResource(resource)
            } else {
                authorLogo.setImageDrawable(null)
            }

            // 评论内容
            findViewById<TextView>(R.id.articleContent).text = model?.comment

            // 是否显示举报按钮
            val commentReport = findViewById<ImageView>(R.id.commentReport)
            // A null, empty or whitespace-only comment id hides the button. For example, "  "
            // gives GONE.
            commentReport.visibility = if (model?.commentId.isNullOrBlank()) View.GONE else View.VISIBLE

            // 举报功能
            commentReport.setIntervalClickListener {
                // The id is read from the presenter when the button is tapped, not copied at bind
                // time.
                CommonReportActivity.launcher.startDirectReport(it.context, presenter?.itemData?.commentId)
            }
        }
    }

    // 跳到用户详情页(非当前用户)
    private fun jumpAuthor(context: Context, author: CommonUserModel?) {
        if (author == null) return
        val userId = author.id
        // The profile opens only for a non-empty id that is not the logged-in user's. An id of "
        // " still passes isNullOrEmpty.
        if (!userId.isNullOrEmpty() && UserLoginManager.getInstance().isNotCurrentUser(userId)) {
            // 跳转到用户资料页面
            UserProfileNavigator.navigateToProfile(context, userId)
        }
    }
}
