/*
 * Builds a modal dialog from a Builder whose nullable fields each turn on one optional part of an
 * inflated layout. The Builder's chained add methods only store values. build passes the Builder
 * to the constructor, whose init block reads those values once, in a fixed order. The checkbox
 * state is kept in mCheck and passed to both button callbacks and to the dismiss listener. The
 * button lambdas read the Builder's callbacks when clicked, so the dialog keeps a reference to the
 * Builder.
 */
package com.cynoria.core.view.dialog.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.R
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener

class CommonDialog(context: Context, builder: Builder) : Dialog(context,R.style.TranslucentGrayDialogStyle) {

     /**
      * Holds the checkbox's last checked state. It stays false when no checkbox text is set, so
      * callbacks then receive false.
      */
     private var mCheck = false

    /**
     * On API 17 and above this uses the real display size, which includes system bars; below that
     * it uses the usable size. Only the x value is returned.
     */
    private fun getScreenWidth(): Int {
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.defaultDisplay.getRealSize(point)
        } else {
            windowManager.defaultDisplay.getSize(point)
        }
        return point.x
    }


    init {
        // Inflated with no parent, so the root's size comes only from the params passed to
        // setContentView.
        val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout,null)
        // The dialog width is the screen width minus DpiUtil.dp2px(85f). For example, if that call
        // returns 255 on a 1080-wide screen, the width is 825.
        val width = getScreenWidth()- DpiUtil.dp2px(85f)
        val params = ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#DA251C"))
        // Must run before any findViewById below, because those lookups search this content view.
        setContentView(view,params)

        //icon
        builder.mIconUrl?.let {
            val titleIcon = findViewById<ImageView>(R.id.title_icon)
            val para = titleIcon.layoutParams
            // Stretches the icon to the dialog's full width.
            para.width  = width
            titleIcon.layoutParams = para
            titleIcon.visibility = View.VISIBLE
            titleIcon.setImageResource(it)
        }
        //设置checkbox
        builder.mCheckContent?.let {
            findViewById<LinearLayout>(R.id.checkbox_lin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.checkbox_tv).text = it
            findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
                mCheck = isChecked
            }
        }

        //content
        builder.mContent?.let {
            findViewById<TextView>(R.id.dialog_content).visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialog_content).text  = it
        }
        //支付 content
        builder.mPayContent?.let {
            findViewById<TextView>(R.id.dialog_pay_content).visibility  = View.VISIBLE
            val h = SpannableStringBuilder("购买本方案需要消耗")
            val pd = SpannableStringBuilder(it)
            val f = SpannableStringBuilder("，确认购买吗？")

            // Only the inserted amount gets the color span. The fixed text around it keeps the
            // view's default color.
            pd.setSpan(colorSpan, 0, pd.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            h.append(pd).append(f)
            findViewById<TextView>(R.id.dialog_pay_content).text  = h
        }
        //title
        builder.mTitle?.let {
            findViewById<TextView>(R.id.dialog_content_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialog_content_title).text  = it
        }
        //left btn
        builder.mLeftBtnText?.let {
            findViewById<TextView>(R.id.dialog_let_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.dialog_let_btn).text = it
            // The callback is read from the Builder at click time. If mLeftBtnText is set without
            // addLeftBtn, mLeftCallback is uninitialized and the click throws.
            findViewById<TextView>(R.id.dialog_let_btn).setIntervalClickListener {
                builder.mLeftCallback(mCheck,this)
            }
        }
        //right btn
        builder.mRightBtnText?.let {
            // Unlike the left button, visibility is not changed here, so the layout's own setting
            // applies.
            findViewById<TextView>(R.id.dialog_right_btn).text = it
            findViewById<TextView>(R.id.dialog_right_btn).setIntervalClickListener {
                builder.mRightCallback(mCheck,this)
            }
        }
        //right btn pay
        if(builder.mPayConfirmContent != null && builder.mPayConfirmNum != null) {
            val ah = SpannableStringBuilder(builder.mPayConfirmContent)
            val bh = SpannableStringBuilder("剩余${builder.mPayConfirmNum}元宝")
            // With dip true, only the remaining-amount line is sized at 11dp. It sits under the
            // confirm text after the line break.
            bh.setSpan(AbsoluteSizeSpan(11,true), 0, bh.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ah.append("\r\n").append(bh)
            findViewById<TextView>(R.id.dialog_right_btn).text = ah
            findViewById<TextView>(R.id.dialog_right_btn).setIntervalClickListener {
                builder.mRightCallback(mCheck,this)
            }
        }

        //背景
        builder.mBgResource?.let {
           findViewById<ConstraintLayout>(R.id.commonDialogRoot).let{ root->
               root.setBackgroundResource(it)
           }
        }
        // The listener receives the checkbox state as it is at dismiss time, however the dialog is
        // closed.
        builder.mDismissListener?.let { listener->
            setOnDismissListener {
                listener.click(mCheck)
            }
        }

    }


    /**
     * Each setter returns this for chaining. Nothing is checked until build runs the dialog's init
     * block.
     */
    class Builder {
        @DrawableRes
        var mIconUrl: Int? = null
        var mLeftBtnText: String? = null
        var mTitle: String? = null
        var mContent: String? = null
        var mPayContent: String? = null
        var mPayConfirmContent:String? = null
        var mPayConfirmNum: String? = null
        var mRightBtnText: String? = null
        var mCheckContent: String? = null
        @DrawableRes
        var mBgResource: Int? = null
        /**
         * The left callback is set only by addLeftBtn. The right callback is set by both
         * addRightBtn and addPayConfirmContent, so whichever is called last wins.
         */
        lateinit var mLeftCallback: (isCheck:Boolean,dialog: CommonDialog)->Unit
        lateinit var mRightCallback: (isCheck:Boolean,dialog: CommonDialog)->Unit

        var mDismissListener: CommonDialogListener? = null

        fun setOnDismissListener(callback:CommonDialogListener?): Builder {
            mDismissListener = callback
            return this
        }

        /**
         * The value is passed to setImageResource, so it must be a drawable resource id.
         */
        fun addTitleIcon(iconUrl: Int): Builder{
            this.mIconUrl = iconUrl
            return this
        }
        fun addCheckContent(content:String?): Builder{
            mCheckContent = content
            return this
        }
        fun addContent(content: String?):Builder{
            this.mContent = content
            return this
        }
        fun addPayContent(content: String?):Builder{
            this.mPayContent = content
            return this
        }
        fun addLeftBtn(content: String,callback:(isCheck:Boolean,dialog: CommonDialog)->Unit) :Builder{
            mLeftBtnText = content
            mLeftCallback = callback
            return this
        }

        /**
         * A null content still stores the callback. However, the dialog attaches no right-button
         * listener unless addPayConfirmContent also supplies content and an amount.
         */
        fun addRightBtn(content: String?,callback: (isCheck:Boolean,dialog: CommonDialog) -> Unit) : Builder{
            mRightBtnText = content
            mRightCallback = callback
            return this
        }

        fun addContentTitle(title: String?): Builder{
            mTitle = title
            return this
        }

        fun addBgResource(@DrawableRes bgResource:Int): Builder{
            mBgResource = bgResource
            return this
        }

        //支付确认内容及剩余数量
        fun addPayConfirmContent(content:String?,payNum: String?, callback: (isCheck:Boolean,dialog: CommonDialog) -> Unit):Builder{
            mPayConfirmContent = content
            mPayConfirmNum = payNum
            mRightCallback = callback
            return this
        }


        /**
         * Each call creates a new dialog from the current field values but does not show it.
         */
        fun build(context: Context): CommonDialog{
            return CommonDialog(context,this)
        }
    }
}
