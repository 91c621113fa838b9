/*
 * Fills one row describing another author's article on an article detail page from the item data
 * held by an LzcOtherAuthorPresenter. Each bind looks up every child view by id and sets avatar,
 * hit count, name, article count, tag row, icons, play tag and price label in turn. Optional parts
 * are shown or hidden per bind according to whether their data is present. Tapping the row opens
 * that article's detail page through ArticleDetailNavigator.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.tag.VTagView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.IconTextView
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.font.FontManager
import com.cynoria.modules.home.business.maintab.model.VTag
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator

/**
 * Row holder inflated from the other-author item layout; the context is kept as a property because
 * the tag adapter and the click handler both need it.
 */
class VArticleLzcOtherAuthorPartItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LzcOtherAuthorPresenter>(context, parent, R.layout.v_article_detail_other_author_item_vh_layout) {
    override fun onBind(t: LzcOtherAuthorPresenter?, position: Int) {
        // When the presenter or its itemData is null nothing is touched, so the views keep
        // whatever an earlier bind set. Each lookup below uses !!, so a layout without one of
        // these ids throws.
        t?.itemData?.let { itemData ->
            val authorAvatarContainer =
                containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorAvatar)!!
            authorAvatarContainer.loadAvatar(itemData.author?.avatar?.url)
            containerView?.findViewById<TextView>(R.id.vArticleOtherRatioUnit)!!.text = "次"
            containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint)!!.text = "命中"
            // A null, zero or negative priceCount hides the count layout and its hint. For
            // example, 5 shows "5" in the custom font, and 0 hides both views.
            if (itemData.priceCount != null && itemData.priceCount > 0) {
                containerView?.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout)!!.visibility =
                    View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint)!!.visibility =
                    View.VISIBLE
                containerView?.findViewById<IconTextView>(R.id.vArticleOtherAuthorRatio)!!.typeface =
                    FontManager.getInstance().getTypeface()
                containerView?.findViewById<IconTextView>(R.id.vArticleOtherAuthorRatio)!!.text =
                    itemData.priceCount.toString()
            } else {
                containerView?.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout)!!.visibility =
                    View.GONE
                containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint)!!.visibility =
                    View.GONE
            }
            containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorName)!!.text =
                itemData.author?.nickName
            // articleCount is a string and is shown as-is only when it parses to a positive Int.
            // For example, "12" shows "12", while "0", "abc" or null hide the view.
            if ((itemData.author?.articleCount?.toIntOrNull()) != null && (itemData.author.articleCount?.toIntOrNull()!!) > 0) {
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.visibility =
                    View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.text =
                    itemData.author.articleCount
            } else {
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.visibility =
                    View.GONE
            }
            // Old tags are cleared on every bind. When firstTags is null or empty, no new adapter
            // is set, so the row is left without tags.
            containerView?.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag)!!.removeAllViews()
            itemData.author?.firstTags?.takeIf { it.isNotEmpty() }?.let {
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag)!!.adapter =
                    object : TagAdapter<VTag>(itemData.author?.firstTags) {
                        override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                            val dynamicTagView = VTagView(context)
                            // A tag with no style falls back to type 0.
                            dynamicTagView.setTagType(t?.style ?: 0)
                            dynamicTagView.setText(t?.text)
                            return dynamicTagView
                        }
                    }
            }

            containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorBottom)!!
                .setImageURI(itemData.author?.bottomIcon)
            containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorRight)!!
                .setImageURI(itemData.author?.rightIcon)

            // Visibility is decided before content, so a row without playTag hides the view and
            // skips setting its text and type.
            containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.visibility = if (itemData.playTag != null) View.VISIBLE else View.GONE
            itemData.playTag?.let {
                containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.setTagType(it.style ?: 0)
                containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.setText(it.text)
            }

            // Price label by type: "1" free, "2"/"3" paid, "4" free for fans; others leave it unchanged
            when (itemData.priceType) {
                "1" ->
                    containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text =
                        "免费查看"

                "2", "3" ->
                    containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text =
                        "${itemData.price}元宝查看"

                "4" ->
                    containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text =
                        "粉丝免费"
            }
            // The listener is set again on each bind and captures the current itemData, so a tap
            // opens the articleId from the latest bind.
            itemView.setIntervalClickListener {
                ArticleDetailNavigator.open(context, itemData.articleId, "文章详情页")
            }
        }
    }
}
