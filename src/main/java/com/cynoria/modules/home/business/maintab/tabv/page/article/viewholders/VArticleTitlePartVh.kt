/*
 * Binds an article's title and its publish time, shown as a relative time. The holder owns a
 * CompositeDisposable that it disposes both when the view is recycled and when the holder is
 * destroyed, so any subscription put into it ends with the row. A null item or null itemData
 * leaves the previous text in place.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import io.reactivex.disposables.CompositeDisposable

class VArticleTitlePartVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleTitlePresenter>(context, parent, R.layout.v_article_title_part_vh_layout) {
    private var mCompositeDisposable = CompositeDisposable()
    override fun onDestroy() {
        // This disposes before the base class tears down, so held subscriptions stop before the
        // view goes away.
        mCompositeDisposable.dispose()
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        mCompositeDisposable.dispose()
        mCompositeDisposable.clear()
        Log.i("TitlePartVh","onViewRecycled")
    }

    override fun onBind(item: ArticleTitlePresenter?, position: Int) {
        item?.also {
            val itemData = it.itemData ?: return
            containerView?.findViewById<TextView>(R.id.vArticleTitle)!!.text = itemData.title
            // The formatted relative time gets the fixed suffix "发布" appended; onlineTime is
            // passed straight to TextFormatter.
            containerView?.findViewById<TextView>(R.id.vArticlePublishTime)!!.text = TextFormatter.formatTimeAgo(itemData.onlineTime)+"发布"
            // canView 目前不影响标题区域的显示
            itemData.canView?.toInt()
        }
    }
}
