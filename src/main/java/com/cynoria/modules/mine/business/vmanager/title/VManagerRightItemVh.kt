/*
 * Draws one cell of the two-column rights grid. It sets the cell height from the screen width,
 * picks a background image by adapter position, and fills the title and description from the
 * VManagerPower.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_vmanager_right_layout.*

class VManagerRightItemVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerRightItemPresenter>(
    context,
    parent,
    R.layout.item_vmanager_right_layout
) {
    override fun onBind(data: VManagerRightItemPresenter?, position: Int) {

        // two columns with 15dp gaps, height keeps the 495:225 background ratio
        val params: ViewGroup.LayoutParams = itemView.layoutParams
        val dp15 = DpiUtil.dp2px(15.0f)
        // Subtracting three 15dp gaps (left, middle and right) from the screen width leaves the
        // width the two columns share.
        val screenWidth = ScreenUtils.getScreenWidth()-3*dp15
        val itemWidth = screenWidth/2
        // Multiplying before dividing keeps integer precision. For example, on a 1080px screen
        // where dp15 is 45, the width left is 945, itemWidth is 472, and the height is 225*472/495
        // = 214.
        params.height = 225*itemWidth/495
        itemView.layoutParams = params

        // Positions 0 to 3 map to the four background images, and no branch sets a background for
        // any other position.
        when(position){
            0->{
                itemView.setBackgroundResource(R.mipmap.v_manager_right_bg_01)
            }
            1->{
                itemView.setBackgroundResource(R.mipmap.v_manager_right_bg_02)
            }
            2->{
                itemView.setBackgroundResource(R.mipmap.v_manager_right_bg_03)
            }
            3->{
                itemView.setBackgroundResource(R.mipmap.v_manager_right_bg_04)
            }
        }
        data?.run {
            itemData?.run {
                vManagerRightTitle.text = title
                vManagerRightContent.text = desc
            }
        }
    }
}
