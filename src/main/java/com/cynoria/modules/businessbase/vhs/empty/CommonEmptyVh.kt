/*
 * Draws the empty-state row from a CommonEmptyPresenter; a null presenter gets the default for
 * every field. It sets the background, tip text and icon, places the content frame by gravity and
 * margins, and toggles the follow view. It then picks full or wrap height for the row and attaches
 * the click listener.
 */
package com.cynoria.modules.businessbase.vhs.empty

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * description: 通用为空ViewHolder展示界面
 */
class CommonEmptyVh(val context:Context, parent:ViewGroup) :BaseVh<CommonEmptyPresenter>(context, parent,
    R.layout.common_vh_empty_item){

    /**
     * Used as the top margin when the presenter is not centered and gives no topMargin;
     * defaultBottomMargin is the bottom margin of the centered layout.
     */
    private val defaultTopMargin = DpiUtil.dp2px(150f)
    private val defaultBottomMargin = DpiUtil.dp2px(60f)

    override fun onBind(data: CommonEmptyPresenter?, position:Int) {
        val emptyBg = containerView?.findViewById<FrameLayout>(R.id.emptyBg)
        emptyBg!!.setBackgroundColor(data?.backgroundColor ?: ColorUtils.getColorInt(R.color.c_white))
        containerView?.findViewById<TextView>(R.id.commonEmptyVhTip)!!.text = data?.title ?: "暂无数据～"
        // Any icon id that is null, zero or negative falls back to the default icon; for example,
        // a null iconResource becomes -1, which is <= 0.
        containerView?.findViewById<ImageView>(R.id.commonEmptyVhIcon)!!.setImageResource(if ((data?.iconResource
                ?: -1) <= 0) R.mipmap.common_no_date_icon else (data?.iconResource?: -1))

        // 容器的位置
        val container = containerView?.findViewById<ConstraintLayout>(R.id.commonEmptyVhContentFrame)
        // If the frame's params are not FrameLayout params, every margin and gravity step below is
        // skipped.
        val params = container!!.layoutParams as? FrameLayout.LayoutParams
        if (data?.isCentered == true) {
            // 代表是居中展示的
            params?.topMargin = 0
            params?.bottomMargin = defaultBottomMargin
            params?.gravity = Gravity.CENTER
        } else {
            // For example, a null topMargin gives defaultTopMargin and a null bottomMargin gives
            // 0, with horizontal centering only.
            params?.topMargin = data?.topMargin ?: defaultTopMargin
            params?.bottomMargin = data?.bottomMargin ?: 0
            params?.gravity = Gravity.CENTER_HORIZONTAL
        }
        params?.let {
            container.layoutParams = it
        }
        containerView?.findViewById<TextView>(R.id.commonEmptyVhFollow)!!.visibility = if (data?.isFollowVisible == true) View.VISIBLE else View.GONE

        // 设置是否铺满
        itemView.layoutParams?.apply {
            // MATCH_PARENT unless isWrapHeight is set, so by default the row fills the height
            // given by its parent.
            this.height = if (data?.isWrapHeight == true) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Marks the row for a fresh measure so the changed params and height take effect on a
        // reused item.
        itemView.forceLayout()
        itemView.requestLayout()
        // The whole row takes the click, and the presenter bound here is the one whose
        // clickListener runs.
        itemView.setIntervalClickListener {
            data?.clickListener?.invoke(it)
        }
    }

}
