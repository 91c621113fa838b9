/*
 * Shows subscription records one at a time in a ViewSwitcher and rotates them on a timer. onBind
 * stores the list and calls setSwitcher. On the first bind, setSwitcher installs the child
 * factory, fills the visible child with the record at index and starts the timer. Each tick calls
 * showNextItem, which advances index, fills the hidden child and swaps it in. The timer
 * subscriptions live in mCompositeDisposable until onDestroy disposes them.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeRecord
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LedItemVh(val context: Context, parent: ViewGroup) : BaseVh<VipSubscribeRecordPresenter>(context, parent, R.layout.item_led_page_layout) {

    /**
     * Position in mList of the record now shown. showNextItem wraps it back to 0 past the end.
     */
    private var index: Int = 0

    private val mCompositeDisposable = CompositeDisposable()

    private var mList: List<VipSubscribeRecord>? = null

    private fun setChildView(nextView: View, item: VipSubscribeRecord?) {
        val ledIcon = nextView.findViewById<WebImageView>(R.id.led_icon)
        val ledContent = nextView.findViewById<TextView>(R.id.led_content)
        ledIcon.setImageURI(item?.avatar?.url)
        ledContent.text = item?.desc
    }

    private fun setSwitcher() {
        val view = containerView?.findViewById<ViewSwitcher>(R.id.led_View)!!
        // setFactory creates both children at once, so a count of two means setup already ran.
        // Later binds then only replace mList, and the running timer reads the new list on its
        // next tick.
        if (view.childCount < 2) {
            view.setFactory { LayoutInflater.from(context).inflate(R.layout.item_led_layout, null) }
            val nextView = view.currentView
            if (mList.isNullOrEmpty()) return
            val item = mList!![index]
            setChildView(nextView, item)
            startFlipping()
        }
    }

    private fun showNextItem() {
        // With three records, successive ticks give index 1, 2, 0, 1 and so on.
        index++
        if (index >= mList!!.size) {
            index = 0
        }
        val item = mList?.get(index)
        val switcher = containerView?.findViewById<ViewSwitcher>(R.id.led_View)!!
        // nextView is the hidden child. It is filled before showNext so the swap reveals the new
        // record already populated.
        val view = switcher.nextView
        setChildView(view, item)
        switcher.showNext()
    }

    private fun startFlipping() {
        // With a single record no timer starts, so that record stays fixed.
        if (mList!!.size > 1) {
            // Switch to the next record every 2.5 seconds
            val disposable = Observable.interval(2500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // observeOn moves each tick onto the main thread, which is required because
                    // showNextItem touches views.
                    showNextItem()
                }
            mCompositeDisposable.add(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops every timer added so far. A CompositeDisposable also disposes anything
        // added after this point.
        mCompositeDisposable.dispose()
    }

    override fun onBind(item: VipSubscribeRecordPresenter?, position: Int) {
        val list = item?.itemData
        if (list.isNullOrEmpty()) return
        mList = list
        setSwitcher()
    }
}
