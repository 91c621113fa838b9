/*
 * Binds one group chat message row by reading the item data from a GroupArticleMessagePresenter
 * and showing the image, text or article layout according to message_type. Each branch sets the
 * visibility of the sibling content views itself, because rows are reused and a previous binding
 * may have left another layout showing. The presenter's groupInfo supplies the group master's uid
 * and tags and the group id for reports. Its clickAvatar and clickPayArticle callbacks receive the
 * avatar and purchase taps. Long presses on images and text open a small report popup through
 * showReportWindow, and genImageHeight sizes image rows before Glide loads them.
 */
package com.cynoria.modules.match.business.group.vh

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.common.util.DateUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.input.EmojiManager
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel
import com.cynoria.modules.match.business.group.page.DisplayGroupImgPage
import com.cynoria.modules.mine.service.UserLoginManager

class GroupChatMessageItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupArticleMessagePresenter>(context, parent, R.layout.group_chat_item_vh_layout) {
    /**
     * Scales the image to a 150dp-wide box and caps the height at 200dp, all in integer pixels.
     * For example, at a density where dp2px(150f) is 300 and dp2px(200f) is 400, a 600x400 image
     * gives 300*400/600 = 200, which is kept. A 300x600 image gives 600, which is capped to 400.
     */
    private fun genImageHeight(width: Int?, height: Int?): Int {
        // A missing size or a zero width returns 0, so the image view is laid out with zero
        // height; the zero check also keeps the division below from failing.
        return if (width != null && height != null && width != 0) {
            val genHeight = (DpiUtil.dp2px(150f) * height) / width
            if (genHeight > DpiUtil.dp2px(200f)) {
                DpiUtil.dp2px(200f)
            } else {
                genHeight
            }
        } else {
            0
        }
    }

    /**
     * Callers pass the sender's uid as id, and isText tells the report page whether content holds
     * message text or an image path.
     */
    private fun showReportWindow(view: View, groupId: String?, id: String?, isText: Boolean, content: String?) {
        val context = view.context
        val location = IntArray(2)
        // getLocationOnScreen fills [x, y]; only y is used, so the popup lines up with the top of
        // the row on screen.
        view.getLocationOnScreen(location)

        val messagePopup = PopupWindow(context)
        val contentView = LayoutInflater.from(context).inflate(R.layout.message_report_window_layout, null)
        val btnVisible = contentView.findViewById<ImageView>(R.id.messageReportBtn)
        // The report button dismisses the popup before opening the report page, so the popup does
        // not stay on screen behind it; 1000 is passed as the click interval.
        btnVisible.setIntervalClickListener(1000) {
            messagePopup.dismiss()
            CommonReportActivity.launcher.launch(context, 5, groupId, id, isText, content)
        }
        // The horizontal position is a fixed 100dp from the left edge of the screen, whatever the
        // row's own x position.
        val offsetX = DpiUtil.dp2px(100f)

        messagePopup.contentView = contentView
        messagePopup.width = DpiUtil.dp2px(50f)
        messagePopup.height = DpiUtil.dp2px(30f)
        // A transparent background drawable is set together with outside-touchable and focusable,
        // so a touch outside the 50x30dp popup can close it.
        messagePopup.setBackgroundDrawable(ColorDrawable(0))
        messagePopup.isOutsideTouchable = true
        messagePopup.isTouchable = true
        messagePopup.isFocusable = true

        // NO_GRAVITY makes the x and y values absolute screen coordinates rather than offsets from
        // an edge.
        messagePopup.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, location[1])
    }

    // 聊天类型 image（图片） text（文字） new_article（文章消息）
    @SuppressLint("SetTextI18n")
    override fun onBind(data: GroupArticleMessagePresenter?, position: Int) {
        // A null presenter or null item data leaves the row exactly as the previous binding left
        // it.
        val presenter = data ?: return
        val itemData = presenter.getItemData() ?: return
        val timeString = presenter.showTime

        // The time header is shown only when the presenter supplies a non-empty showTime string,
        // so rows without one collapse the header.
        if (!timeString.isNullOrEmpty()) {
            findViewById<TextView>(R.id.groupPublishTimeView).isVisible = true
            findViewById<TextView>(R.id.groupPublishTimeView).text = timeString
        } else {
            findViewById<TextView>(R.id.groupPublishTimeView).isVisible = false
        }

        // 设置头像
        val avatarView = findViewById<WebImageView>(R.id.chatUserAvatar)
        avatarView.loadAvatar(itemData.user_info?.avatar?.url)
        findViewById<View>(R.id.chatUserAvatar).setIntervalClickListener(1000) {
            // When requireLogin() returns true the tap ends here, and clickAvatar is not called.
            if (UserLoginManager.getInstanceHolder().requireLogin()) {
                return@setIntervalClickListener
            }

            itemData.user_info?.let {
                presenter.clickAvatar.invoke(it)
            }
        }

        findViewById<TextView>(R.id.chatUserName).text = itemData.user_info?.nick_name

        // 设置标签：群主 群主标签
        val uid = presenter.groupInfo?.gMInfo?.uid
        // Kotlin's == treats two nulls as equal, so a missing master uid together with a missing
        // sender uid also takes this master branch.
        if (uid == itemData.user_info?.uid) {
            findViewById<TextView>(R.id.chatMasterFlag).isVisible = true
            findViewById<com.cynoria.core.view.flowlayout.TagFlowLayout>(R.id.chatMasterTagLayout).isVisible = true
            // Old tag views are cleared before the new tags are filled in, so tags from a
            // previously bound master row are not kept; an empty tag list leaves the layout
            // visible but empty.
            findViewById<com.cynoria.core.view.flowlayout.TagFlowLayout>(R.id.chatMasterTagLayout).removeAllViews()
            val tagList = presenter.groupInfo?.gMInfo?.tag1
            if (!tagList.isNullOrEmpty()) {
                findViewById<com.cynoria.core.view.flowlayout.TagFlowLayout>(R.id.chatMasterTagLayout).adapter = object : com.cynoria.core.view.flowlayout.TagAdapter<GroupMasterTagModel>(tagList) {
                    override fun getView(parent: com.cynoria.core.view.flowlayout.FlowLayout?, position: Int, t: GroupMasterTagModel?): View {
                        val tagView = LayoutInflater.from(context).inflate(R.layout.group_author_tag_layout, null)
                        val tagTextView = tagView.findViewById<ShapeTextView>(R.id.groupDetailTag)
                        tagTextView.text = t?.text
                        // The tag colors come straight from the model strings and go through
                        // Color.parseColor; a color that is missing or not in a format it
                        // accepts, such as "#RRGGBB", is left unset.
                        ColorUtils.parseColorOrNull(t?.fontColor)?.let { tagTextView.setTextColor(it) }
                        ColorUtils.parseColorOrNull(t?.backColor)?.let { tagTextView.setGradBackgroundColor(it) }
                        ColorUtils.parseColorOrNull(t?.bordColor)?.let { tagTextView.setStrokeTvColor(it) }
                        return tagView
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.chatMasterFlag).isVisible = false
            findViewById<com.cynoria.core.view.flowlayout.TagFlowLayout>(R.id.chatMasterTagLayout).isVisible = false
        }

        // 根据业务身份与消息类型区分聊天内容
        when (itemData.message_type) {
            "image" -> {
                // 图片资源
                findViewById<TextView>(R.id.chatMessageTextView).isVisible = false
                findViewById<ImageView>(R.id.chatMessageImageView).isVisible = true
                findViewById<View>(R.id.chatMessageArticleView).isVisible = false
                findViewById<LinearLayout>(R.id.chatMessageBmView).isVisible = false

                val url = itemData.content?.image?.thumb
                val width = itemData.content?.image?.width
                val height = itemData.content?.image?.height

                // The height is applied to the layout params before Glide loads the image, so the
                // row already has its final size while the image loads.
                val imageHeight = genImageHeight(width, height)
                findViewById<ImageView>(R.id.chatMessageImageView).apply {
                    val layoutParams = this.layoutParams
                    layoutParams.height = imageHeight
                    this.layoutParams = layoutParams
                }

                val imageView = findViewById<ImageView>(R.id.chatMessageImageView)
                val format = itemData.content?.image?.format
                // Only a format of exactly "gif" goes through asGif with the placeholder; every
                // other format, including null, loads as a still image with the same 5dp rounded
                // corners.
                if (format == "gif") {
                    Glide.with(context).asGif().load(url).placeholder(R.mipmap.group_chat_img_holder)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(5f)))).into(imageView)
                } else {
                    Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(5f))))
                        .into(imageView)
                }

                // The long-press report sends the image path as content and isText = false.
                imageView.setOnLongClickListener {
                    showReportWindow(
                        itemView,
                        presenter.groupInfo?.groupInfo?.groupId,
                        itemData.user_info?.uid,
                        false,
                        itemData.content?.image?.path
                    )
                    // Returning true consumes the long press, so the tap listener below does not
                    // also open the image page.
                    return@setOnLongClickListener true
                }

                // The list shows the thumb URL, while a tap opens the full image url in
                // DisplayGroupImgPage.
                imageView.setIntervalClickListener {
                    DisplayGroupImgPage.launcher.launch(context, itemData.content?.image?.url)
                }
            }
            "text" -> {
                // 文本资源
                findViewById<TextView>(R.id.chatMessageTextView).isVisible = true
                findViewById<ImageView>(R.id.chatMessageImageView).isVisible = false
                findViewById<View>(R.id.chatMessageArticleView).isVisible = false
                findViewById<LinearLayout>(R.id.chatMessageBmView).isVisible = false

                val chatMsgView = findViewById<TextView>(R.id.chatMessageTextView)
                // EmojiManager turns the raw text into a spannable before it is shown; a null text
                // is passed through to it unchanged.
                chatMsgView.text = EmojiManager.toSpannable(itemData.content?.text)

                // Only message_source "user" checks whether the sender is the logged-in user; any
                // source other than "gm" or "user" gets the white background.
                val bgRes: Int = if (itemData.message_source == "gm") {
                    // 群主：红色背景
                    R.drawable.common_bg_fbe9e8_radius_5
                } else if (itemData.message_source == "user") {
                    // 群成员：白色背景（别人）/橙色背景（我）
                    if (UserLoginManager.getInstanceHolder().isCurrentUser(itemData.user_info?.uid)) {
                        R.drawable.common_bg_fef6e8_radius_5
                    } else {
                        R.drawable.common_bg_white_radius5
                    }
                } else {
                    R.drawable.common_bg_white_radius5
                }

                // The background is set on every text bind, because a reused row may still carry
                // the colour of the previous message.
                chatMsgView.setBackgroundResource(bgRes)

                chatMsgView.setOnLongClickListener {
                    showReportWindow(
                        itemView,
                        presenter.groupInfo?.groupInfo?.groupId,
                        itemData.user_info?.uid,
                        true,
                        itemData.content?.text
                    )
                    return@setOnLongClickListener true
                }
            }
            "new_article" -> {
                // 文章资源
                findViewById<TextView>(R.id.chatMessageTextView).isVisible = false
                findViewById<ImageView>(R.id.chatMessageImageView).isVisible = false
                findViewById<View>(R.id.chatMessageArticleView).isVisible = true
                findViewById<LinearLayout>(R.id.chatMessageBmView).isVisible = false

                // The match header fields are filled only when match_info is present.
                itemData.content?.article_info?.match_info?.let {
                    val matchTime = DateUtils.formatMonthDayTimeFromString(it.match_time)
                    findViewById<TextView>(R.id.messageInMatchTournament).text = it.tournament_name
                    findViewById<TextView>(R.id.messageInMatchDate).text = matchTime
                    findViewById<TextView>(R.id.messageInMatchBuyEnd).text =
                        itemData.content?.article_info?.base_info?.buy_end_time.toString()
                    findViewById<TextView>(R.id.groupMatchPlayingHomeName).text = it.home_team_name
                    findViewById<TextView>(R.id.groupMatchPlayingAwayName).text = it.away_team_name
                }

                // A non-empty title marks the article as free. For example, title "abc" shows the
                // free text view and hides the pay block, while a null or empty title shows the
                // pay block.
                val baseInfo = itemData.content?.article_info?.base_info

                // 设置稿件信息
                val isFreeArticle = !baseInfo?.title.isNullOrEmpty()
                // 免费稿件
                findViewById<TextView>(R.id.inMatchArticleFreeView).text = baseInfo?.title
                // 是否是付费稿件，加载不同格式
                if (isFreeArticle) {
                    // 免费稿件，显示信息，隐藏购买布局
                    findViewById<LinearLayout>(R.id.inMatchArticlePayView).isVisible = false
                    findViewById<TextView>(R.id.inMatchArticleFreeView).isVisible = true
                } else {
                    findViewById<LinearLayout>(R.id.inMatchArticlePayView).isVisible = true
                    // 根据是否过期的背景色区分
                    val endBuy = baseInfo?.is_buy_end == 1
                    // is_buy_end must equal 1 to count as closed; any other value, including null,
                    // is treated as open for sale.
                    if (endBuy) {
                        findViewById<LinearLayout>(R.id.inMatchArticlePayView).setBackgroundResource(R.drawable.common_bg_1ada251c_radius_0_0_5_5)
                    } else {
                        findViewById<LinearLayout>(R.id.inMatchArticlePayView).setBackgroundResource(R.drawable.common_bg_da251c_radius_0_0_5_5)
                    }
                    // 售价与提示语：开放时红底白字，截止后浅粉底深灰字（复用的行两种都要设）
                    val priceColor = ColorUtils.getColorInt(if (endBuy) R.color.c_333333 else R.color.c_white)
                    findViewById<TextView>(R.id.inMatchArticlePrice).setTextColor(priceColor)
                    findViewById<TextView>(R.id.inMatchArticlePriceHint).setTextColor(priceColor)

                    // notice[0]作为文章售价、notice[1]文章购买提示语
                    val articlePrice = baseInfo?.notice?.getOrNull(0)
                    // getOrNull keeps a short or missing notice list from throwing. For example,
                    // notice = ["10"] shows the price "10" and hides the hint.
                    if (!articlePrice.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.inMatchArticlePrice).isVisible = true
                        findViewById<TextView>(R.id.inMatchArticlePrice).text = articlePrice
                    } else {
                        findViewById<TextView>(R.id.inMatchArticlePrice).isVisible = false
                    }
                    // The hint comes from notice[1] and follows the same rule: it is hidden when
                    // that entry is absent or empty.
                    val articlePriceHint = baseInfo?.notice?.getOrNull(1)
                    if (!articlePriceHint.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.inMatchArticlePriceHint).isVisible = true
                        findViewById<TextView>(R.id.inMatchArticlePriceHint).text = articlePriceHint
                    } else {
                        findViewById<TextView>(R.id.inMatchArticlePriceHint).isVisible = false
                    }

                    findViewById<TextView>(R.id.inMatchArticleFreeView).isVisible = false
                    // The pay block is clickable only in this paid branch. The listener captures
                    // the baseInfo from this binding.
                    findViewById<View>(R.id.inMatchArticlePayView).setIntervalClickListener {
                        // Login is required before the sale state is checked, so a logged-out user
                        // never sees the closed toast.
                        if (UserLoginManager.getInstanceHolder().requireLogin()) {
                            return@setIntervalClickListener
                        }

                        // 过期的客户端本地拦截
                        if (baseInfo?.is_buy_end == 1) {
                            // A closed sale shows a toast and never calls clickPayArticle.
                            ArenaToast.toast("已截止购买")
                        } else {
                            presenter.clickPayArticle.invoke(baseInfo)
                        }
                    }
                }
            }
            else -> {
                // Unrecognised message types hide the text, image and article views, so the row
                // shows only the time, avatar, name and master tag parts.
                findViewById<TextView>(R.id.chatMessageTextView).isVisible = false
                findViewById<ImageView>(R.id.chatMessageImageView).isVisible = false
                findViewById<View>(R.id.chatMessageArticleView).isVisible = false

            }
        }
    }
}
