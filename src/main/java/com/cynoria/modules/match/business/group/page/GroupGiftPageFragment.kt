package com.cynoria.modules.match.business.group.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.match.business.group.model.GiftConfigModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * One page (up to ten gifts, five a row) of GiftBottomPop's gift pager. A tapped gift is posted on "gift_selected"
 * (GiftItemVh); every page hears it and marks that gift as the picked one.
 */
class GroupGiftPageFragment : Fragment() {
    private var gifts: List<GiftConfigModel> = emptyList()
    private var selectedId: String? = null
    private val adapter = CommonSelfRefreshAdapter()

    fun setGiftList(list: List<GiftConfigModel>) {
        gifts = list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 5)
            adapter = this@GroupGiftPageFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setDataList(gifts.map { GiftItemWrapper(it) { selectedId } })
        LiveEventBus.get("gift_selected", GiftConfigModel::class.java).observe(viewLifecycleOwner) {
            selectedId = it?.id
            adapter.notifyDataSetChanged()
        }
    }
}
