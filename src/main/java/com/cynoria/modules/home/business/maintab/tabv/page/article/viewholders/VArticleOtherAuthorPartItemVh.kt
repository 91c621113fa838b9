/*
 * Binds one row in a list of other authors' articles. It fills in the avatar, hit rate, name,
 * article count, tag chips, corner icons, match play tag and price label from the presenter's
 * itemData, and makes the whole row open that article. Each view is looked up again by id from
 * containerView on every bind. The hit rate, article count and play tag each have both a show
 * branch and a hide branch, so a recycled row does not keep the previous author's visibility; the
 * price label has no such reset.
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

class VArticleOtherAuthorPartItemVh(val context: Context, parent: ViewGroup) : BaseVh<OtherAuthorPresenter>(context, parent, R.layout.v_article_detail_other_author_item_vh_layout) {
    override fun onBind(item: OtherAuthorPresenter?, position: Int) {
        item?.also {
            // When itemData is null the method returns here, and a recycled row keeps everything
            // from its previous bind.
            val itemData = it.itemData ?: return
            containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorAvatar)!!.loadAvatar(itemData?.author?.avatar?.url)
            // hitRate is a string, and toIntOrNull yields null for blank or non-numeric text such
            // as "75%", which takes the hiding branch. For example, "75" becomes 75, which is at
            // least 60, so the row is shown; "59" hides it.
            val ratioValue = itemData.author?.hitRate?.toIntOrNull()
            containerView?.findViewById<TextView>(R.id.vArticleOtherRatioUnit)!!.typeface = FontManager.getInstance().getTypeface()
            if (ratioValue != null && ratioValue  >= 60){
                containerView?.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint)!!.visibility = View.VISIBLE
                containerView?.findViewById<IconTextView>(R.id.vArticleOtherAuthorRatio)!!.typeface = FontManager.getInstance().getTypeface()
                // The raw hitRate string is displayed, not the parsed number.
                containerView?.findViewById<IconTextView>(R.id.vArticleOtherAuthorRatio)!!.text =itemData.author?.hitRate
            }else{
                containerView?.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint)!!.visibility = View.GONE
            }


            containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorName)!!.text = itemData.author?.nickName

            // This is parsed the same way as hitRate: "0", a negative number or non-numeric text
            // hides the count, and "12" shows the original string "12".
            val articleCount = itemData.author?.articleCount?.toIntOrNull()
            if (articleCount != null && articleCount > 0){
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.text = itemData.author?.articleCount
            }else{
                containerView?.findViewById<TextView>(R.id.vArticleOtherNumber)!!.visibility = View.GONE
            }


            
            // This clears the chips left by a previous bind. When firstTags is null or empty, no
            // new adapter is assigned, so the layout keeps no chips from the cleared views.
            containerView?.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag)!!.removeAllViews()
            
            if (!itemData.author?.firstTags.isNullOrEmpty()){
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag)!!.adapter = object : TagAdapter<VTag>(itemData.author?.firstTags) {
                    override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                        val img = VTagView(context)
                        // If the tag or its style is null, style 0 is used.
                        img.setTagType(t?.style ?: 0)
                        img.setText(t?.text)
                        return img
                    }
                }
            }
            // The icon URIs are passed through as-is, including null.
            containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorBottom)!!.setImageURI(itemData.author?.bottomIcon)
            containerView?.findViewById<WebImageView>(R.id.vArticleOtherAuthorRight)!!.setImageURI(itemData.author?.rightIcon)
            
            // 显示比赛标签
            containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.visibility = if (itemData.matchInfo?.firstOrNull()?.playTag != null) View.VISIBLE else View.GONE
            // Only the first matchInfo entry is used. The visibility set just above uses the same
            // check, so the view is hidden exactly when this block is skipped.
            itemData.matchInfo?.firstOrNull()?.playTag?.let { playTag ->
                containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.setTagType(playTag.style ?: 0)
                containerView?.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag)!!.setText(playTag.text)
            }

            // priceType is a string code. With price 18, "2" or "3" produces "18元宝查看". "1" and "4"
            // give fixed labels. Any other code leaves the TextView holding whatever text it had
            // from an earlier bind.
            when(itemData.priceType){
                "1" -> "免费查看".also { containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text = it }
                "2", "3" ->"${itemData.price}元宝查看".also { containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text = it }
                "4" -> "粉丝免费".also { containerView?.findViewById<TextView>(R.id.vArticleOtherAuthorPrice)!!.text = it }
                else -> Unit
            }

            // The listener is replaced on each bind and captures this itemData's articleId, so a
            // recycled row opens the current article.
            itemView.setIntervalClickListener {
                ArticleDetailNavigator.open(context, itemData.articleId, "文章详情页")
            }


        }
    }
}
