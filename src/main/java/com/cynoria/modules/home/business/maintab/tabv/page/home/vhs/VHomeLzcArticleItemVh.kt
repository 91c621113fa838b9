/*
 * Binds one article entry of a home list into its item layout, using only the presenter's itemData
 * and a few flags on the presenter. The author header is filled first: avatar, article count,
 * name, icons and two tag rows, where the second row gives way to a text description when it is
 * empty. Then come the title, the hit count, an optional match view, the publish date and a price
 * label. Every view is found by id inside containerView on each bind, and most branches set both
 * the shown and the hidden state. The price label is decided by priceType first and may then be
 * overwritten by the buy-end-time check at the end.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.tag.VTagView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.businesscommon.font.FontNumberView
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.business.maintab.model.VTag
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.cynoria.modules.home.business.maintab.tabv.view.VHomeLzcMatchView
import com.cynoria.modules.settings.TextFormatter
import java.util.Calendar

class VHomeLzcArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<HomeLzcArticlePresenter>(context, parent, R.layout.v_home_rec_article_item_layout) {

    /**
     * A null item skips every data step but still reaches the header branch, where the author
     * layout is made visible.
     */
    override fun onBind(item: HomeLzcArticlePresenter?, position: Int) {


        // Only an explicit false hides the author header and shows the bottom line. A null item or
        // a true flag both show the header.
        if (item?.showArticleInfo == false){
            containerView?.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout)!!.visibility = View.GONE
            containerView?.findViewById<View>(R.id.vHomeArticleBottomLine)!!.visibility = View.VISIBLE
        }else{
            containerView?.findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout)!!.visibility = View.VISIBLE
        }


        // The whole body runs only when itemData is present. Inside it, `it` is the article data
        // and `item` is smart-cast to non-null, which is why later code reads item.source without
        // a safe call.
        item?.itemData?.let {

            val avatarView = containerView?.findViewById<WebImageView>(R.id.vHomeArticleAvatarView)!!
            val author = it.author


            avatarView.loadAvatar(author?.avatar?.url)

            // The click captures author?.uid at bind time, so a null author passes a null uid to
            // the profile navigator.
            avatarView.setIntervalClickListener {
                UserProfileNavigator.open(context, author?.uid)
            }


            // articleCount arrives as a string. "12" parses to 12 and is shown as the original
            // string. "0", a negative value, "abc" or null all hide the count view.
            val articleCount = author?.articleCount?.toIntOrNull()
            if (articleCount != null&&articleCount>0){
                containerView?.findViewById<TextView>(R.id.vHomeArticleNumber)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vHomeArticleNumber)!!.text = author?.articleCount
            }else{
                containerView?.findViewById<TextView>(R.id.vHomeArticleNumber)!!.visibility = View.GONE
            }


            //nickName
            //rightIcon
            //bottomIcon
            containerView?.findViewById<TextView>(R.id.vHomeArticleAuthorName)!!.text = author?.nickName
            containerView?.findViewById<WebImageView>(R.id.vHomeArticleAuthorRightIcon)!!.setImageURI(author?.rightIcon)
            containerView?.findViewById<WebImageView>(R.id.vHomeArticleAuthorBottomIcon)!!.setImageURI(author?.bottomIcon)

            //firstTags
            containerView?.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)!!.removeAllViews()
            // The tag row is cleared before any new adapter is set. With no firstTags the row
            // stays empty, because no adapter is assigned on that path.
            if (!author?.firstTags.isNullOrEmpty()){
                containerView?.findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)!!.adapter = object : TagAdapter<VTag>(author?.firstTags) {
                    // Each tag becomes a fresh VTagView. A null tag style falls back to type 0,
                    // and a null tag still yields a view with null text.
                    override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                        val tagView = VTagView(context)
                        tagView.setTagType(t?.style ?: 0)
                        tagView.setText(t?.text)
                        return tagView
                    }
                }
            }


            //secondTags
            containerView?.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)!!.removeAllViews()
            // Non-empty secondTags replace the description. Otherwise the description is shown
            // instead and the cleared tag row keeps no adapter.
            if (!author?.secondTags.isNullOrEmpty()){
                containerView?.findViewById<TextView>(R.id.vHomeArticleDescView)!!.visibility = View.GONE
                containerView?.findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)!!.adapter = object : TagAdapter<VTag>(author?.secondTags) {
                    override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
                        val tagView = VTagView(context)
                        tagView.setTagType(t?.style ?: 0)
                        tagView.setText(t?.text)
                        return tagView
                    }
                }
            }else{
                containerView?.findViewById<TextView>(R.id.vHomeArticleDescView)!!.visibility = View.VISIBLE
                // userDesc takes priority over customDesc. For example, userDesc "" and customDesc
                // "abc" give "abc". When both are empty or null, the description is set to an
                // empty string.
                var userDefaultDesc: String? = ""
                if (!author?.userDesc.isNullOrEmpty()){
                    userDefaultDesc = author?.userDesc
                }else if (!author?.customDesc.isNullOrEmpty()){
                    userDefaultDesc = author?.customDesc
                }
                containerView?.findViewById<TextView>(R.id.vHomeArticleDescView)!!.text = userDefaultDesc
            }


            // The whole item opens the article detail with the article's source and records an
            // entrance event. The list position is passed only when needPosition is set, and null
            // is passed otherwise.
            itemView.setIntervalClickListener { _ ->
                ArticleDetailNavigator.open(context,it.articleId,item.source)
                //埋点
                ArticleTracker.trackArticleEntrance(item.source, it.articleId, it.title,if (item.needPosition)
 position else null)
            }



            // The hit block always gets its unit and title texts. Whether it appears at all
            // depends only on priceCount below.
            containerView?.findViewById<WebImageView>(R.id.vHomeArticleResultIcon)!!.setImageURI(it.hitImg?.url)
            containerView?.findViewById<TextView>(R.id.vHomeArticleRatioUnit)!!.text = "次"
            containerView?.findViewById<TextView>(R.id.vHomeArticleRatioTitle)!!.text = "命中"
            //priceCount
            if (it.priceCount != null && it.priceCount > 0){
                containerView?.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer)!!.visibility = View.VISIBLE
                // A priceCount of 3 shows "3". A zero, negative or null value hides the whole
                // container.
                containerView?.findViewById<FontNumberView>(R.id.vHomeArticleRatioView)!!.setText("${it.priceCount}")
            }else{
                containerView?.findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer)!!.visibility = View.GONE
            }


            containerView?.findViewById<TextView>(R.id.vHomeArticleTitleView)!!.text = it.title




            // Previous match views are removed first, so a reused item never stacks two. A new
            // VHomeLzcMatchView is built from the full article data whenever lzcInfo exists.
            containerView?.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)!!.removeAllViews()
            if (it.lzcInfo == null){
                containerView?.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)!!.visibility = View.GONE
            }else{
                containerView?.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)!!.visibility = View.VISIBLE
                val match = VHomeLzcMatchView(context,it)
                containerView?.findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer)!!.addView(match)
            }



            //onlineTime
            val formatOnlineTime = TextFormatter.formatOnlineTime(it.onlineTime)
            // The formatted online time gets "发布" appended. When the formatter returns null or
            // empty, the date view is hidden.
            if (!formatOnlineTime.isNullOrEmpty()){
                containerView?.findViewById<TextView>(R.id.vHomeArticleDate)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vHomeArticleDate)!!.text = "$formatOnlineTime"+"发布"
            }else{
                containerView?.findViewById<TextView>(R.id.vHomeArticleDate)!!.visibility = View.GONE
            }


            // Stays false for any priceType other than "1" to "4", including null, which sends
            // control to the hiding step below.
            var needShowBottom = false
            // "1" and "4" show fixed text in the same color. "2" shows the price with a unit, so a
            // price of 5 gives "5元宝". "3" hides the text and shows the VBackMoneyTag with the
            // price.
            when(it.priceType){
                "1" -> {
                    needShowBottom = true
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.setTextColor(Color.parseColor("#1678FC"))
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.text = "免费"
                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.GONE
                }

                "2" -> {
                    needShowBottom = true
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.setTextColor(Color.parseColor("#CFA472"))
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.text = "${it.price}元宝"

                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.GONE
                }

                "3" -> {
                    needShowBottom = true
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.GONE
                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.VISIBLE
                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.setPriceValue(it.price)
                }

                "4" -> {
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.VISIBLE
                    needShowBottom = true
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.setTextColor(Color.parseColor("#1678FC"))
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.text = "关注免费看"
                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.GONE
                }

            }

            // An unmatched priceType hides both price views, so neither keeps a state set by an
            // earlier bind.
            if (!needShowBottom){
                containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.GONE
                containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.GONE
            }


            // This check runs after the price switch and overrides it. It applies only when
            // buyEndTime is non-empty and predictStatus is exactly "0".
            if (!it.buyEndTime.isNullOrEmpty() && it.predictStatus == "0"){
                val calendar = Calendar.getInstance()
                val currentTime = calendar.timeInMillis
                // DateUtils.parseDateTime turns the end-time string into a value compared directly
                // against the current time in milliseconds.
                val endTime = DateUtils.parseDateTime(it.buyEndTime)
                // Once the current time reaches or passes the end, the text label shows "进行中" and
                // the money tag is hidden, whatever priceType chose. Before the end time, the
                // price switch's result stays.
                if (currentTime >= endTime){
                    //结束时间已到
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.setTextColor(Color.parseColor("#5c9b4b"))
                    containerView?.findViewById<TextView>(R.id.vHomeArticleFreeView)!!.text = "进行中"
                    containerView?.findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView)!!.visibility = View.GONE
                }

            }



        }
    }
}
