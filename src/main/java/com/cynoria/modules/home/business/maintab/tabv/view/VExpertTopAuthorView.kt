/*
 * Shows one author card with the name, avatar, an article count badge, a tag holding the wall
 * value, a follow button and an icon for the first entry. setViewData fills all of it and wires
 * the follow button. Clicks on that button go through UserFollowManager, whose callback writes the
 * returned status back into the model and repaints the button through setFollowStatue.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.tag.VTagView
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UserFollowManager

class VExpertTopAuthorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_expert_top_author_layout, this)
    }


    /**
     * Maps the current state to the state requested on click: 1 becomes 0, and any other value,
     * null included, becomes 1.
     */
    private fun Int?.transFormFollowState(): Int {
        return if (this == 1) {
            // 1=已关注,其余的为没关注
            0
        } else {
            1
        }
    }

    /**
     * Only 0 gets the white follow text; every other value, null included, shows the grey followed
     * text.
     */
    fun setFollowStatue(followState: Int?) {
        if (followState == 0) {
            findViewById<TextView>(R.id.vExpertTopAuthorFocus).text = "+关注"
            findViewById<TextView>(R.id.vExpertTopAuthorFocus).setTextColor(Color.WHITE)
        } else {
            findViewById<TextView>(R.id.vExpertTopAuthorFocus).text = "已关注"
            findViewById<TextView>(R.id.vExpertTopAuthorFocus).setTextColor(Color.parseColor("#8b8b8b"))
        }
    }


    fun setViewData(isFirst: Boolean, info: ProfessorWallUserModel) {

        findViewById<TextView>(R.id.vExpertTopAuthorName).text = info.userInfo?.nickname
        findViewById<WebImageView>(R.id.vExpertTopAuthorAvatar).loadAvatar(info.userInfo?.avatarUrl?.url)
        val count = info.userInfo?.articleCount
        // A null, zero or negative count hides the badge, so 0 shows nothing rather than "0".
        if ((count ?: 0) > 0) {
            findViewById<TextView>(R.id.vExpertTopAuthorNum).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vExpertTopAuthorNum).text = count.toString()
        } else {
            findViewById<TextView>(R.id.vExpertTopAuthorNum).visibility = View.GONE
        }

        findViewById<VTagView>(R.id.vExpertTopAuthorContentTag).setText(info.wallValue)
        findViewById<VTagView>(R.id.vExpertTopAuthorContentTag).setTagType(2)

        // A missing user or state counts as 0, the unfollowed look.
        val followState = info.userInfo?.followState ?: 0

        setFollowStatue(followState)
        findViewById<TextView>(R.id.vExpertTopAuthorFocus).setIntervalClickListener {
            // The target is read from the model at click time, so after a callback stores status 1
            // the next click asks for 0.
            UserFollowManager.getInstance()
                .changeFollowState(
                    info.userInfo?.uid,
                    info.userInfo?.followState.transFormFollowState(),
                    object : ResultCallback {
                        override fun onResult(isSuccess: Boolean, followStatus: Int?) {
                            // Storing the status keeps the model in step with the button for the
                            // next toggle.
                            info.userInfo?.followState = followStatus
                            setFollowStatue(followStatus)
                        }
                    }
                )
        }

        // Only the card built with isFirst shows this icon.
        findViewById<ImageView>(R.id.vExpertHuanggIcon).visibility =
            if (isFirst) View.VISIBLE else View.GONE

    }
}
