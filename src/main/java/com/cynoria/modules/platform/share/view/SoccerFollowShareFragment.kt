/*
 * Builds a shareable card from the image in ShareBitmapHolder plus a QR code, then lets the user
 * save it, share it to a platform or post it to a group. initAfterCreate sizes and rounds the
 * image, starts the QR load and wires each button. Every slow step (QR request, file write,
 * gallery save) runs in an Observable on the io scheduler and returns to the main thread, where
 * isUnSafeState is checked before views are touched. The save and platform paths first capture the
 * laid-out scroll view into a bitmap, while the group path writes the holder's bitmap to a file,
 * uploads it, then posts its server path to the user's group.
 */
package com.cynoria.modules.platform.share.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.android.utils.BitmapUtil
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments
import cn.jiguang.share.weibo.SinaWeibo

import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.share.util.BitmapUtils
import com.cynoria.modules.match.business.group.model.GroupMessageImage
import com.cynoria.modules.match.business.maintab.view.ShareTypeView
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.cynoria.modules.mine.business.vmanager.model.UploadImageRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.model.ShareBitmapHolder
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class SoccerFollowShareFragment : BaseFragment() {

    /**
     * Last file written by the save, group or share path; each path overwrites it, and null after
     * a path means the write produced no file.
     */
    private var savedImage: File? = null

    override fun getLayoutId(): Int = R.layout.soccer_follow_share_pop_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()

        val accountManager = UserLoginManager.instance
        if (accountManager.isLoggedIn()) {
            // When logged out, the title view is set to GONE so it takes no space in the layout,
            // rather than showing empty text.
            requireView().findViewById<TextView>(R.id.noteShareTitle).text = "来自你的好友“${accountManager.userBaseInfo?.nickName}”"
        } else {
            requireView().findViewById<TextView>(R.id.noteShareTitle).visibility = View.GONE
        }
        // Started before the image setup; the QR result arrives later on the main thread and fills
        // its own ImageView independently.
        loadQrCode()

        // Shared static slot filled before this screen opens; when it is null, the content
        // ImageView keeps its layout height and shows no image.
        val bitmap = ShareBitmapHolder.bitmap
        if (bitmap != null) {
            val imageWidth = bitmap.width
            val imageHeight = bitmap.height
            // Scales the image to the available width (screen width from ScreenUtils.getScreenWidth() minus 100dp) and
            // keeps its aspect ratio, e.g. a 1000x500 bitmap on a 1080px-wide screen at 3x density
            // gives (1080-300)*500/1000 = 390px. Integer division truncates.
            var ivContentHeight = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(100F)) * imageHeight / imageWidth
            var layoutParams = requireView().findViewById<ImageView>(R.id.noteShareContent).layoutParams
            layoutParams.height = ivContentHeight
            requireView().findViewById<ImageView>(R.id.noteShareContent).layoutParams = layoutParams
            // The same 5dp radius is used for all four corners; rounding works on the bitmap's own
            // pixel size, while the ImageView height set above controls the displayed size.
            var round = DpiUtil.dp2px(5F).toFloat()
            val roundBitmap = BitmapUtil.roundBitmap(bitmap, imageWidth, imageHeight, round, round, round, round)
            requireView().findViewById<ImageView>(R.id.noteShareContent).setImageBitmap(roundBitmap)
        }

        // Measures the scroll view with no size limit in either direction and lays it out at that
        // size at the origin, so it has bounds for ShareHelper2.captureScrollView even before the
        // normal layout pass.
        requireView().findViewById<ScrollView>(R.id.noteShareScrollView)
            .measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val scrollView2 = requireView().findViewById<ScrollView>(R.id.noteShareScrollView)
        scrollView2.layout(0, 0, scrollView2.measuredWidth, scrollView2.measuredHeight)

        requireView().findViewById<View>(R.id.noteShareCancel).setIntervalClickListener {
            // Cancel frees the shared bitmap and clears the holder so a recycled bitmap is not
            // reused, then closes the host activity.
            ShareBitmapHolder.bitmap?.recycle()
            ShareBitmapHolder.bitmap = null
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.noteShareSave).setIntervalClickListener {
            showLoadingFloatDialog()
            val scrollView = requireView().findViewById<ScrollView>(R.id.noteShareScrollView)
            // Capture reads the view, so it runs on the main thread; only the gallery write moves
            // to the io scheduler.
            val bitmap = ShareHelper2.captureScrollView(scrollView)
            if (bitmap == null) {
                dismissLoadingFloatDialog()
                ArenaToast.toast("图片保存失败")
                return@setIntervalClickListener
            }
            // Observable.just("") only triggers the chain; Holder wraps the possibly-null result
            // because RxJava 2 rejects null values returned from map.
            Observable.just("")
                .map { it -> Holder(ShareHelper2.saveBitmapToGallery(requireContext(), bitmap)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isUnSafeState()) return@subscribe
                        dismissLoadingFloatDialog()
                        // The activity closes only when a file was written; a null result keeps
                        // the screen open and shows a failure toast.
                        savedImage = result.value
                        if (savedImage != null) {
                            ArenaToast.toast("图片保存成功")
                            activity?.finish()
                        } else {
                            ArenaToast.toast("图片保存失败")
                        }
                    },
                    {
                        if (isUnSafeState()) return@subscribe
                        dismissLoadingFloatDialog()
                        ArenaToast.toast("图片保存失败")
                    }
                )
        }

        // 添加到群组按钮
        if (accountManager.userBaseInfo?.is_group_authority == "1"){
            // Shown only when is_group_authority is exactly "1"; null user info or any other value
            // hides it, though its click listener is still set below.
            requireView().findViewById<ShareTypeView>(R.id.noteShareMeta).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ShareTypeView>(R.id.noteShareMeta).visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.noteShareMeta).setIntervalClickListener {
            showLoadingFloatDialog()
            // This bitmap is the ShareBitmapHolder value read during setup, not a capture of the
            // scroll view like the save and platform paths use.
            if (bitmap == null) {
                dismissLoadingFloatDialog()
                ArenaToast.toast("图片获取失败")
                return@setIntervalClickListener
            }
            Observable.just("")
                .map { Holder(ShareHelper2.saveBitmapToFile(bitmap)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isUnSafeState()) return@subscribe
                        // On success the loading dialog stays up; uploadImage and then
                        // shareToGroup dismiss it when their network calls finish.
                        savedImage = result.value
                        if (savedImage != null) {
                            uploadImage(savedImage!!)
                        } else {
                            dismissLoadingFloatDialog()
                            ArenaToast.toast("图片获取失败")
                        }
                    },
                    {
                        // A failed file write here only dismisses the dialog and shows no toast.
                        if (isUnSafeState()) return@subscribe
                        dismissLoadingFloatDialog()
                    }
                )
        }

        // Each platform button runs the same capture, save and share path, differing only in the
        // platform name handed to JShareInterface.
        requireView().findViewById<View>(R.id.noteShareWx).setIntervalClickListener {
            captureAndShare(Wechat.Name)
        }

        requireView().findViewById<View>(R.id.noteShareWxCircle).setIntervalClickListener {
            captureAndShare(WechatMoments.Name)
        }

        requireView().findViewById<View>(R.id.noteShareWeibo).setIntervalClickListener {
            captureAndShare(SinaWeibo.Name)
        }
    }

    /** 加载二维码 */
    private fun loadQrCode() {
        // The map step calls getMatchListShareInfo, a synchronous request, so it must run on the
        // io scheduler; a null response or empty jump_url falls back to a fixed URL, and the QR
        // bitmap is 50dp square.
        Observable.just("")
            .map { Holder(BitmapUtils.createQrCode(getMatchListShareInfo()?.jump_url.orEmpty().ifEmpty { "https://share.example/" }, DpiUtil.dp2px(50F), DpiUtil.dp2px(50F), true)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> showQrCode(result) }) { onQrError(it) }
    }

    /** 二维码加载成功 */
    private fun showQrCode(result: Holder<Bitmap?>) {
        // The result arrives asynchronously, so the fragment may already be gone; a null QR bitmap
        // leaves the ImageView as the layout set it.
        if (isUnSafeState()) return
        val qrCode = result.value
        if (qrCode != null) {
            requireView().findViewById<ImageView>(R.id.noteShareQuare).setImageBitmap(qrCode)
        }
    }

    /** 二维码加载失败 */
    private fun onQrError(e: Throwable) {
        // 二维码加载失败，静默处理
    }

    private fun getMatchListShareInfo(): MatchListShareResp?{
        // Blocks the calling thread, so its only caller is loadQrCode's map step on the io
        // scheduler.
        val response = NetworkClient.getInstance().requestSync(ShareUrlRequest(), MatchListShareResp::class.java)
        // Returns the body only when the response exists and isSucceed holds; in every other case it
        // returns null.
        return if (response != null && response.isSucceed) response.get() else null
    }

    /** 截屏并保存为文件，成功后立即分享 */
    private fun captureAndShare(platform: String) {
        // The dialog is dismissed on every outcome: capture failure here, or the save result or
        // save error in the callbacks below.
        showLoadingFloatDialog()
        val scrollView = requireView().findViewById<ScrollView>(R.id.noteShareScrollView)
        val bitmap = ShareHelper2.captureScrollView(scrollView)
        if (bitmap == null) {
            dismissLoadingFloatDialog()
            ArenaToast.toast("图片获取失败")
            return
        }
        Observable.just("")
            .map { Holder(ShareHelper2.saveBitmapToFile(bitmap)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onCaptureSaved(platform, result) },
                { onCaptureError(it) }
            )
    }

    private fun onCaptureSaved(platform: String, result: Holder<File?>) {
        if (isUnSafeState()) return
        dismissLoadingFloatDialog()
        savedImage = result.value
        if (savedImage == null) {
            ArenaToast.toast("图片获取失败")
            return
        }
        // Sharing is started and the activity finished right away; the outcome toast comes later
        // from ShareResultListener, not from this fragment.
        shareImageFile(savedImage, platform)
        activity?.finish()
    }

    /**
     * A failed file write only dismisses the dialog, with no toast.
     */
    private fun onCaptureError(e: Throwable) {
        if (isUnSafeState()) return
        dismissLoadingFloatDialog()
    }

    /** 分享图片文件到指定平台 */
    private fun shareImageFile(imageFile: File?, platform: String) {
        if (imageFile == null) {
            ArenaToast.toast("获取图片失败")
            return
        }
        val shareParams = ShareParams()
        shareParams.shareType = 2
        shareParams.imagePath = imageFile.absolutePath
        // Each call gets a new ShareResultListener that reports success or failure by toast; the
        // platform string is one of the JShare platform names passed by the buttons.
        JShareInterface.share(platform, shareParams, ShareResultListener())
    }

    /** 分享到群组 */
    private fun shareToGroup(imagePath: String?) {
        // Read from the cached user info and may be null; the same value is used both for the post
        // request and for opening the group detail on success.
        val groupId = UserLoginManager.instance.userBaseInfo?.groupId
        NetworkClient.getInstance()
            .request(GroupMessageImage(
                groupId,
                imagePath
            ), object : BusinessResponseCallback<BaseResponse>() {
                override fun onSuccess(result: BaseResponse?) {
                    if (isUnSafeState()) return
                    dismissLoadingFloatDialog()
                    ArenaToast.toast("分享成功")
                    MatchNavigator.openGroupDetail(requireContext(), groupId)
                    activity?.finish()
                }
                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    if (isUnSafeState()) return
                    dismissLoadingFloatDialog()
                    val message = exception?.msg
                    // Shows the server message when present, otherwise the shared network-error
                    // string resource.
                    if (message.isNullOrEmpty()) {
                        ArenaToast.toast(R.string.common_network_error)
                    } else {
                        ArenaToast.toast(message)
                    }
                }
            })
    }

    /** 上传图片到服务器 */
    private fun uploadImage(imageFile: File) {
        // On success the server's imagePath, which may be null, goes straight to shareToGroup,
        // keeping the loading dialog open for that second request; on failure the dialog is
        // dismissed here.
        NetworkClient.getInstance().upload(UploadImageRequest("match_image_share", imageFile),
            object : BusinessResponseCallback<ApplyWeMediaUpLoadBean>() {
                override fun onSuccess(result: ApplyWeMediaUpLoadBean?) {
                    shareToGroup(result?.imagePath)
                }
                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                    dismissLoadingFloatDialog()
                    val message = exception?.msg
                    if (message.isNullOrEmpty()) {
                        ArenaToast.toast("分享失败")
                    } else {
                        ArenaToast.toast(message)
                    }
                }
            }
        )
    }
}
