/*
 * Fills a recommended-article card in a recycler list from the presenter's item data: author
 * avatar, name, icons, two tag rows, description, hit rate, title and a seconds label. Tapping the
 * avatar opens the author's profile, and tapping the card opens the article detail. Every optional
 * part is shown or hidden on each bind, because recycled views keep state from earlier rows.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.tag.VTagView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.business.maintab.model.VTag
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import kotlinx.android.synthetic.main.chat_rec_article_item_layout.*

class ChatArticleItemVh(val context: Context, parent: ViewGroup) :
        BaseVh<ChatArticlePresenter>(context, parent, R.layout.chat_rec_article_item_layout) {

    override fun onBind(item: ChatArticlePresenter?, position: Int) {

        item?.itemData?.let {

            vHomeArticleAvatarView.loadAvatar(it.author?.avatar?.url)

            vHomeArticleAvatarView.setIntervalClickListener { _ ->
                UserProfileNavigator.open(context, it.author?.uid)
            }

            // articleCount arrives as a string. A value that does not parse, such as an empty one,
            // becomes null, and the count view is hidden, as it is for 0 or a negative number.
            val articleCount = it.author?.articleCount?.toIntOrNull()

            if(articleCount != null && articleCount > 0) {

                vHomeArticleNumber.visibility = View.VISIBLE

                // The raw string is displayed, not the parsed Int, so "007" passes the check as 7
                // but is still shown as "007".
                vHomeArticleNumber.text = it.author?.articleCount

            } else {

                vHomeArticleNumber.visibility = View.GONE

            }


            vHomeArticleAuthorName.text = it.author?.nickName

            vHomeArticleAuthorRightIcon.setImageURI(it.author?.rightIcon)

            vHomeArticleAuthorBottomIcon.setImageURI(it.author?.bottomIcon)


            // Old tag views are cleared first. When firstTags is null or empty, no new adapter is
            // set, so this row gets no fresh tags.
            vHomeArticleAuthorTags.removeAllViews()
            if (it.author?.firstTags?.isNotEmpty() == true) {
                vHomeArticleAuthorTags.adapter = object : TagAdapter<VTag>(it.author?.firstTags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?,
                    ): View {
                        val textView = VTagView(context)
                        textView.setTagType(t?.style ?: 0)
                        textView.text = t?.text
                        return textView
                    }

                }

            }

            vHomeArticleFlowTagView.removeAllViews()
            // Second tags and the description share the same space. With any second tags the
            // description is hidden. Otherwise the description is shown with userDesc, falling
            // back to customDesc and then to an empty string.
            if (it.author?.secondTags?.isNotEmpty() == true) {

                vHomeArticleDescView.visibility = View.GONE

                vHomeArticleFlowTagView.adapter = object : TagAdapter<VTag>(it.author?.secondTags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?,
                    ): View {
                        val textView = VTagView(context)
                        textView.setTagType(t?.style ?: 0)
                        textView.text = t?.text
                        return textView
                    }

                }
            } else {

                vHomeArticleDescView.visibility = View.VISIBLE

                val userDesc = if(!it.author?.userDesc.isNullOrEmpty()) {
                    it.author?.userDesc
                } else {
                    it.author?.customDesc ?: ""
                }

                vHomeArticleDescView.text = userDesc

            }

            // The listener captures this bind's item, so each rebind replaces it with one for the
            // new article.
            itemView.setIntervalClickListener { _ ->

                ArticleDetailNavigator.open(context, it.articleId)

            }

            val curHitRate = it.author?.hitRate?.toIntOrNull()

            // The hit rate shows only when it parses to an Int of at least 60. For example, "75"
            // shows 75, while "59" or "abc" hides the container.
            if(curHitRate != null && curHitRate >= 60) {

                vHomeArticleRatioContainer.visibility = View.VISIBLE

                vHomeArticleRatioView.text = "$curHitRate"

            } else {

                vHomeArticleRatioContainer.visibility = View.GONE
            }

            vHomeArticleTitleView.text = it.title

            // A null end_second is shown as "0s".
            plan_time.text = "${it.end_second?:0}s"
        }


    }


}
