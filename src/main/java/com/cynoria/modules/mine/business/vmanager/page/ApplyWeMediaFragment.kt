/*
 * Runs the application form. On creation it attaches an ApplyWeMediaPresenter, registers with
 * LoadingManager and shows loading until showApplyHint fills in the hint text and the copy button.
 * The apply button reads four text fields and opens an ApplyBindPhoneDialog, with this fragment as
 * its callback, only if presenter.checkApplyInfo returns true. The dialog and presenter then call
 * back through the interface methods: showHint asks the presenter to send a code, submitApply
 * sends the whole form, and the other callbacks update or close the dialog. Picked images arrive
 * in onImageSelected and are stored by flag in avatarUrl or cardImageUrl, and submitApply needs
 * both.
 */
package com.cynoria.modules.mine.business.vmanager.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.ClipBoardUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.view.ActionSheetDialog
import com.cynoria.modules.mine.business.vmanager.model.ApplyHintResp
import com.cynoria.modules.mine.business.vmanager.wedgit.ApplyBindPhoneDialog
import com.cynoria.modules.mine.business.vmanager.contract.ApplyHintView
import com.cynoria.modules.mine.business.vmanager.contract.VipManagerPresenter
import com.cynoria.modules.mvp.mine.vmanager.presenter.ApplyWeMediaPresenter
import com.cynoria.modules.biz.core.media.helper.LoadingManager

class ApplyWeMediaFragment : BaseFragment(), ApplyHintView, VipManagerPresenter,
    LoadingManager.LoadingListener {

    /**
     * Created and attached in initAfterCreate and told to stop in onDestroy; other calls use ?. so
     * they do nothing while it is null.
     */
    private var presenter: ApplyWeMediaPresenter? = null
    /**
     * Replaced by a new dialog on every apply click that passes the check; the callbacks below act
     * on the latest one and do nothing while it is null.
     */
    private var bindPhoneDialog: ApplyBindPhoneDialog? = null
    /**
     * Path stored by updateImageView for the "iconUrl" flag; it stays null until an avatar is
     * picked, and submitApply sends nothing while it is null.
     */
    private var avatarUrl: String? = null
    /**
     * Same as avatarUrl, but filled for the "cardImgBack" flag.
     */
    private var cardImageUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.apply_we_media_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        presenter = ApplyWeMediaPresenter()
        presenter!!.attachView(this)

        requireView().findViewById<TextView>(R.id.commonTopCount).text = "申请大V号"
        view?.findViewById<WebImageView>(R.id.avatarImg)
            ?.setImageURI("res://mipmap/${R.mipmap.common_default_avatar}")
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        requireView().findViewById<View>(R.id.applyButton).setIntervalClickListener {
            val nickName = view?.findViewById<EditText>(R.id.nickNameEv)?.text.toString()
            val userDesc = view?.findViewById<EditText>(R.id.userDescEv)?.text.toString()
            val realName = view?.findViewById<EditText>(R.id.realNameEv)?.text.toString()
            val cardNumber = view?.findViewById<EditText>(R.id.cardNumberEv)?.text.toString()
            // Comparing with true turns a missing presenter or a null result into false, so the
            // dialog opens only on a real pass.
            val isAvailable =
                presenter?.checkApplyInfo(avatarUrl, nickName, userDesc, realName, cardNumber, cardImageUrl) == true
            if (isAvailable) {
                bindPhoneDialog = ApplyBindPhoneDialog(context!!, this)
                bindPhoneDialog?.show()
            }
        }

        requireView().findViewById<View>(R.id.userHeaderImg).setIntervalClickListener {
            launchImageSheet("iconUrl")
        }
        requireView().findViewById<View>(R.id.applyZhanJianImage).setIntervalClickListener {
            launchImageSheet("cardImgBack")
        }

        LoadingManager.register(this)
        // This loading state is ended by dismissLoading in showApplyHint, so it lasts until the
        // hint arrives.
        showLoading()
        presenter?.loadApplyHint()
    }

    /**
     * Sets up the image action sheet: item 0 hides the sheet, and items 1 and 2 launch
     * SelectImageActivity for upload or gallery with the same flag strings that updateImageView
     * switches on. The third argument is false only for "cardImgBack"; for example, "iconUrl"
     * passes true.
     */
    private fun launchImageSheet(flag: String) {
        val sheetDialog = ActionSheetDialog(context, R.style.ActionSheetDialogStyle)
        sheetDialog.setOnItemClickListener { which ->
            when (which) {
                0 -> {
                    sheetDialog.hide()
                }
                1 -> {
                    SelectImageActivity.LAUNCHER.launchForUpload(context, flag, flag != "cardImgBack")
                }
                2 -> {
                    SelectImageActivity.LAUNCHER.launchForGallery(context, flag, flag != "cardImgBack")
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.applyTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }


    @SuppressLint("ResourceAsColor")
    fun updateImageView(flag: String, path: String?, url: String) {
        if (flag == "iconUrl") {
            requireView().findViewById<WebImageView>(R.id.avatarImg)
                .setImageURI(url)
            avatarUrl = path
            requireView().findViewById<TextView>(R.id.avatarTips).text = "重新上传"
        } else if (flag == "cardImgBack") {
            Glide
                .with(requireView().findViewById<View>(R.id.applyZhanJianImage))
                .asBitmap()
                .load(url)
                .into(requireView().findViewById<ImageView>(R.id.applyZhanJianImage))
            requireView().findViewById<TextView>(R.id.applyZhanJianImageTips).text = "重新上传"
            requireView().findViewById<TextView>(R.id.applyZhanJianImageTips).setTextColor(ContextCompat.getColor(context!!, R.color.c_FEA3A2))
            requireView().findViewById<ImageView>(R.id.applyZhanJianImage).setBackgroundColor(ContextCompat.getColor(context!!, R.color.c_939393))
            cardImageUrl = path
        }
    }

    /**
     * Closes the dialog if it is showing before the activity finishes, so it is not left open.
     */
    override fun showEmpty5() {
        if (bindPhoneDialog?.isShowing == true) {
            bindPhoneDialog?.dismiss()
        }
        activity?.finish()
    }

    /**
     * Forwards the number to presenter.sendMobileCode; this is the only place in the fragment that
     * asks for a code.
     */
    override fun showHint(mobile: String) {
        presenter?.sendMobileCode(mobile)
    }

    override fun showAgreement(url: String?) {
        bindPhoneDialog?.showCodeError(url)
    }

    /**
     * Ends the loading started in initAfterCreate. The copy button is wired only here, so it does
     * nothing before the hint arrives; with a null resp the hint text is cleared and null is
     * passed to copyWeChat.
     */
    override fun showApplyHint(resp: ApplyHintResp?) {
        dismissLoading()
        requireView().findViewById<TextView>(R.id.applyHintView).text = resp?.bottomText
        requireView().findViewById<View>(R.id.copyBtn).setIntervalClickListener {
            ClipBoardUtil.copyWeChat(context, resp?.dvWechat)
        }
    }

    /**
     * Reads the fields again instead of reusing the values checked on the apply click, so edits
     * made while the dialog is open are what get sent. It also adds the invite code, which
     * checkApplyInfo never sees.
     */
    override fun submitApply(mobile: String, mobileCode: String) {
        val nickName = view?.findViewById<EditText>(R.id.nickNameEv)?.text.toString()
        val userDesc = view?.findViewById<EditText>(R.id.userDescEv)?.text.toString()
        val realName = view?.findViewById<EditText>(R.id.realNameEv)?.text.toString()
        val cardNumber = view?.findViewById<EditText>(R.id.cardNumberEv)?.text.toString()
        val shareCode = view?.findViewById<EditText>(R.id.inviteCodeEv)?.text.toString()

        // Both image paths must be set; otherwise nothing is sent and no error is shown.
        if (avatarUrl != null && cardImageUrl != null) {
            presenter?.applyWeMedia(
                avatarUrl!!, nickName, mobile, mobileCode, userDesc, realName, cardNumber, cardImageUrl!!, shareCode)
        }
    }

    /**
     * These three callbacks each pass a presenter result to the current dialog: onCleared here, a
     * countdown restart on success, and on error a toast with the message before hideCodeError.
     */
    override fun hideApplyProgress() {
        bindPhoneDialog?.onCleared()
    }

    override fun showApplySuccess() {
        bindPhoneDialog?.restartCountdown()
    }

    override fun showApplyError(errorMsg: String) {
        ToastUtils.showShort(errorMsg)
        bindPhoneDialog?.hideCodeError()
    }

    /**
     * Delegates to updateImageView, with rv_flag as the flag that picks the target view.
     */
    override fun onImageSelected(rv_flag: String, filePath: String?, result: String) {
        updateImageView(rv_flag, filePath, result)
    }

    /**
     * Left empty, so a submit success changes nothing on this page.
     */
    override fun onSubmitSuccess() {}

    /**
     * Tells the presenter after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

}
