/*
 * Shows a popup for one notice, with the title and content taken from a FourteenPrizeModel and
 * sized from the screen width. It also acts as an item in a GoalPushListener queue. The
 * constructor inflates the layout, sizes the top image and the bottom panel so they overlap, and
 * fills in the text. The queue calls setListener and then show2, which stores the notice id in
 * MainSpManager before showing the dialog. Closing the dialog reports onItemFinished to the
 * listener, and onDequeued clears the listener so that later dismisses notify nothing.
 */
package com.cynoria.modules.home.business.maintab.fourteen.views

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.f.goalpush.GoalPushItem
import com.cynoria.modules.f.goalpush.GoalPushListener
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenPrizeModel
import com.cynoria.modules.main.business.MainSpManager

class IssueHintDialog(context: Context, private val notice: FourteenPrizeModel) :
    Dialog(context, R.style.CommonDialog), GoalPushItem {

    /**
     * Set by setListener and cleared by onDequeued. While it is null, dismiss and dismiss2 report
     * to no one.
     */
    private var referQueue: GoalPushListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fourteen_hint_user_get_dialog_layout, null)
        // Bottom panel height keeps a 206:315 ratio to the dialog width (ScreenUtils.getScreenWidth() minus 60dp); e.g. a
        // 1080px width at 3x density gives 900px wide and 588px high.
        val bottomHeight =
            (((ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)) * 206) / 315);
        // The cast needs the parent of hitDialogBottomLayout to be a FrameLayout. Any other parent
        // type throws ClassCastException here.
        val nlp1 = view.findViewById<ConstraintLayout>(R.id.hitDialogBottomLayout)
            .layoutParams as FrameLayout.LayoutParams
        val nlp2 = view.findViewById<ImageView>(R.id.hitDialogTopLayout)
            .layoutParams as FrameLayout.LayoutParams
        // The top image is width*133/315 high, using integer division. A 900px width gives
        // 119700/315 = 380px.
        nlp2.height = ((ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)) * 133) / 315;
        val topMargin = nlp2.height
        nlp2.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
        // The bottom panel starts halfway down the top image, so the two overlap by half the image
        // height, for example 190px when the image is 380px.
        nlp1.topMargin = topMargin / 2
        nlp1.height = bottomHeight
        nlp1.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
        view.findViewById<ConstraintLayout>(R.id.hitDialogBottomLayout)
            .setLayoutParams(nlp1)
        view.findViewById<ImageView>(R.id.hitDialogTopLayout).setLayoutParams(nlp2)

        val nlp3 = view.findViewById<TextView>(R.id.fourteen_hit_dialog_title)
            .layoutParams as ConstraintLayout.LayoutParams
        // The title is moved down by the overlap plus 5dp, so the part of the image that reaches
        // into the panel does not cover it.
        nlp3.topMargin = topMargin / 2 + DpiUtil.dp2px(5f)
        view.findViewById<TextView>(R.id.fourteen_hit_dialog_title)
            .setLayoutParams(nlp3)
        // The layout params are already set on the inflated view before it becomes the content.
        // The text below is written to the same view afterwards.
        setContentView(view)
        view.findViewById<TextView>(R.id.fourteen_hit_dialog_title).text = notice.title
        view.findViewById<TextView>(R.id.fourteen_hit_dialog_content).text = notice.content
        val dialogButton = view.findViewById<TextView>(R.id.fourteen_hit_dialog_button)
        // The button goes through the overridden dismiss, so tapping it closes the dialog and also
        // tells the queue the item is done.
        dialogButton.setIntervalClickListener {
            dismiss()
        }
    }

    override fun show2(anchorView: View) {
        // The flag 1 is written under notice.id before show is called, so the notice counts as
        // shown even if the user never taps the button.
        MainSpManager.instance.sp.saveParam(notice.id, 1)//标记为已弹出
        show()
    }

    override fun dismiss2() {
        // This only reports completion to the queue. It does not close the dialog itself.
        referQueue?.onItemFinished(this)
    }

    override fun setListener(referQueue: GoalPushListener) {
        this.referQueue = referQueue
    }

    override fun onDequeued() {
        //在队列中释放资源
        this.referQueue = null
    }

    /**
     * The dialog closes first, and only then is the listener told the item is finished.
     */
    override fun dismiss() {
        super.dismiss()
        referQueue?.onItemFinished(this)
    }
}
