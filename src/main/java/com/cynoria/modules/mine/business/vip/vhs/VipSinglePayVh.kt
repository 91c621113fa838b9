/*
 * Binds a VipSinglePayPresenter to one pay card. It shows the entity's price, draws the card as
 * selected or unselected from isChecked(), and forwards taps to singleClick.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.vip_single_pay_vh_layout.*

class VipSinglePayVh(val context: Context,
                     parent: ViewGroup,
                     ) : BaseVh<VipSinglePayPresenter>(context,parent,R.layout.vip_single_pay_vh_layout) {
    override fun onBind(data: VipSinglePayPresenter?,position: Int) {
        vipSinglePriceTv.text = data?.info?.price
        // A null presenter makes the comparison false, so it gets the unselected style, the same
        // as a false flag.
        if(data?.isChecked() == true){
            vipSinglePayLayout.setBackgroundResource(R.drawable.common_bg_fef7ed_redius10_s2_e3bd83)
            vipSingleSelect.visibility = View.VISIBLE
        }else{
            vipSinglePayLayout.setBackgroundResource(R.drawable.common_bg_white_redius10_s2_eaeaea)
            vipSingleSelect.visibility = View.GONE
        }
        // The listener is replaced on each bind, and with a null presenter a tap does nothing.
        // This class never calls setChecked, so a tap alone does not change the drawn state.
        vipSinglePayLayout.setIntervalClickListener{
            data?.let { presenter -> presenter.singleClick.invoke(presenter.info) }
        }
    }
}
