/*
 * Shows a dialog where the user enters a phone number and a verification code, then passes both
 * values to the VipManagerPresenter on confirm. Tapping send asks the presenter via showHint and
 * starts a 60-second countdown. The countdown posts itself to a Handler every second and relabels
 * the send button until it reaches zero, when sending is allowed again. Both text fields report
 * their edits back to this dialog, so the confirm button's colours follow whether both fields are
 * filled. The presenter can drive the UI through restartCountdown, showCodeError and
 * hideCodeError.
 */
package com.cynoria.modules.mine.business.vmanager.wedgit

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.vmanager.contract.VipManagerPresenter

class ApplyBindPhoneDialog(
    context: Context,
    val imp: VipManagerPresenter
) : Dialog(context, R.style.CommonDialog), TextWatcher {
    /**
     * Countdown length in seconds. Each tick subtracts one before drawing, so the button shows 59S
     * down to 1S and then resets.
     */
    private val codeTotalSeconds = 60
    private var countdown = codeTotalSeconds
    /**
     * False while a countdown runs. It gates the send button, so a tap during the countdown only
     * shows a wait toast.
     */
    private var canSend = true
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * dialog.
     */
    private val handler = Handler()
    /**
     * The same Runnable instance is posted and removed each time, so removeCallbacks in
     * updateCountdown cancels exactly this pending tick.
     */
    private val countdownTask = Runnable { updateCountdown() }

    init {
        // The width is the screen width minus 60dp, which leaves a margin on each side, and the
        // height wraps the layout.
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.apply_bind_phone_dialog_layout, null),
            ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        val determineTv = findViewById<TextView>(R.id.determine_tv)
        determineTv?.setIntervalClickListener {
            // An empty code shows the error tip with no new text and skips submission; this
            // handler does not check the phone field.
            if (TextUtils.isEmpty("${findViewById<EditText>(R.id.mobileCode)?.text}")){
                showCodeError(null)
                return@setIntervalClickListener
            }
            imp.submitApply(
                "${findViewById<EditText>(R.id.mobileNumber)?.text}",
                "${findViewById<EditText>(R.id.mobileCode)?.text}"
            )
        }
        val sendCodeBtn = findViewById<TextView>(R.id.sendCodeBtn)
        sendCodeBtn.setIntervalClickListener {
            val phone = "${findViewById<EditText>(R.id.mobileNumber)?.text}"
            // Only an empty number is rejected here; its length and format are not checked.
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入11位正确手机号")
                return@setIntervalClickListener
            }
            // The first tap runs the task directly, which shows 59S at once and schedules the
            // later ticks; any tap during the countdown only toasts.
            if (canSend) {
                imp.showHint(phone)
                canSend = false
                countdownTask.run()
            } else {
                ToastUtils.showShort("验证码接收可能有会有延迟，请耐心等待。")
            }
        }
        // Both fields share this dialog as their watcher, so any edit to either field re-evaluates
        // the confirm button's style.
        findViewById<EditText>(R.id.mobileNumber).addTextChangedListener(this)
        findViewById<EditText>(R.id.mobileCode).addTextChangedListener(this)
    }

    /**
     * Each call is one tick. It decrements, then either reposts itself one second later, or, when
     * the count is zero or below, resets it to 60, re-enables sending and cancels any pending
     * tick.
     */
    private fun updateCountdown() {
        countdown--
        val sendText = when {
            countdown <= 0 -> {
                countdown = codeTotalSeconds
                canSend = true
                handler.removeCallbacks(countdownTask)
                "再次发送"
            }

            else -> {
                canSend = false
                handler.postDelayed(countdownTask, 1000L)
                "再次发送${countdown}S"
            }
        }
        findViewById<TextView>(R.id.sendCodeBtn)?.run {
            text = sendText
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        updateDetermineButton()
    }

    /**
     * Changes only the look of the button, and the click listener stays active. Any empty field
     * gives the light background with blue text; two filled fields give the blue background with
     * white text.
     */
    fun updateDetermineButton() {
        val phone = "${findViewById<EditText>(R.id.mobileNumber)?.text}"
        val code = "${findViewById<EditText>(R.id.mobileCode)?.text}"
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            findViewById<TextView>(R.id.determine_tv)?.run {
                setBackgroundResource(R.drawable.common_bg_eef2ff_radius11)
            }
            findViewById<TextView>(R.id.determine_tv)?.run {
                setTextColor(ContextCompat.getColor(this@ApplyBindPhoneDialog.context, R.color.c_1678FC))
            }
        } else {
            findViewById<TextView>(R.id.determine_tv)?.run {
                setBackgroundResource(R.drawable.common_bg_1678fc_radius10)
            }
            findViewById<TextView>(R.id.determine_tv)?.run {
                setTextColor(ContextCompat.getColor(this@ApplyBindPhoneDialog.context, R.color.c_white))
            }
        }
    }

    fun hideCodeError(){
        findViewById<TextView>(R.id.codeErrorTips)?.run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Setting the count to 0 makes the next tick decrement it to -1, which takes the reset branch
     * at once. That ends any running countdown and shows the plain resend label.
     */
    fun restartCountdown(){
        countdown = 0
        updateCountdown()
    }

    fun onCleared() {
    }

    /**
     * The tip is always made visible, but its text changes only for a non-empty error, so a null
     * error keeps the previous or layout text.
     */
    fun showCodeError(error: String?){
        findViewById<TextView>(R.id.codeErrorTips)?.run {
            visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(error)){
            findViewById<TextView>(R.id.codeErrorTips)?.run {
                text = error
            }
        }
    }



}
