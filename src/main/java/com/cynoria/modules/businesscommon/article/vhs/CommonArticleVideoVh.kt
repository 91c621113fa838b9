/*
 * Binds one video article card from a presenter that holds the item data and the current playback
 * position. `onBind` fills every area of the card in turn: author, liked-by avatars, extra info,
 * video, share, comment and like. `onBindArea` applies partial updates from integer payloads
 * without a full rebind. `VideoProgressListener` writes each progress tick back into the
 * presenter, so the next bind starts the video from the stored position.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.business.video.PlayProgressListener
import kotlinx.android.synthetic.main.common_article_item_card_video.*

class CommonArticleVideoVh(val context: Context, parent: ViewGroup) : CommonArticleBaseVh<CommonArticleVideoPresenter>(
  context, parent, R.layout.common_article_item_card_video) {

  private val mAuthorTagBg = GradientDrawable().apply {
    setColor(ContextCompat.getColor(context, R.color.c_FF1C00_6))
    cornerRadius = DpiUtil.dp2px(7.5f).toFloat()
  }

  private fun bindAuthor(presenter: CommonArticleVideoPresenter?, data: CommonArticleModel?,
      position: Int) {
    val author = data?.author
    // A single lambda is shared by the avatar, name, level, streak and state views, so tapping any
    // of them opens the same author profile.
    val personJump: (View) -> Unit = {
      UserProfileNavigator.openProfile(itemView.context, author?.id)
    }
    authorAvatar.setIntervalClickListener(personJump)
    authorName.setIntervalClickListener(personJump)
    authorLevel.setIntervalClickListener(personJump)
    authorName.setIntervalClickListener(personJump)
    seriesWin.setIntervalClickListener(personJump)
    lastestState.setIntervalClickListener(personJump)

    authorAvatar.loadAvatar(author?.avatar?.mimgUrl)
    authorName.text = author?.nickName
    authorBottomImg.setImageURI(author?.bottomIcon)
    // A non-null level shows the level view; a null author or level hides it.
    author?.level?.let {
      authorLevel.visibility = View.VISIBLE
      authorLevel.setLevel(it)
    } ?: let {
      authorLevel.visibility = View.GONE
    }
    // An unparsable or missing value falls back to 0, and only counts above 3 produce a streak
    // tag, e.g. "5" gives "5连红" while "3" gives null.
    val hitHighNum = StringUtils.parseIntOrDefault(author?.hitHighNum, 0)
    val seriesStr = if (hitHighNum > 3) {
      "${hitHighNum}连红"
    } else null
    seriesWin.setTextOrHide(seriesStr)
    // The background is applied only when the view stayed visible after its text was set.
    if (seriesWin.visibility == View.VISIBLE) {
      seriesWin.background = getSeriesTag()
    }

    val hitRate = StringUtils.parseIntOrDefault(author?.hitRate, 0)
    // Above 60, e.g. 75, the ratio frame shows "75%" and the follow button is bound with a null
    // presenter; at 60 or below it gets the real presenter.
    if (hitRate > 60) {
      ratioFrame.visibility = View.VISIBLE
      ratioNum.text = "${hitRate}%"
      lastestState.background = getLatestTag()
      lastestState.setTextOrHide(author?.hitRateDesc)
      bindFollowBt(followBt, null, position)
    } else {
      ratioFrame.visibility = View.GONE
      lastestState.visibility = View.GONE
      bindFollowBt(followBt, presenter, position)
    }

    // The user description takes the place of the streak and state tags, showing only when neither
    // is visible.
    val showState = seriesWin.visibility == View.VISIBLE || lastestState.visibility == View.VISIBLE
    userDesc.text = author?.userDesc
    userDesc.visibility = if (!showState) View.VISIBLE else View.GONE
  }

  private fun bindVideo(presenter: CommonArticleVideoPresenter?,
      data: CommonArticleModel?, position: Int) {
    // Plays the first video entry, starting from the presenter's saved position or 0, with an
    // empty scene tag when there is no presenter.
    videoFrame.bindVideo(data?.videoInfo?.getOrNull(0), presenter?.position ?: 0L,
      presenter?.videoSceneTag ?: "")
    videoFrame.setProgressListener(VideoProgressListener(presenter))

  }

  // With a null presenter, progress ticks are dropped and nothing is saved.
  class VideoProgressListener(private val presenter: CommonArticleVideoPresenter?) : PlayProgressListener {
    override fun onProgress(currentPosition: Long) {
      presenter?.position = currentPosition
    }
  }

  override fun onDestroy() {
    videoFrame?.resume()
    super.onDestroy()
  }

  override fun onViewRecycled() {
    videoFrame.resume()
    super.onViewRecycled()
  }

  override fun onBind(presenter: CommonArticleVideoPresenter?, position: Int) {
    val data = presenter?.itemData
    // Tapping anywhere else on the card opens the article page.
    itemView.setIntervalClickListener {
      ArticleNavigator.openArticle(it.context, data?.articleUrl)
    }
    bindAuthor(presenter, data, position)
    bindLikeUserList(userAvatarList, presenter, position)
    bindInfoExtra(infoExtra, presenter, data, position)
    bindVideo(presenter, data, position)
    bindActionShare(actionShare, presenter, position)
    bindActionComment(actionComment, presenter, position)
    bindActionLike(likeFrame, actionLike, likeAnim, presenter, position)
  }

  override fun onBindArea(presenter: CommonArticleVideoPresenter?, position: Int,
      playoads: MutableList<Any>?) {
    // payload codes: 103 rebinds share, 101 pauses the video, 102 resumes it
    playoads?.takeIf {
      it.isNotEmpty()
    }?.forEach {
      // Payload values other than these three are ignored, and a null or empty list changes
      // nothing.
      if (it == 103) {
        bindActionShare(actionShare, presenter, position, true)
      } else if (it == 101) {
        videoFrame.pause()
      } else if (it == 102) {
        videoFrame.resume()
      }
    }
  }
}
