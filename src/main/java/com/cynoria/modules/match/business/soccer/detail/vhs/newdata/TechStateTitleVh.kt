/*
 * Holds the technical-state header row; its layout is static and binding ignores the data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class TechStateTitleVh(val context: Context,parent: ViewGroup) : BaseVh<TechStateTitleData>(context,parent, R.layout.tech_state_title_vh_layout) {
    override fun onBind(data: TechStateTitleData?, position: Int) {

    }
}
