/*
 * Draws the boundary between the free and the paid parts of an article. When isPayPre is true, a
 * word-count banner is shown, and its background depends on whether the reader is a fan. A caption
 * always states whether the following text is fan-free or paid. A null item is not skipped: it
 * hides the banner and shows the paid caption.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VArticlePayPartVh(val context: Context, parent: ViewGroup) : BaseVh<ArticlePayPresenter>(context, parent, R.layout.v_article_pay_part_vh_layout) {
    override fun onBind(item: ArticlePayPresenter?, position: Int) {
        // A null item or a null isPayPre counts as false.
        if (item?.isPayPre == true) {
            containerView?.findViewById<RelativeLayout>(R.id.content_words_rl)!!.visibility = View.VISIBLE
            // A missing word count is shown as "0".
            containerView?.findViewById<TextView>(R.id.content_words_num_tv)!!.text = (item.contentWordsNum ?: 0).toString()

            if (item.isFans == true) {
                containerView?.findViewById<ImageView>(R.id.content_words_bg)!!.setImageResource(R.mipmap.bg_v_article_pay_part_item)
            } else {
                containerView?.findViewById<ImageView>(R.id.content_words_bg)!!.setImageResource(R.mipmap.bg_v_article_pay_part_item_fufei)
            }
        } else {
            containerView?.findViewById<RelativeLayout>(R.id.content_words_rl)!!.visibility = View.GONE
        }

        // A null isFans falls to the paid caption, matching the non-fan background chosen above.
        if(item?.isFans == true){
            containerView?.findViewById<TextView>(R.id.payAfterText)!!.text = "以下文字为粉丝免费看内容"
        }else {
            containerView?.findViewById<TextView>(R.id.payAfterText)!!.text = "以下文字为付费内容"
        }
    }
}
