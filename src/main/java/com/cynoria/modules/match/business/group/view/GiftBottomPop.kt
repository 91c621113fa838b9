/*
 * Shows a bottom sheet where the user picks a gift from a paged grid and sends it to a group, then
 * shows a short countdown on the send button during which more sends can follow. onCreateView
 * splits the gift list into pages of ten and builds a dot indicator. PointSpacingListener measures
 * the spacing between dots so that page scrolls can slide the current-page dot. Gift pages report
 * a pick through the "gift_selected" event, which enables the send button. Each send makes a
 * GroupGiftPay request and then either dismisses the sheet or restarts the countdown through
 * startCountdown; the countdown and sendCount state are cleared when the view is destroyed or the
 * sheet is dismissed.
 */
package com.cynoria.modules.match.business.group.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.group.model.GiftConfigModel
import com.cynoria.modules.match.business.group.model.GiftConfigResponse
import com.cynoria.modules.match.business.group.model.GroupUserWallInfo
import com.cynoria.modules.match.business.group.model.GroupGiftPay
import com.cynoria.modules.match.business.group.page.GroupGiftPageFragment
import com.cynoria.modules.match.business.maintab.detail.adapter.TabPagerAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlin.math.ceil

class GiftBottomPop(
    private val groupId: String? = null,
    private val giftConfig: GiftConfigResponse? = null,
    private val moneyLossCall: () -> Unit = {},
    private val dismissDialog: DialogInterface.OnDismissListener? = null,
) : BottomSheetDialogFragment() {

    // Pixel distance between the left edges of the first two indicator dots; it stays 0 until
    // PointSpacingListener has measured the laid-out row.
    private var pointSpacing = 0
    private var countdownTimer: SendCountdownTimer? = null
    // Number of sends since the countdown last reset to 0; startCountdown dismisses the sheet once
    // this reaches 99.
    private var sendCount = 0
    // Set to true on each countdown tick and back to false when the countdown finishes.
    private var sending = false

    // Stays null until the first "gift_selected" event, and the send button ignores taps until
    // then.
    private var selectedGift: GiftConfigModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.TransantBottomStyle);
        // Rebuilt by the framework (rotation, process restore) without its config and callbacks.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        // Stops the timer first, because its callbacks call requireView(), which would throw once
        // the view is gone.
        cancelCountdown()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        cancelCountdown()
        // The countdown is cancelled before the caller's listener runs, so no tick can update the
        // button after the dismissal is reported.
        dismissDialog?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gift_bottom_pop_layout, container, false)

        // giftConfig and its list must be non-null, or !! throws while the view is being built.
        val giftList: List<GiftConfigModel> = giftConfig?.list!!

        val fragments = mutableListOf<GroupGiftPageFragment>()
        // The list is split into pages of ten. For example, 23 gifts give ceil(2.3) = 3 pages
        // holding items 0–9, 10–19 and 20–22. An empty list gives 0 pages, so there are no
        // fragments and no dots.
        val fragmentCount = ceil(giftList.size / 10F).toInt()
        if (fragmentCount == 1) {
            //如果只有一页，不显示指示器
            view.findViewById<FrameLayout>(R.id.frame_point).visibility = View.GONE
            val fragment1 = GroupGiftPageFragment()
            fragment1.setGiftList(giftList)
            fragments.add(fragment1)
        } else if (fragmentCount > 0) {
            //首先判断有几页fragment ，依次设置数据
            for (i in 0 until fragmentCount) {
                val fragment = GroupGiftPageFragment()
                // The last page takes whatever remains, so a short final page never reads past the
                // end of the list.
                if (i == fragmentCount - 1) {
                    fragment.setGiftList(giftList.subList(i * 10, giftList.size))
                } else {
                    fragment.setGiftList(giftList.subList(i * 10, (i + 1) * 10))
                }
                fragments.add(fragment)
            }

        }
        // If the wallet info or its balance is null, 0 is shown.
        val balance = giftConfig.user_wallet_info?.usable_balance ?: 0
        view.findViewById<TextView>(R.id.userBalanceView).let {
            it.text = "${balance}元宝"
        }

        view.findViewById<TextView>(R.id.userBalanceView).let {
            // Tapping the balance closes the sheet before routing to recharge_jump_url.
            it.setIntervalClickListener {
                dismiss()
                SchemeRouter.route(
                    view.context,
                    giftConfig!!.recharge_jump_url
                )
            }
        }

        view.findViewById<ViewPager2>(R.id.giftBottomPager).apply {
            @Suppress("UNCHECKED_CAST")
            adapter = TabPagerAdapter(fragments as MutableList<Fragment>, requireActivity())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    //positionOffset 就是所需要的平移的偏移量
                    val leftMargin = position * pointSpacing + positionOffset * pointSpacing
                    val layoutParams =
                        view.findViewById<View>(R.id.view_point_current).layoutParams as FrameLayout.LayoutParams
                    layoutParams.leftMargin = leftMargin.toInt()
                    view.findViewById<View>(R.id.view_point_current).layoutParams = layoutParams
                }
            })
        }

        // The listener is registered before the dots are added, so it fires on the first layout
        // that includes them.
        view.findViewById<LinearLayout>(R.id.linear_point).viewTreeObserver.addOnGlobalLayoutListener(
            PointSpacingListener(view, this)
        )

        view.findViewById<LinearLayout>(R.id.linear_point).removeAllViews()
        // One dot is added per page. The dots are 5 dp square and 20 dp apart, so after layout
        // pointSpacing equals 25 dp in pixels.
        for (i in 0 until fragments.count()) {
            val pointView = View(view.context)
            pointView.setBackgroundResource(R.drawable.circle_guide)
            val layoutParams = LinearLayout.LayoutParams(
                DpiUtil.dp2px(5f),
                DpiUtil.dp2px(5f)
            )
            if (i > 0) {
                layoutParams.leftMargin = DpiUtil.dp2px(20f)
            }
            pointView.layoutParams = layoutParams

            view.findViewById<LinearLayout>(R.id.linear_point).addView(pointView)
        }

        view.findViewById<TextView>(R.id.sendGiftBtn).apply {
            startPulseAnimation(view.findViewById<TextView>(R.id.sendGiftBtn))
        }

        // An interval of 0 lets rapid repeated taps through, so each tap sends one gift.
        view.findViewById<TextView>(R.id.sendGiftBtn).setIntervalClickListener(0) {
            // When requireLogin() returns true, the tap stops here and nothing is sent.
            val isLoginState = UserLoginManager.instance.requireLogin()
            if (isLoginState) {
                return@setIntervalClickListener
            }
            selectedGift ?: return@setIntervalClickListener
            sendGift(groupId, selectedGift?.id)
            // A gift of type "2" closes the sheet after a single send. Any other type starts or
            // restarts the countdown so the user can send it again.
            if (selectedGift?.type == "2") {
                dismiss()
            } else {
                startCountdown()
            }
        }

        // The fragment is the lifecycle owner, so events are delivered only while the fragment is
        // active.
        LiveEventBus.get("gift_selected", GiftConfigModel::class.java).observe(this@GiftBottomPop) {
            onGiftSelected(it)
        }

        return view
    }

    private class PointSpacingListener(
        private val view: View,
        private val pop: GiftBottomPop
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.findViewById<LinearLayout>(R.id.linear_point).viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            // The first child's left edge is subtracted from the second's. With fewer than two
            // dots the spacing stays 0, which matches the indicator being hidden for one page.
            with(view.findViewById<LinearLayout>(R.id.linear_point)) {
                if (childCount > 1) {
                    val distance = getChildAt(1).left - getChildAt(0).left
                    pop.pointSpacing = distance
                }
            }
        }

    }

    // The button scales between 95% and 100% and back over 800 ms, repeating forever.
    private fun startPulseAnimation(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1f, 0.95f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1f, 0.95f)

        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = 800 // 呼吸周期
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun onGiftSelected(gift: GiftConfigModel) {
        selectedGift = gift
        requireView().findViewById<TextView>(R.id.sendGiftBtn)
            .setBackgroundResource(R.drawable.send_btn_enable_bg)
    }

    private fun sendGift(
        groupId: String?,
        giftId: String?
    ) {
        NetworkClient.getInstance().request(GroupGiftPay(groupId, giftId),
            object : BusinessResponseCallback<GroupUserWallInfo>() {
                override fun onError(e: Exception?, requestException: BusinessRequestException?) {
                    // Code 6102 closes the sheet and calls moneyLossCall. For any other error the
                    // server message is toasted, or the generic network error if that message is
                    // missing or empty.
                    when (requestException?.code) {
                        6102 -> {
                            dismiss()
                            moneyLossCall()
                        }

                        else -> {
                            val msg = requestException?.msg
                            if (msg.isNullOrEmpty()) {
                                ArenaToast.toast(R.string.common_network_error)
                            } else {
                                ArenaToast.toast(msg)
                            }
                        }
                    }
                }

                override fun onSuccess(t: GroupUserWallInfo?) {
                    t?.usable_balance?.let {
                        if (it.isNotEmpty()) {
                            // view may be null if the response arrives after the view was
                            // destroyed, and in that case the balance is not updated.
                            view?.findViewById<TextView>(R.id.userBalanceView)?.let {
                                it.text = "${t.usable_balance}元宝"
                            }
                        }

                    }
                }
            })

    }

    private fun startCountdown() {
        // The interval is 5000 / 30 = 166 ms, and the remaining time divided by it gives a number
        // from about 30 down to 0.
        val countDownInterval = 5 * 1000L / 30
        // The label is only changed while the button is enabled.
        if (requireView().findViewById<TextView>(R.id.sendGiftBtn).isEnabled) {
            requireView().findViewById<TextView>(R.id.sendGiftBtn).text = "30'"
        }
        Log.i("chenX", "gift count ${++sendCount}")
        // The 99th consecutive send closes the sheet instead of restarting the countdown.
        if (sendCount >= 99) {
            dismiss()
        } else {
            // A single timer object is reused across sends and only rebuilt after onFinish or
            // cancelCountdown has set it to null.
            if (countdownTimer == null) {
                countdownTimer = object : SendCountdownTimer(5 * 1000L, countDownInterval) {
                    override fun onFinish() {
                        countdownTimer = null
                        sending = false
                        requireView().findViewById<TextView>(R.id.sendGiftBtn).text = "发送"
                        sendCount = 0
                    }

                    override fun onTick(l: Long) {
                        if (requireView().findViewById<TextView>(R.id.sendGiftBtn).isEnabled) {
                            // For example, 3000 ms remaining gives 3000 / 166 = 18, shown as
                            // "18'", and 1000 ms gives 6, padded to "06'".
                            val showNumStr =
                                (if (l / countDownInterval >= 10) "" else "0") + l / countDownInterval
                            requireView().findViewById<TextView>(R.id.sendGiftBtn).text =
                                "$showNumStr'"
                            sending = true
                        } else {
                            // If the button has been disabled, the countdown stops and the label
                            // and send count are reset.
                            cancelCountdown()
                            requireView().findViewById<TextView>(R.id.sendGiftBtn).text = "发送"
                            sendCount = 0
                        }

                    }

                }
            }
            // Each send cancels and restarts the timer, so the countdown runs from the start again
            // after every tap.
            countdownTimer?.apply {
                cancel()
                start(countDownInterval)
            }
        }

    }

}
