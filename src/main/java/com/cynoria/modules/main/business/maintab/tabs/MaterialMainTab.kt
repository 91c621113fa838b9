/*
 * A main tab keyed by a fixed container tag; BaseMainTab.getFragment creates a
 * NewDataMaterialFragment only when that tag is unused. Only its icon reflects selection.
 */
package com.cynoria.modules.main.business.maintab.tabs

import android.view.View
import android.widget.ImageView
import com.cynoria.modules.R
import com.cynoria.modules.data.business.pages.NewDataMaterialFragment
import com.cynoria.modules.main.business.maintab.contract.MainTabHost
import com.cynoria.modules.main.service.model.MainTabSub

class MaterialMainTab(
    parent: MainTabHost,
    tabView: View,
    tabModel: MainTabSub
): BaseMainTab(parent, tabView, tabModel) {

    override fun getContainerTag() = "MaterialMainTabContainer"

    override fun getTabName(): String {
        return getTabSub()?.tab_name?: "资料库"
    }

    override fun createFragment(): NewDataMaterialFragment {
        return NewDataMaterialFragment()
    }

    override fun setSelected(isSelected: Boolean) {
        // Unlike the other tabs, there is no title lookup here; only the icon resource switches.
        val iconId = if (isSelected) R.mipmap.main_tab_material_selected else R.mipmap.main_tab_material
        getRootView().findViewById<ImageView>(R.id.mainTabMaterialIcon).setImageResource(iconId)
    }
}
