/*
 * Shows a failure row for CommonEmptyReloadPresenter. Both buttons start hidden and the message
 * falls back to a fixed network-error text. The reload button is shown and tied to callBack only
 * when isNeedReload is true.
 */
package com.cynoria.modules.businessbase.vhs.empty

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CommonEmptyReloadVh(val context:Context, parent:ViewGroup) :BaseVh<CommonEmptyReloadPresenter>(context, parent, R.layout.common_empty_reload_presenter_layout) {
    override fun onBind(data: CommonEmptyReloadPresenter?, position:Int) {
        // Hidden again on every bind so a reused row does not keep a button from an earlier
        // presenter; INVISIBLE keeps their space in the layout.
        containerView?.findViewById<TextView>(R.id.reloadCountMuchView)!!.visibility = View.INVISIBLE
        containerView?.findViewById<TextView>(R.id.errorReloadButton)!!.visibility = View.INVISIBLE
        containerView?.findViewById<TextView>(R.id.netErrorView)!!.text = data?.msg ?: "请求失败，请检查网络"
        if (data?.isNeedReload == true) {
            containerView?.findViewById<TextView>(R.id.errorReloadButton)!!.visibility = View.VISIBLE
            // The listener passes the button view to callBack; with a null callBack the tap does
            // nothing.
            containerView?.findViewById<View>(R.id.errorReloadButton)!!.setIntervalClickListener {
                data?.callBack?.invoke(it)
            }
        }
    }
}
