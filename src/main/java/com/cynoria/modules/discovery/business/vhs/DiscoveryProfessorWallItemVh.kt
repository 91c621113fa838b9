/*
 * Binds one cell of the four-column expert wall, choosing between two modes from wallValue. The
 * sentinel cell shows a fixed icon and label, hides the tag, and routes to the wall's jumpUrl. Any
 * other cell shows the author's avatar, name, wall value and bottom icon, and opens the author's
 * profile. Both modes report the same click event with the wall's tab name and a position. Every
 * cell is then sized to a quarter of the screen width so four cells fit across.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.discovery_professor_wall_item_layout.*

class DiscoveryProfessorWallItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryProfessorWallItemPresenter>(
        context,
        parent,
        R.layout.discovery_professor_wall_item_layout
    ) {
    override fun onBind(data: DiscoveryProfessorWallItemPresenter?, position: Int) {
        data?.itemData?.let { itemData ->
            // "moreProfessor" marks the trailing entry that opens the full expert list
            if (itemData.wallValue == "moreProfessor") {
                professorWallImage.setActualImageResource(R.mipmap.professor_more_icon)
                professorWallName.text = "更多专家"
                // INVISIBLE keeps the tag's space in the layout, whereas GONE would remove it.
                professorWallTag.visibility = View.INVISIBLE
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, data.wall?.jumpUrl)
                    val map = HashMap<String, String>()
                    map["tab_name"] = data.wall?.name ?: ""
                    // The sentinel is always the eighth cell DiscoveryProfessorWallVh builds
                    // (index 7), so its 1-based position is fixed at "8".
                    map["position"] = "8"
                    AnalyticsReporter.reportAnnotatedEvent(
                        "vzhan_oversea_click_expert_wall",
                        map
                    )
                }
            } else {
                // The tag is reset to VISIBLE because this holder may last have been bound as the
                // sentinel, which hid it.
                professorWallTag.visibility = View.VISIBLE
                professorWallImage.loadAvatar(itemData.author?.avatar?.url)
                professorWallName.text = itemData.author?.nickName
                professorWallTag.text = itemData.wallValue
                professorBottomImg.setImageURI(itemData.author?.bottomIcon)
                itemView.setIntervalClickListener {
                    UserProfileNavigator.openProfile(context, itemData.author?.uid)
                    val map = HashMap<String, String>()
                    map["tab_name"] = data.wall?.name ?: ""
                    // Positions are 1-based: the first expert cell is reported as "1".
                    map["position"] = (position + 1).toString()
                    AnalyticsReporter.reportAnnotatedEvent(
                        "vzhan_oversea_click_expert_wall",
                        map
                    )
                }
            }
        }
        val layoutParam =
            discoveryProfessorItemRootView.layoutParams
        // This runs even when data is null, so every cell keeps a quarter of ScreenUtils.getScreenWidth() as its width.
        layoutParam.width = ScreenUtils.getScreenWidth() / 4
    }
}
