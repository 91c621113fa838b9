/*
 * Shows a tag, the period text and a deadline from a VLzcArticleModel, all set once in the
 * constructor, so another model needs a new view.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.cynoria.core.view.tag.VTagView
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ViewConstructor")
class VHomeLzcMatchView(context: Context, info: VLzcArticleModel) : FrameLayout(context) {

    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    init {
        LayoutInflater.from(context).inflate(R.layout.v_home_lzc_match_info_view, this)

        // With no play tag the style falls back to 4.
        findViewById<VTagView>(R.id.matchLzcTag).setTagType(info.playTag?.style ?: 4)
        findViewById<VTagView>(R.id.matchLzcTag).setText(info.playTag?.text)
        findViewById<TextView>(R.id.matchLzcInfo).text = info.lzcInfo?.period
        info.lzcInfo?.periodEndTime?.let {
            val calendar = Calendar.getInstance()
            // periodEndTime is read as seconds: 1000 becomes 1,000,000 ms. A null end time leaves
            // the date text as the layout has it.
            calendar.timeInMillis = it * 1000
            findViewById<TextView>(R.id.matchLzcDate).text = dateFormat.format(calendar.time) + "截止"
        }

    }

}
