/*
 * Binds a ball-circle presenter to a single text tag. The selection state picks either a filled or
 * an outlined pill background, each with its own text color. The model's name is shown after a
 * "#", and taps go back through the presenter's listener. Drawables and colors are resolved once
 * per holder and reused on every bind.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class PublishBallCircleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BallCircleItemPresenter>(context, parent, R.layout.common_article_publish_ball_circle_item) {
    private val mSelectBg = ContextCompat.getDrawable(context, R.drawable.common_bg_blue_gradient_round)
    private val mUnSelectBg = GradientDrawable().apply {
        // A radius far larger than any tag height turns the stroke-only outline into a fully
        // rounded pill.
        cornerRadius = DpiUtil.dp2px(1000f).toFloat()
        setStroke(DpiUtil.dp2px(1f), ContextCompat.getColor(context, R.color.c_F3F3F3))
    }
    private val mSelectColor = ContextCompat.getColor(context, R.color.c_white)
    private val mUnSelectColor = ContextCompat.getColor(context, R.color.c_666666)
    override fun onBind(presenter: BallCircleItemPresenter?, position: Int) {
        val textView = containerView?.findViewById<TextView>(R.id.tvBallCircle)!!
        // Only an explicit true counts as selected, so a null presenter is drawn unselected.
        if(presenter?.isSelected == true) {
            textView.background = mSelectBg
            textView.setTextColor(mSelectColor)
        } else {
            textView.background = mUnSelectBg
            textView.setTextColor(mUnSelectColor)
        }
        // A name of "Football" shows as "#Football"; a missing model or name shows just "#".
        textView.text = "#${presenter?.itemData?.name ?: ""}"
        textView.setOnClickListener {
            presenter?.listener?.onItemClick(presenter)
        }
    }
}
