/*
 * Renders a plan card with title, price, description, button text, status icon and a
 * struck-through old price. It then picks one of two themes and a click target by matching
 * itemData.style against the item's own reportStyle and expertArticleStyle values. The report
 * theme opens SubscribeComboActivity, and the expert-article theme opens the article subscription
 * page. If style matches neither value, no theme or click listener is set in that bind. A recycled
 * card then keeps whatever the previous bind applied.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity
import com.cynoria.modules.mine.vip.router.ArticleVipNavigator

class VipManagerItemVh(val context: Context, parent: ViewGroup) : BaseVh<VipManagerPresenter>(context, parent, R.layout.item_vip_manager_layout) {

    /**
     * Yellow theme: yellow card background, brown name and price, and light text on the black
     * button and black description badge.
     */
    fun expertArticleStyle(){
        containerView?.findViewById<ConstraintLayout>(R.id.item_layout)!!.background = ContextCompat.getDrawable(context,R.mipmap.vip_item_yellow_bg)
        val gold = ContextCompat.getColor(context,R.color.c_7C4F1B)
        containerView?.findViewById<TextView>(R.id.item_vip_name)!!.setTextColor(gold)
        containerView?.findViewById<TextView>(R.id.item_vip_price)!!.setTextColor(gold)
        containerView?.findViewById<TextView>(R.id.item_vip_description)!!.setTextColor(ContextCompat.getColor(context,R.color.c_FFE2B2))
        containerView?.findViewById<TextView>(R.id.btn_desc)!!.setTextColor(ContextCompat.getColor(context,R.color.c_FFE2B2))
        containerView?.findViewById<TextView>(R.id.btn_desc)!!.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_r15_gr_black))
        containerView?.findViewById<TextView>(R.id.item_vip_description)!!.setBackground(ContextCompat.getDrawable(context,R.mipmap.vip_title_icon_black))
    }

    /**
     * Dark theme, the mirror of expertArticleStyle: black card, light name and price, and brown or
     * dark text on the gold badge and yellow button.
     */
    fun reportStyle(){
        containerView?.findViewById<ConstraintLayout>(R.id.item_layout)!!.background = ContextCompat.getDrawable(context,R.mipmap.item_vip_black_bg)
        val blackGold = ContextCompat.getColor(context,R.color.c_FFE2B2)
        containerView?.findViewById<TextView>(R.id.item_vip_name)!!.setTextColor(blackGold)
        containerView?.findViewById<TextView>(R.id.item_vip_price)!!.setTextColor(blackGold)
        containerView?.findViewById<TextView>(R.id.item_vip_description)!!.setTextColor(ContextCompat.getColor(context,R.color.c_7C4F1B))
        containerView?.findViewById<TextView>(R.id.btn_desc)!!.setTextColor(ContextCompat.getColor(context,R.color.c_333333))
        containerView?.findViewById<TextView>(R.id.btn_desc)!!.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_r15_gr_yellow))
        containerView?.findViewById<TextView>(R.id.item_vip_description)!!.setBackground(ContextCompat.getDrawable(context,R.mipmap.vip_title_icon_gold))
    }

    override fun onBind(item: VipManagerPresenter?, position: Int) {
        val itemData = item?.itemData ?: return
        containerView?.findViewById<TextView>(R.id.item_vip_name)!!.text = itemData.title
        containerView?.findViewById<TextView>(R.id.item_vip_price)!!.text = itemData.subtitle
        // Three spaces are added on each side of the description text.
        containerView?.findViewById<TextView>(R.id.item_vip_description)!!.text = "   ${itemData.description}   "
        containerView?.findViewById<TextView>(R.id.btn_desc)!!.text = itemData.button_desc
        containerView?.findViewById<WebImageView>(R.id.item_vip_status_img)!!.setImageURI(itemData.title_icon)
        containerView?.findViewById<TextView>(R.id.old_price_tv)!!.text = itemData.subtitle_add
        // OR-ing keeps the existing paint flags, and rebinding the same view leaves the
        // strike-through set only once.
        containerView?.findViewById<TextView>(R.id.old_price_tv)!!.paintFlags = containerView?.findViewById<TextView>(R.id.old_price_tv)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The branches compare against fields of this same itemData, not constants. If both fields
        // hold the same value, only the report branch runs.
        when(itemData.style){
            itemData.reportStyle -> {
                reportStyle()
                containerView?.findViewById<View>(R.id.item_layout)!!.setIntervalClickListener {
                    // Without pay_pid the combo page opens unfiltered, as the /user/subscribe_combo
                    // route opens it.
                    SubscribeComboActivity.launcher.start(context, itemData.pay_pid ?: "")
                }
            }
            itemData.expertArticleStyle -> {
                //  延边黄色
                expertArticleStyle()
                containerView?.findViewById<View>(R.id.item_layout)!!.setIntervalClickListener {
                    val pid = itemData.pay_pid
                    val lid = itemData.pay_lid
                    // Both ids are needed for the targeted page. If either is null, the page opens
                    // without them.
                    if(lid != null && pid != null){
                        ArticleVipNavigator.openArticleVip(context,pid,lid)
                    }else{
                        ArticleVipNavigator.openArticleVip(context)
                    }
                }
            }
        }
    }
}
