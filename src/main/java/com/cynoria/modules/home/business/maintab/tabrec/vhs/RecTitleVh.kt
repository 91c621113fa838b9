/*
 * Binds a RecTitlePresenter's ListPageState into new_rec_title_item_layout and reuses its fields
 * for display. lastArticleId and cursor become the title and label text, pageIndex and totalCount
 * hold resource IDs for backgrounds, and hasMore toggles the divider line.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class RecTitleVh(val context: Context, parent: ViewGroup) : BaseVh<RecTitlePresenter>(
    context,
    parent,
    R.layout.new_rec_title_item_layout
) {
    override fun onBind(item: RecTitlePresenter?, position: Int) {
        // A null presenter or null item data skips every step and leaves the views as they were.
        item?.let { presenter ->
            presenter.itemData?.run {
                containerView!!.findViewById<TextView>(R.id.rec_title_tv).text = this.lastArticleId
                containerView!!.findViewById<TextView>(R.id.rec_title_label_tv).text = this.cursor
                // Zero means no resource, so the current background is kept; any other pageIndex
                // is passed as a drawable resource ID.
                if (this.pageIndex != 0)
                    containerView!!.findViewById<LinearLayout>(R.id.rec_title_lin)
                        .setBackgroundResource(this.pageIndex)
                // A nonzero totalCount is resolved as a color resource through ContextCompat,
                // using the rec_title_lin view's context.
                if (this.totalCount != 0)
                    containerView!!.findViewById<LinearLayout>(R.id.rec_title_frm).setBackgroundColor(
                        ContextCompat.getColor(
                            containerView!!.findViewById<LinearLayout>(R.id.rec_title_lin)
                                .context,
                            this.totalCount
                        )
                    )
                // Both branches set visibility, so the line always follows hasMore.
                if (this.hasMore) containerView!!.findViewById<View>(R.id.line).visibility =
                    View.VISIBLE
                else containerView!!.findViewById<View>(R.id.line).visibility = View.GONE
            }
        }
    }
}
