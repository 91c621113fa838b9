/*
 * Binds an UpdateAdPresenter's UpdateAdResponse into the update_ad_item_layout row. It sets the
 * image, an optional title, the ad and close marks, the image aspect ratio and a click action
 * chosen by typeId. The close button calls the listener's onAdClicked, records the ad id with
 * CommonAdsManager under "article_detail_bottom_update", and then removes the item. openWx starts
 * the com.tencent.mm launcher activity and copies text to the clipboard. On any exception it
 * routes to jumpUrl instead.
 */
package com.cynoria.modules.businesscommon.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadUrl

class UpdateAdItemVh(val context: Context, parent : ViewGroup) : BaseVh<UpdateAdPresenter>(context, parent, R.layout.update_ad_item_layout){
    override fun onBind(presenter: UpdateAdPresenter?, position: Int) {
        // When the presenter or its itemData is null, nothing is bound and the views keep whatever
        // an earlier bind left.
        presenter?.itemData?.let { itemData ->
            containerView!!.findViewById<WebImageView>(R.id.updateAdImage).loadUrl(itemData.imgUrl?.url)
            // The title is set to GONE or VISIBLE on both paths because a recycled holder may
            // still carry the visibility of a previous item.
            if (itemData.title.isNullOrEmpty()) {
                containerView!!.findViewById<TextView>(R.id.updateAdTitle).visibility = View.GONE
            } else {
                containerView!!.findViewById<TextView>(R.id.updateAdTitle).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.updateAdTitle).text = itemData.title
            }
            // Each mark shows only for the exact string "1". Null, "0" or any other value hides
            // it.
            containerView!!.findViewById<ImageView>(R.id.updateAdMark).visibility = if (itemData.showAdMark == "1") View.VISIBLE else View.GONE
            containerView!!.findViewById<ImageView>(R.id.updateAdClose).visibility = if (itemData.showCloseMark == "1") View.VISIBLE else View.GONE
            // The cast assumes the image sits directly in a ConstraintLayout. Any other parent
            // makes it throw.
            val layoutParams = containerView!!.findViewById<WebImageView>(R.id.updateAdImage).layoutParams as ConstraintLayout.LayoutParams
            itemData.imgSizeInfo?.let {
                // The ratio changes only when both sizes are present. For example, width 750 and
                // height 300 give "750:300". Otherwise the params keep the ratio they already had
                // from the layout or an earlier bind.
                if (itemData.imgSizeInfo?.width != null && itemData.imgSizeInfo?.height != null) {
                    layoutParams.dimensionRatio = "${itemData.imgSizeInfo?.width}:${itemData.imgSizeInfo?.height}"

                }
            }
            // Assigning layoutParams back makes the view request a new layout, so a changed ratio
            // takes effect.
            containerView!!.findViewById<WebImageView>(R.id.updateAdImage).layoutParams = layoutParams
            // Only typeId "1" (route to jumpUrl) and "2" (open WeChat) set a click listener. Any
            // other type clears the listener from an earlier bind.
            if (itemData.typeId == "1"){
                itemView.setIntervalClickListener({
                    // With an empty jumpUrl the click does nothing, and the listener is called
                    // only after routing.
                    if(!itemData.jumpUrl.isNullOrEmpty()){
                        SchemeRouter.route(it.context, itemData.jumpUrl!!)
                        presenter.listener?.onAdShown()
                    }
                })
            }else if (itemData.typeId == "2"){
                itemView.setIntervalClickListener({
                    // The listener is called before openWx, so it runs whether or not the app
                    // opens.
                    presenter.listener?.onAdShown()
                    openWx(it.context, itemData.copyInfo, itemData.openHelpInfo, itemData.jumpUrl)
                })
            }else {
                itemView.setOnClickListener(null)
            }
            containerView!!.findViewById<View>(R.id.updateAdClose).setIntervalClickListener({
                presenter.listener?.onAdClicked()
                // The scene key here is fixed and does not come from the presenter.
                CommonAdsManager.instanceLazy.markShown("article_detail_bottom_update", itemData.id)
                presenter.removeSelf()

            })
            // dvArticle is compared with true, so null counts as false. No other branch sets the
            // background here.
            if(presenter.dvArticle == true){
                itemView.setBackgroundColor(Color.parseColor("#f7f7f7"))
            }
        }

    }

    private fun funCopyInfo(context : Context, copyInfo : String?, helpInfo : String?){
        // The copy and toast happen only when both strings are non-empty. Otherwise nothing is
        // copied and no message shows.
        if(!copyInfo.isNullOrEmpty() && !helpInfo.isNullOrEmpty()){
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label",copyInfo))
            ArenaToast.toast(helpInfo)
        }
    }

    fun openWx(context: Context, copyInfo : String?, helpInfo : String?, jumpUrl : String?) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets startActivity work when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = componentName
            // startActivity throws when no such component can be started. The clipboard copy runs
            // only after a successful start.
            context.startActivity(intent)
            funCopyInfo(context, copyInfo, helpInfo)
        } catch (e: Exception) {
            // Any exception lands here, including one thrown while copying. With an empty jumpUrl
            // the failure passes silently.
            if(!jumpUrl.isNullOrEmpty()){
                // 无法打开微信时，改为路由到跳转链接
                SchemeRouter.route(context, jumpUrl)
            }
        }
    }
}
