/*
 * Binds a title row that shows one hit badge image for each match in the presenter's list that has
 * one, loading each through Glide into personDetailVoteHitImageLayout.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.person_detail_page_vote_title_layout.*

class PersonVoteTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<PersonVoteTitlePresenter>(
    context,
    parent,
    R.layout.person_detail_page_vote_title_layout
) {

    override fun onBind(item: PersonVoteTitlePresenter?, position: Int) {
        // Badges from the previous bind are cleared first, so a null item or list leaves the row
        // empty and badges never accumulate.
        personDetailVoteHitImageLayout.removeAllViews()
        item ?: return
        val list = item.itemData
        if (list != null) {
            for (matchModel in list) {
                val imgHitTag = matchModel.predict?.hitImg?.url

                // Matches without a hit image URL add nothing, so the row can hold fewer badges
                // than the list has matches.
                if (!imgHitTag.isNullOrEmpty()) {

                    // Each badge is 44x32 dp with 6 dp side padding, leaving a 32x32 dp area for
                    // the image.
                    val sepHit = LinearLayout.LayoutParams(DpiUtil.dp2px(44f), DpiUtil.dp2px(32f))
                    val hitImg = ImageView(context)
                    hitImg.setPadding(DpiUtil.dp2px(6f), 0, DpiUtil.dp2px(6f), 0)
                    hitImg.layoutParams = sepHit
                    hitImg.also {
                        Glide.with(context)
                            .load(imgHitTag)
                            .into(it)
                    }
                    personDetailVoteHitImageLayout.addView(hitImg)
                }
            }
        }
    }
}
