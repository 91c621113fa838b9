/*
 * Binds an ArticleAuthorFollowPresenter's itemData into the author row of an article: avatar and
 * icons, name, a description, two tag rows built from tag1 and tag2, and a follow button. The
 * button's look follows followState, and a tap asks UserFollowManager for the opposite state. A
 * tap anywhere else on the row opens the author's profile. Every view is looked up with
 * findViewById on each bind rather than cached.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager

class VArticleAuthorInfoVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ArticleAuthorFollowPresenter>(context, parent, R.layout.v_article_author_info_layout) {

    override fun onBind(data: ArticleAuthorFollowPresenter?, position: Int) {
        data?.run {
            // A presenter or itemData that is null returns early, leaving the views as the
            // previous bind left them.
            val itemData = itemData ?: return@run
            itemView.findViewById<WebImageView>(R.id.vArticleAuthorAvatar).loadAvatar(itemData.avatar?.url)
            itemView.findViewById<WebImageView>(R.id.vArticleAuthorBottomIcon).setImageURI(itemData.bottomIcon)
            itemView.findViewById<WebImageView>(R.id.vArticleAuthorRightIcon).setImageURI(itemData.rightIcon)
            // The top avatar view is hidden on every bind, so this row never shows it.
            itemView.findViewById<TextView>(R.id.vArticleTopAvatar).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.vArticleAuthorName).text = itemData.nickName
            // The description falls back from userDesc to customDesc, then to an empty string; for
            // example, userDesc "" with customDesc "A" shows "A".
            itemView.findViewById<TextView>(R.id.vArticleAuthorDesc).text =
                if (!itemData.userDesc.isNullOrEmpty()) {
                    itemData.userDesc
                } else {
                    if (!itemData.customDesc.isNullOrEmpty()) itemData.customDesc else ""
                }
            // Clears the previous bind's tags; when tag1 is null or empty, no adapter is assigned
            // and this layout's visibility is left unchanged.
            itemView.findViewById<TagFlowLayout>(R.id.vArticleAuthorTagLayout).removeAllViews()
            if (!itemData.tag1.isNullOrEmpty()) {
                val tagAdapter = object : TagAdapter<GroupMasterTagModel>(itemData.tag1) {
                    override fun getView(parent: FlowLayout?, position: Int, t: GroupMasterTagModel?): View {
                        val tagView = LayoutInflater.from(context)
                            .inflate(R.layout.article_author_tag_layout, null)
                        val shapeTextView = tagView.findViewById<ShapeTextView>(R.id.articleDetailTag)
                        shapeTextView.text = t?.text
                        // A null or malformed color is skipped, so the tag keeps its layout default
                        // for that fontColor, backColor or bordColor.
                        ColorUtils.parseColorOrNull(t?.fontColor)?.let { shapeTextView.setTextColor(it) }
                        ColorUtils.parseColorOrNull(t?.backColor)?.let { shapeTextView.setGradBackgroundColor(it) }
                        ColorUtils.parseColorOrNull(t?.bordColor)?.let { shapeTextView.setStrokeTvColor(it) }
                        return tagView
                    }
                }
                itemView.findViewById<TagFlowLayout>(R.id.vArticleAuthorTagLayout).adapter = tagAdapter
            }
            // Only this second row is set to GONE when its list is null or empty; the first row is
            // just left without an adapter.
            itemView.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout).removeAllViews()
            if (!itemData.tag2.isNullOrEmpty()) {
                val tagAdapter = object : TagAdapter<GroupMasterTagModel>(itemData.tag2) {
                    override fun getView(parent: FlowLayout?, position: Int, t: GroupMasterTagModel?): View {
                        val tagView = LayoutInflater.from(context)
                            .inflate(R.layout.group_author_second_tag_layout, null)
                        val shapeTextView = tagView.findViewById<ShapeTextView>(R.id.groupSecondDetailTag)
                        shapeTextView.text = t?.text
                        ColorUtils.parseColorOrNull(t?.fontColor)?.let { shapeTextView.setTextColor(it) }
                        ColorUtils.parseColorOrNull(t?.backColor)?.let { shapeTextView.setGradBackgroundColor(it) }
                        ColorUtils.parseColorOrNull(t?.bordColor)?.let { shapeTextView.setStrokeTvColor(it) }
                        return tagView
                    }
                }
                itemView.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout).adapter = tagAdapter
            } else {
                itemView.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout).visibility = View.GONE
            }

            // The follow button is hidden when UserLoginManager reports the author's uid as the
            // current user, and shown otherwise.
            if (UserLoginManager.getInstance().isCurrentUser(itemData.uid)) {
                itemView.findViewById<TextView>(R.id.vArticleAuthorFocus).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.vArticleAuthorFocus).visibility = View.VISIBLE
            }
            // followState 1 gives the followed style with "已关注" and color c_939393; 0 and any
            // other value, null included, give the same unfollowed style with "+ 关注" and color
            // c_DA251C.
            when (itemData.followState) {
                1 -> {
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setBackgroundResource(R.drawable.new_article_focus_view_bg)
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus).text = "已关注"
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                }

                0 -> {
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus).text = "+ 关注"
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
                }

                else -> {
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus).text = "+ 关注"
                    itemView.findViewById<TextView>(R.id.vArticleAuthorFocus)
                        .setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
                }
            }
            itemView.findViewById<View>(R.id.vArticleAuthorFocus).setIntervalClickListener {
                // When followState is null the tap does nothing; otherwise the requested state is
                // the opposite one, so followState 1 sends 0 and followState 0 or 2 sends 1.
                itemData.followState?.let {
                    val action = if (it == 1) 0 else 1
                    UserFollowManager.getInstance().updateFollowState(itemData.uid, action,
                        object : ResultCallback {
                            override fun onResult(success: Boolean, code: Int?) {
                            }
                        })
                }

            }
            // The whole row opens the author's profile through UserProfileNavigator with
            // itemData.uid, separate from the follow button's own listener.
            itemView.setIntervalClickListener {
                UserProfileNavigator.open(context, itemData.uid)
            }
        }

    }
}
