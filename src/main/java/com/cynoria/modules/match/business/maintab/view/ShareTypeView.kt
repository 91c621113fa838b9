/*
 * Compound view showing one share option as an icon above a title, inflated from
 * share_type_view_layout. The XML attributes shareTypeImg and shareTypeTitle set the first icon
 * and title. setShareType can later swap both by a type key.
 */
package com.cynoria.modules.match.business.maintab.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R

class ShareTypeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.share_type_view_layout, this)
        // Reads the ShareTypeView styleable attributes. A missing shareTypeImg falls back to the
        // share_type_weibo mipmap. A missing shareTypeTitle yields null, which leaves the title
        // empty.
        val attributes = context!!.obtainStyledAttributes(attrs, R.styleable.ShareTypeView)
        val shareTypeImg = attributes.getResourceId(R.styleable.ShareTypeView_shareTypeImg, R.mipmap.share_type_weibo)
        val shareTypeTitle = attributes.getString(R.styleable.ShareTypeView_shareTypeTitle)
        findViewById<ImageView>(R.id.shareTypeImage).setImageResource(shareTypeImg)
        findViewById<TextView>(R.id.shareTypeTitle).text = shareTypeTitle
        // Returns the TypedArray to its pool, so it must stay after the last attribute read above.
        attributes.recycle()
    }

    fun setShareType(type: String) {
        // Only the five keys below change the view. Any other string leaves the current icon and
        // title as they are.
        when (type) {
            "share_type_weibo" -> {
                findViewById<ImageView>(R.id.shareTypeImage).setImageResource(R.mipmap.share_type_weibo)
                findViewById<TextView>(R.id.shareTypeTitle).text = "元声圈"
            }
            "share_type_wx_circle" -> {
                findViewById<ImageView>(R.id.shareTypeImage).setImageResource(R.mipmap.share_type_circle)
                findViewById<TextView>(R.id.shareTypeTitle).text = "元声圈"
            }
            "share_type_wx" -> {
                findViewById<ImageView>(R.id.shareTypeImage).setImageResource(R.mipmap.share_type_wx)
                findViewById<TextView>(R.id.shareTypeTitle).text = "元声圈"
            }
            "share_type_meta" -> {
                findViewById<ImageView>(R.id.shareTypeImage).setImageResource(R.mipmap.share_type_meta)
                findViewById<TextView>(R.id.shareTypeTitle).text = "元声圈"
            }
            "share_type_save" -> {
                findViewById<ImageView>(R.id.shareTypeImage).setImageResource(R.mipmap.share_type_save)
                findViewById<TextView>(R.id.shareTypeTitle).text = "保存海报"
            }
        }
    }
}
