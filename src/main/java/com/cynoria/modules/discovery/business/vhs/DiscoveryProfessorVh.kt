/*
 * Fills one expert row from the presenter's itemData and wires its click, and does nothing when
 * the presenter or its itemData is null. The avatar, name and badge icon are copied straight
 * across. The streak label, hit-rate label and rate group are each set to VISIBLE or GONE on every
 * bind, so a recycled row does not keep the previous row's visibility. The description falls back
 * through three sources. A click opens the expert's profile and reports an analytics event.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.font.FontManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.discovery_professor_item_layout.*

class DiscoveryProfessorVh(val context: Context, parent: ViewGroup) :
    BaseVh<DiscoveryProfessorPresenter>(context, parent, R.layout.discovery_professor_item_layout) {
    override fun onBind(data: DiscoveryProfessorPresenter?, position: Int) {
        data?.itemData?.let { itemData ->
            professorAvatar.loadAvatar(itemData.avatar?.url)
            professorName.text = itemData.nickName
            professorListBottom.setImageURI(itemData.bottomIcon)

            // A null or non-numeric hitHighNum parses as 0, which hides the streak label.
            val hitHighNum = StringUtils.parseIntOrDefault(itemData.hitHighNum, 0)
            if (hitHighNum >= 2) {
                professorLianView.visibility = View.VISIBLE
                // Exactly 2 shows a fixed label. A value of 5 shows the raw string "5" followed by
                // the other suffix.
                if (hitHighNum == 2) {
                    professorLianView.text = "连中"
                } else {
                    professorLianView.text = itemData.hitHighNum + "连红"
                }
            } else {
                professorLianView.visibility = View.GONE
            }

            if (itemData.hitRateDesc.isNullOrEmpty()) {
                professorRedView.visibility = View.GONE
            } else {
                professorRedView.visibility = View.VISIBLE
                professorRedView.text = itemData.hitRateDesc
            }

            professorRateValue.setTypeface(FontManager.fontHolder.font.typeface)

            // toIntOrNull rejects decimals, so a hitRate of "85.5" hides the group just like null
            // or empty does.
            if (itemData.hitRate.isNullOrEmpty() || itemData.hitRate!!.toIntOrNull() == null) {
                professorRateGroup.visibility = View.GONE
            } else {
                // A rate of "0" is also hidden, while "85" displays as "85%".
                if (itemData.hitRate!!.toInt() != 0) {
                    professorRateGroup.visibility = View.VISIBLE
                    professorRateValue.text = itemData.hitRate + "%"
                } else {
                    professorRateGroup.visibility = View.GONE
                }
            }

            // userDesc wins when it is non-empty, customDesc comes next, and otherwise a label is
            // built around joinDays.
            professorDesc.text =
                if (itemData.userDesc.isNullOrEmpty().not()) {
                    itemData.userDesc
                } else if (itemData.customDesc.isNullOrEmpty().not()) {
                    itemData.customDesc
                } else {
                    "加入" + itemData.joinDays + "天"
                }

            itemView.setIntervalClickListener {
                UserProfileNavigator.openProfile(context, itemData.id)
                val map = HashMap<String, String>()
                // When no sortName is set, the report uses a fixed default label.
                map["filter_type"] = data.sortName ?: "默认"
                map["expert_id"] = itemData.id ?: ""
                map["expert_name"] = itemData.nickName ?: ""
                // Positions are reported 1-based, so adapter position 0 is sent as "1". The value
                // is the one captured at bind time.
                map["position"] = (position + 1).toString()
                AnalyticsReporter.reportAnnotatedEvent(
                    "vzhan_oversea_click_expert_list",
                    map
                )
            }
        }
    }
}
