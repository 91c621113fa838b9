/*
 * Inflates the layout, connects the list to one adapter and fills it once from the helper's stored
 * response. It sends no request itself, so the rows are what the last probe stored, and the list
 * is empty if that probe failed or none ran.
 */
package com.cynoria.modules.match.business.group.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.vh.GroupRecordItemPresenter
import com.cynoria.modules.match.navigation.MatchNavigator

/**
 * The group rooms the user viewed, as [GroupViewRecordHelper] last read them; tapping one other
 * than the room [groupId] the dialog was opened from opens that room.
 */
class GroupViewRecordDialog(context: Context, private val groupId: String?) : Dialog(context) {

    private val adapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_view_record_dialog)
        val list = findViewById<RecyclerView>(R.id.groupViewRecordList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        findViewById<View>(R.id.groupViewRecordClose).setOnClickListener { dismiss() }
        // The title and the rows come from the same response, so a null response gives an empty
        // title and no rows.
        val response = GroupViewRecordHelper.instance.response
        findViewById<TextView>(R.id.groupViewRecordTitle).text = response?.content
        adapter.setDataList(response?.list.orEmpty().map { model ->
            GroupRecordItemPresenter(model) { id ->
                dismiss()
                // The dialog closes before any navigation, and choosing the room it was opened
                // from only closes it, so that room's page is not opened a second time.
                if (id != groupId) {
                    MatchNavigator.openGroupDetail(context, id)
                }
            }
        })
    }
}
