/*
 * On every scroll callback, reads the first visible position, looks up its presenter in the
 * adapter and writes that match's start day into the title. Nothing is cached, so the title always
 * follows the current first row.
 */
package com.cynoria.modules.match.business.hot.datastruct

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.match.business.hot.vh.HotMatchItemPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the floating title above the hot list (R.id.hotMatchFloatTitle in [contentView]) on the
 * day of the first visible match while the list scrolls.
 */
class HotMatchFloatHandler(
    private val contentView: View,
    private val adapter: BaseSelfRefreshAdapter
) : RecyclerView.OnScrollListener() {

    /**
     * Locale.CHINA gives Chinese weekday names, such as 星期一.
     */
    private val dayFormat = SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        // An empty list gives -1, and the adapter may be shorter than the layout's position; both
        // leave the title as it was.
        if (first < 0 || first >= adapter.itemCount) return
        val presenter = adapter.getItem(first) as? HotMatchItemPresenter ?: return
        // Date reads start_time as epoch milliseconds; a row of another type or without a start
        // time keeps the previous title.
        val startTime = presenter.itemData?.start_time ?: return
        contentView.findViewById<TextView>(R.id.hotMatchFloatTitle)?.text = dayFormat.format(Date(startTime))
    }
}
