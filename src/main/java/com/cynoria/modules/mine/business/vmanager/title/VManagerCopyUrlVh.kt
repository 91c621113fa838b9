/*
 * Shows a VManagerMpInfo's title, subtitle and copy link, and makes the copy button put that link
 * on the clipboard and show a toast.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_vmanager_copy_url_layout.*

class VManagerCopyUrlVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerCopyUrlPresenter>(
    context,
    parent,
    R.layout.item_vmanager_copy_url_layout
) {
    override fun onBind(data: VManagerCopyUrlPresenter?, position: Int) {
        data?.run {
            itemData?.run {
                vManagerMpTitle.text = title
                vManagerMpSubtitle.text = subtitle
                // If copy is null, the link text is set to null.
                jumpUrlTv?.text = copy?.url
                // The lambda captures the item from this bind and reads copy?.url only when
                // tapped, so saveString can receive null when no copy info is present.
                copyBtn.setIntervalClickListener {
                    ClipBoardUtil.saveString(context,copy?.url)
                    ClipBoardUtil.showToast()
                }
            }
        }
    }
}
