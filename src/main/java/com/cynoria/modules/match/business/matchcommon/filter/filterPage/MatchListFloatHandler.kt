/*
 * Shows or hides a floating header as a list scrolls. On each scroll it reads the first visible
 * row. While the hidden flag is true, it fills the title from the holder, rewires the back and
 * close buttons, and shows the header only when that row is not an ad and its top has reached the
 * list's top. Either button sets the flag to false and hides the header. Nothing in this class
 * sets the flag true again, so later scrolls keep the header gone.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseRvAdapter
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.list.vhs.SoccerListHolder

class MatchListFloatHandler(
        private val container: View,
        private val backButton: TextView,
        private val closeButton: ImageView,
        private val title: TextView,
        private val adapter: BaseRvAdapter<*>?,
        private val listener: SelectionListener?,
        private val holder: SoccerListHolder? = null,
        private val basketball: Boolean,
        private var hidden: Boolean = false
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Any other layout manager, a missing adapter or item, or a row not yet laid out returns
        // early and leaves the header as it was.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val item = adapter?.getItem(first) ?: return
        val firstView = layoutManager.findViewByPosition(first) ?: return

        if (hidden) {
            container.translationY = 0f
            // Example: a match row whose top sits at y = -12 after scrolling counts as sticky; a
            // row at y = 5, or any ad row, does not.
            val isSticky = (item !is CommonAdPresenter) && (firstView.y <= 0)
            title.text = holder?.getFloatTitle()
            // Both click listeners are set again on every scroll event while the flag is true,
            // each replacing the one before.
            closeButton.setIntervalClickListener {
                hidden = false
                holder?.onFloatClosed()
                container.visibility = View.GONE
            }
            backButton.setIntervalClickListener {
                hidden = false
                listener?.onSelectionChanged()
                holder?.onFloatClosed()
                container.visibility = View.GONE
            }

            // The close button is hidden when the filter setting is 1.
            val visible = if (basketball) {
                // A missing setting compares as not equal to 1, so the close button shows when no
                // setting is loaded.
                MatchSettingManager.instanceLazy.basketSetting?.filterModel != 1
            } else {
                MatchSettingManager.instanceLazy.matchSetting?.displayFilterType != 1
            }

            closeButton.visibility = if (visible) View.VISIBLE else View.GONE
            container.visibility = if (isSticky) View.VISIBLE else View.GONE
        } else {
            container.visibility = View.GONE
        }
    }

}
