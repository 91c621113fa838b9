/*
 * Rebuilds a vertical list of pre-match odds views on each bind: a title row, then one view per
 * odds block of the chosen book. Only entries whose book_id equals selectedIndex are used. Each
 * entry adds its eu, as and tl blocks in that order and skips the null ones, passing that block's
 * jump URL with the shared sportId and reverse flag.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.NewDataMatchPreOddView

@SuppressLint("ViewConstructor")
class PreMatchOddVh(
    @SuppressLint("StaticFieldLeak") val context: Context,
    parent: ViewGroup
) : BaseVh<PreMatchOddPresenter>(context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {
    override fun onBind(data: PreMatchOddPresenter?, position: Int) {

        // Cleared first because a recycled holder keeps the views from its last bind, which would
        // otherwise pile up.
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)?.removeAllViews()
        containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)?.addView(LayoutInflater.from(context).inflate(R.layout.pre_match_odd_title, null))
        // Example: one entry with eu_info and tl_info and another with only as_info give the title
        // plus three odds views. Null data leaves only the title.
        data?.dataList?.filter { it.book_id == data.selectedIndex }?.forEach { it ->
            if (it.eu_info != null) {
                NewDataMatchPreOddView(context, it.eu_jump_url, it.eu_info, data.sportId, data.reverse).also {
                    containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)?.addView(it)
                }
            }
            if (it.as_info != null) {
                NewDataMatchPreOddView(context, it.as_jump_url, it.as_info, data.sportId, data.reverse).also {
                    containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)?.addView(it)
                }
            }
            if (it.tl_info != null) {
                NewDataMatchPreOddView(context, it.tl_jump_url, it.tl_info, data.sportId, data.reverse).also {
                    containerView?.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)?.addView(it)
                }
            }
        }
    }
}
