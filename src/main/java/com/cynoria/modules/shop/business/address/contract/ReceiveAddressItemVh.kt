/*
 * Fills one address row from its presenter, showing the full address and contact line, choosing
 * the icon from the default flag and wiring two click targets with an interval guard.
 * containerView is asserted non-null.
 */
package com.cynoria.modules.shop.business.address.contract

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.address.page.AddReceiveAddressActivity

class ReceiveAddressItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<ReceiveAddressItemPresenter>(context, parent, R.layout.receive_address_item_vh_layout) {
    override fun onBind(presenter: ReceiveAddressItemPresenter?, position: Int) {
        // Nothing is rebound when the presenter or its data is null, so a recycled view keeps its
        // previous content.
        presenter?.itemData?.let { data ->
            containerView!!.findViewById<TextView>(R.id.addressInfo).text =
                "${data.province} ${data.city} ${data.county} ${data.address}"
            containerView!!.findViewById<TextView>(R.id.addressPhoneOrName).text =
                "${data.name} ${data.tel}"
            // Only an is_default exactly equal to "1" shows the select icon; any other value, null
            // included, shows the unselect icon.
            containerView!!.findViewById<ImageView>(R.id.addressSelect)
                .setImageResource(
                    if (data.is_default == "1") R.mipmap.icon_address_select
                    else R.mipmap.icon_address_unselect
                )
            containerView!!.findViewById<View>(R.id.addressEditImg).setIntervalClickListener {
                AddReceiveAddressActivity.launchWithInfo(it.context, "2", data)
            }
            containerView!!.findViewById<View>(R.id.addressItemLayout).setIntervalClickListener {
                // When fromSource is "1" a row tap returns the data through selectListener;
                // otherwise it opens the same editor as the edit icon.
                if (presenter.fromSource == "1") {
                    presenter.selectListener(data)
                } else {
                    AddReceiveAddressActivity.launchWithInfo(it.context, "2", data)
                }
            }
        }
    }
}
