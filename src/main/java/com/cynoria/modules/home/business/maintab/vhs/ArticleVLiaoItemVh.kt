/*
 * Fills one article row of a list from an ArticleLiaoPresenter's itemData: author avatar, name,
 * badges and description, an optional hit-rate figure, the title, an optional match block,
 * read/publish info, a price label and an optional hit image. Every piece of view state is
 * rewritten in onBind, because the holder may be reused for another item. Some views are hidden
 * first and then shown only when their data is present. Clicks on the avatar, the match block and
 * the whole row are routed through SchemeRouter or MatchNavigator with values captured from the
 * item being bound.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.font.FontManager
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.match.navigation.MatchNavigator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Row holder for a list, bound through ArticleLiaoPresenter and built on the
 * new_article_pay_item_layout layout passed to BaseVh.
 */
class ArticleVLiaoItemVh(val context:Context, parent:ViewGroup): BaseVh<ArticleLiaoPresenter>(context,parent,
    R.layout.new_article_pay_item_layout) {

    /**
     * Formats a match start time as month-day and hour:minute, for example a kickoff shown as
     * 06-15 20:30.
     */
    private val simpleFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val onlineTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * The two price colours are resolved once, when the holder is built, and reused on every bind.
     * The free colour is for free articles; the paid colour is for priced and refund articles.
     */
    private val moneyFreeColor = ContextCompat.getColor(context, R.color.c_1678FC)
    private val moneyPayColor = ContextCompat.getColor(context, R.color.c_FBB11B)

    /**
     * Does nothing when there is no presenter or no itemData, so the views keep whatever the
     * previous bind set.
     */
    override fun onBind(presenter: ArticleLiaoPresenter?, position: Int) {
        if(presenter == null) return
        val item = presenter.itemData ?: return

        containerView?.findViewById<WebImageView>(R.id.articleItemUserAvatar)!!.loadAvatar(item.author?.avatar?.url)

        containerView?.findViewById<View>(R.id.articleItemUserAvatar)!!.setIntervalClickListener {
            SchemeRouter.route(context,item.author?.jumpUrl)
        }

        containerView?.findViewById<TextView>(R.id.articleItemUserName)!!.text = item.author?.nickName
        containerView?.findViewById<WebImageView>(R.id.recUserLogo)!!.setImageURI(item.author?.rightIcon)
        containerView?.findViewById<WebImageView>(R.id.articleItemBottomImg)!!.setImageURI(item.author?.bottomIcon)

        // Resets the three badge views to hidden before anything else. The code below only ever
        // makes views visible, so without this reset a reused row could keep a badge from an
        // earlier item.
        containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.GONE
        containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.GONE
        containerView?.findViewById<TextView>(R.id.articleItemUserFansView)!!.visibility = View.GONE


        // The streak count becomes a badge label. Exactly 2 gives the fixed text; 3 or more gives
        // the number plus a suffix, so 5 gives "5连红". Zero and 1 give no label.
        val hotNumber = StringUtils.parseIntOrDefault(item.author?.hitHightNum, 0)
        var hotHitText:String? = when{
            hotNumber == 2 -> { "连中"  }
            hotNumber >= 2 -> { "${hotNumber}连红" }
            else -> null
        }
        val hitRateDesc = item.author?.hitRateDesc

        // Each badge is shown on its own, only when its own text is non-empty. If the streak is 4
        // and there is no hitRateDesc, only the streak view appears.
        if(hotHitText.isNullOrEmpty() && hitRateDesc.isNullOrEmpty()){
            containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.GONE
        }else{
            if(hotHitText.isNullOrEmpty() == false) {
                containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.text = hotHitText
            }
            if(hitRateDesc.isNullOrEmpty() == false) {
                containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.text = item.author?.hitRateDesc
            }
        }

        val userDescView = containerView?.findViewById<TextView>(R.id.articleItemUserDesc)!!
        val userDesc = item.author?.userDesc
        // When there is no userDesc, the description falls back to a join-days line, using 0 when
        // joinDays is null.
        if(userDesc.isNullOrEmpty()){
            userDescView.text = "加入${item.author?.joinDays ?: 0}天"
        }else{
            userDescView.text = userDesc
        }

        // The focus-status view is always set to INVISIBLE here, so it keeps its space in the
        // layout but is never shown by this holder.
        containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.INVISIBLE

        //命中率
        val hitRate = item.author?.hitRate
        // The rate and its caption are shown only when hitRate parses as a whole number of at
        // least 60. "75" shows as "75%". "59", "75.5" and empty values hide both views, and
        // INVISIBLE keeps the row's layout the same.
        if(!hitRate.isNullOrEmpty()){
            val hitRateInt = hitRate.toIntOrNull();
            if(hitRateInt != null && hitRateInt >= 60){
                containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.typeface = FontManager.getInstance().getTypeface()
                containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.text = "${item.author?.hitRate}%"
            }else{
                containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.INVISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.INVISIBLE
            }
        }else{
            containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.INVISIBLE
            containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.INVISIBLE
        }

        //标题
        containerView?.findViewById<TextView>(R.id.articleItemTitle)!!.text = item.title

        //赛事信息
        if(item.matchInfo.isNullOrEmpty() == false && presenter.showMatch) {
            // Only the first entry of matchInfo is shown, and the block appears only when the
            // presenter's showMatch flag is set.
            containerView?.findViewById<LinearLayout>(R.id.articleItemMatchLayout)!!.visibility = View.VISIBLE
            val match = item.matchInfo!!.first()

            // A sportId of "1" picks the first label; any other value, including null, picks the
            // second.
            val sportText = if (match.baseInfo?.sportId == "1") {
                "竞足"
            } else {
                "竞篮"
            }

            val isJC = match.isJc()
            val isBD = match.isBd()

            // The tag appears when isJc() returns 1 or isBd() returns 2. When both hold, the isJc
            // label wins because it is checked first.
            if(isJC == 1 || isBD == 2) {
                containerView?.findViewById<TextView>(R.id.articleItemTagView)!!.visibility = View.VISIBLE
                if(isJC == 1) {
                    containerView?.findViewById<TextView>(R.id.articleItemTagView)!!.text = sportText
                } else {
                    containerView?.findViewById<TextView>(R.id.articleItemTagView)!!.text = "北单"
                }
            }else{
                containerView?.findViewById<TextView>(R.id.articleItemTagView)!!.visibility = View.GONE
            }

            val startTime = match.baseInfo?.startTime
            // The start time is read as epoch milliseconds in the device's default time zone. The
            // date text is set only when a start time exists.
            if(startTime != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startTime
                containerView?.findViewById<TextView>(R.id.articleItemDateView)!!.text = simpleFormat.format(calendar.time)
            }
            containerView?.findViewById<TextView>(R.id.articleItemTournamentView)!!.text = match.tournament?.tournamentName
            containerView?.findViewById<TextView>(R.id.articleItemHomeName)!!.text = match.homeTeam?.teamName
            containerView?.findViewById<TextView>(R.id.articleItemAwayName)!!.text = match.awayTeam?.teamName
            // The click listener captures this bind's match, so the detail screen opens with that
            // match's sportId and matchId.
            containerView?.findViewById<View>(R.id.articleItemMatchLayout)!!.setIntervalClickListener {
                val info = match.baseInfo
                MatchNavigator.openMatchDetail(context,info?.sportId,info?.matchId)
            }
        }else{
            containerView?.findViewById<LinearLayout>(R.id.articleItemMatchLayout)!!.visibility = View.GONE
        }


        //汇总信息
        if (item.onlineTime != null) {
            // The summary joins the read count and the publish date. With readNum "120" and a
            // formatted date D, the text is "120浏览  D发布". A readNum of zero, or one that is not a
            // number, leaves the count out. The text is set only when onlineTime is non-null.
            val date = TextFormatter.formatDateTime(item.onlineTime)
            val stringBuffer = StringBuffer()
            if((item.readNum?.toIntOrNull() ?: 0) > 0){
                stringBuffer.append("${item.readNum}浏览  ")
            }
            if(date.isNullOrEmpty() == false){
                stringBuffer.append("${date}发布")
            }
            containerView?.findViewById<TextView>(R.id.articleItemCountDesc)!!.text = stringBuffer.toString()
        }

        // The price image is always hidden. The price is shown only in the text view below.
        containerView?.findViewById<WebImageView>(R.id.articleItemPriceImg)!!.visibility = View.GONE

        // priceType "2" shows the price in the paid colour with no refund tag. "3" shows the same
        // price and the refund tag. "1" and "4" show the free label in the free colour. Any other
        // value leaves these views as they were.
        when(item.priceType){
            "2"->{//收费
                containerView?.findViewById<TextView>(R.id.moneyReturnTag)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.text = item.price.toString() + "元宝"
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.setTextColor(moneyPayColor)

            }
            "3"->{//退款
                containerView?.findViewById<TextView>(R.id.moneyReturnTag)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.text = item.price.toString() + "元宝"
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.setTextColor(moneyPayColor)
            }
            "1", "4"->{//免费
                containerView?.findViewById<TextView>(R.id.moneyReturnTag)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.text = "免费"
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.setTextColor(moneyFreeColor)
            }
        }

        // The hit image loads only in rows without the match block. Otherwise Glide.clear removes
        // any image left from an earlier bind of this reused view.
        if(item.hitImg?.url.isNullOrEmpty() == false && presenter.showMatch == false){
            Glide.with(context).load(item.hitImg?.url).into(containerView?.findViewById<ImageView>(R.id.articleHitRateImage)!!)
        }else{
            Glide.with(context).clear(containerView?.findViewById<ImageView>(R.id.articleHitRateImage)!!)
        }

        // Tapping the row routes to articleUrl only when it is non-empty; otherwise the tap does
        // nothing.
        itemView.setIntervalClickListener {
            if(item.articleUrl.isNullOrEmpty() == false){
                SchemeRouter.route(context,item.articleUrl)
            }
        }

    }
}
