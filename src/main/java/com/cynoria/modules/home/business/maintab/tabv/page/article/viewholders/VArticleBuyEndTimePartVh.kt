/*
 * Shows a single countdown to the presenter's buyEndTime, set up through setBuyEndTimeDown. It
 * ticks once a second, like the article bottom part's countdown. Each bind disposes the previous
 * subscription before starting a new one.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabv.view.VSaleTimeView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class VArticleBuyEndTimePartVh(val context: Context, parent: ViewGroup) : BaseVh<BuyEndTimePresenter>(
    context, parent, R.layout.v_article_bottom_part_buy_end_time_vh_layout
) {
    private var cutDown: Disposable? = null
    override fun onBind(presenter: BuyEndTimePresenter?, position: Int) {
        // Stops the previous item's countdown before this bind starts its own.
        cutDown?.dispose()
        presenter?.itemData?.let {
            containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setBuyEndTimeDown()
            // Whole seconds from now until presenter.buyEndTime. Example: an end 30 s ahead gives
            // 30; 29 shows at once, and the ticks count 29 down to 0.
            val buyEndTime = DateUtils.parseDateTime(presenter.buyEndTime) / 1000 - Calendar.getInstance().timeInMillis / 1000
            // Zero or negative seconds hide the view instead of starting a countdown.
            if (buyEndTime - 1 >= 0) {
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.visibility = View.VISIBLE
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setTimeSecond((buyEndTime-1).toInt())
                // Tick once per second and show the seconds left until the buy end time.
                cutDown = Observable.interval(1, TimeUnit.SECONDS)
                    .take(buyEndTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { i: Long ->
                        if (cutDown == null) {
                            return@subscribe
                        }
                        containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.setTimeSecond((buyEndTime -1 - i).toInt())
                    }
            }else{
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)?.visibility = View.GONE
            }
        }
    }
}
