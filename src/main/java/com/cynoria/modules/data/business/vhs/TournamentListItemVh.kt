/*
 * View holder for a tournament row whose onBind loads the logo with Glide, sets the name, and
 * makes the row clickable only when jumpUrl is present. A click does not navigate here but passes
 * the URL to the JumpUrlListener held by TournamentListPresenter.
 */
package com.cynoria.modules.data.business.vhs

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.material_tournament_list_item_layout.*

class TournamentListItemVh(val context:Context, val parent:ViewGroup)
    : BaseVh<TournamentListPresenter>(context, parent, R.layout.material_tournament_list_item_layout) {

    override fun onBind(model: TournamentListPresenter?, position: Int) {
        // With a null presenter nothing is rebound, so the holder keeps the previous bind's logo,
        // name and click listener.
        model?.let {
            val item = model.model
            this.apply {
                val logoView = materialTournamentLogo
                Glide.with(parent.context)
                        .load(item.logoUrl)
                        .into(logoView)
                val titleView = materialTournamentName
                titleView.text = item.tournamentName
                // With an empty jumpUrl any listener set by an earlier bind of this recycled holder
                // is cleared.
                if (!TextUtils.isEmpty(item.jumpUrl)) {
                    materialTournamentRootView.apply {
                        setIntervalClickListener {
                            // The elvis default only satisfies the non-null parameter, since the
                            // check above already rejected a null or empty URL.
                            model.listener.onJumpUrlSelected(item.jumpUrl ?: "")
                        }
                    }
                } else {
                    materialTournamentRootView.setOnClickListener(null)
                }
            }
        }
    }
}
