/*
 * ReceiveAddressPresenter drives the page: it is built in initAfterCreate with fromSource and a
 * pick callback, attached to this view, started on every onResume and released in onDestroy. Its
 * rows come back through showAddressList into the single adapter the RecyclerView holds.
 */
package com.cynoria.modules.shop.business.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.address.contract.ReceiveAddressPresenter
import com.cynoria.modules.shop.business.address.page.AddReceiveAddressActivity

/**
 * The address list page: loads the addresses on every resume (so a saved one shows on return), adds
 * a new one through AddReceiveAddressActivity ("1" creates), and in pick mode returns the tapped one.
 */
class ReceiveAddressFragment : BaseFragment(), ReceiveAddressView {
    /**
     * Read only once, when the presenter is built in initAfterCreate, so it has to be set before
     * that runs, as ReceiveAddressActivity does in createFragment.
     */
    var fromSource: String? = null
    private var presenter: ReceiveAddressPresenter? = null
    private val adapter = CommonSelfRefreshAdapter()

    override fun getLayoutId() = R.layout.receive_address_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        contentView.findViewById<TextView>(R.id.commonTopCount).text = "收货地址"
        contentView.findViewById<View>(R.id.commonBottomLine).setBackgroundColor(ColorUtils.getColorInt(R.color.c_EEEEEE))
        contentView.findViewById<View>(R.id.commonTopClose).setIntervalClickListener { activity?.finish() }
        contentView.findViewById<RecyclerView>(R.id.receiveAddressList).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        contentView.findViewById<View>(R.id.receiveAddressAdd).setIntervalClickListener {
            AddReceiveAddressActivity.launch(it.context, "1")
        }
        // The callback hands the chosen address back to the caller under RESULT_SELECTED and
        // closes the page; when the fragment has no activity any more it does nothing.
        presenter = ReceiveAddressPresenter(fromSource) { info ->
            activity?.run {
                setResult(ReceiveAddressActivity.RESULT_SELECTED, Intent().putExtra(ReceiveAddressActivity.EXTRA_SELECTED, info))
                finish()
            }
        }.also { it.attachView(this) }
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
    }

    override fun showAddressList(list: List<Any>?) {
        if (isUnSafeState()) return
        // A null list is shown as empty, which clears any rows shown before.
        adapter.setDataList(list ?: emptyList<Any>())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
