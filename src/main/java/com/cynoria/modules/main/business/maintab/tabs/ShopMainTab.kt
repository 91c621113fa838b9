/*
 * A main tab keyed by a fixed container tag; BaseMainTab.getFragment reuses the fragment under
 * that tag or creates a ShopMainTabFragment. Selection restyles the title and icon and also
 * rewrites the title text.
 */
package com.cynoria.modules.main.business.maintab.tabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.service.model.MainTabSub
import com.cynoria.modules.shop.business.maintab.ShopMainTabFragment

class ShopMainTab(
    parent: MainTabHost,
    tabView: View,
    tabModel: MainTabSub
): BaseMainTab(parent, tabView, tabModel) {

    override fun getContainerTag() = "ShopMainTabContainer"

    override fun getTabName(): String {
        // A null tab_name gives the fixed default; an empty one is used as is.
        return getTabSub()?.tab_name?: "商城"
    }

    override fun createFragment(): ShopMainTabFragment {
        return ShopMainTabFragment()
    }

    override fun setSelected(isSelected: Boolean) {
        val resId = if (isSelected) R.color.c_DA251C else R.color.c_666666
        getRootView().findViewById<TextView>(R.id.mainTabShopTitle).setTextColor(ColorUtils.getColorInt(resId))
        getRootView().findViewById<TextView>(R.id.mainTabShopTitle).paint.isFakeBoldText = isSelected
        val iconId = if (isSelected) R.mipmap.main_tab_shop_selected else R.mipmap.main_tab_shop
        getRootView().findViewById<ImageView>(R.id.mainTabShopIcon).setImageResource(iconId)
        // The title text is reset on every selection change, so it always shows getTabName, either
        // the tab data's name or the default, whatever was set on it before.
        getRootView().findViewById<TextView>(R.id.mainTabShopTitle).text = getTabName()
    }
}
