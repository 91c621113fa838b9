/*
 * Binds one rating row by copying typeName and typeValue from the presenter's itemData into the
 * title and value views.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.lineup_rating_item_vh_layout.*

class LineupRatingItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineupRatingItemPresenter>(context, parent, R.layout.lineup_rating_item_vh_layout) {

    override fun onBind(t: LineupRatingItemPresenter?, index: Int) {
        // A null presenter or itemData skips the bind, so the previous texts stay in place.
        if (t != null) {
            t.itemData?.apply {
                ratingTitle.text = this.typeName
                ratingValue.text = this.typeValue
            }
        }
    }
}
