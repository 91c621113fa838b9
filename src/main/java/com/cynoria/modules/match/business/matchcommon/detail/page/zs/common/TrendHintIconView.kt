/*
 * LinearLayout that inflates its own child layout on construction and shows a number with two
 * decimals next to one of five icons chosen by position. setData can look up its children at any
 * time, because inflation in init always runs first.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import java.util.Locale

/**
 *弹框底部数据展示View
 */
class TrendHintIconView  /*以下的构造方法供java创建时调用*/
@JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

        fun setData(trendHintPanValues: Float, index: Int) {
                val trendHintPanText:TextView =findViewById(R.id.trendHintPanText)
                // Locale.CHINA keeps a dot as the decimal separator whatever the device locale,
                // e.g. 1.5f shows as "1.50".
                val formated = String.format(Locale.CHINA, "%.2f", trendHintPanValues)
                trendHintPanText.text=formated

                val trendHintIconText: ImageView = findViewById(R.id.trendHintIconText)
                // Indexes outside 0 to 4 leave the icon unchanged.
                when (index) {
                        0->trendHintIconText.setImageResource(R.mipmap.blue_shape_one)
                        1->trendHintIconText.setImageResource(R.mipmap.blue_shape_two)
                        2->trendHintIconText.setImageResource(R.mipmap.blue_shape_three)
                        3->trendHintIconText.setImageResource(R.mipmap.blue_shape_four)
                        4->trendHintIconText.setImageResource(R.mipmap.blue_shape_five)
                }
        }

        init {
                // Inflates with this as the parent, so the layout's views become children that
                // setData finds by id.
                LayoutInflater.from(context).inflate(R.layout.trend_hit_icon_view_layout, this)
        }




}
