/*
 * Shows one image full screen in a zoomable view and lets the user save it to the gallery. The
 * image address comes from the "url" intent extra. Glide decodes it into a Bitmap. Only when that
 * bitmap is ready does the callback fill the PhotoView and attach the save handler, so the save
 * button does nothing until loading succeeds. Both the close button and a save tap finish the host
 * activity.
 */
package com.cynoria.modules.match.business.group.page

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.platform.share.model.ShareHelper2

class DisplayGroupImageFragment : BaseFragment() {

    @BindIntentParam(key = "url")
    private var imageUrl: String? = null

    override fun getLayoutId() = R.layout.group_display_image_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        // Glide is tied to the activity here. If the address is null or loading fails,
        // onResourceReady is never called and the save button stays inert.
        Glide.with(requireActivity()).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                requireView().findViewById<PhotoView>(R.id.groupDisplayView).setImageBitmap(resource)
                // The save handler keeps this bitmap from createBitmap rather than holding Glide's
                // resource directly.
                val newBitmap = Bitmap.createBitmap(resource)
                // Taps closer than 2000 ms apart are ignored. The activity finishes whether or not
                // the save succeeded, and the toast appears only when a gallery Uri came back.
                requireView().findViewById<View>(R.id.groupImageSaveBtn).setIntervalClickListener(2000) {
                    val context = requireContext()
                    val uri = ShareHelper2.saveBitmapToGallery(context, newBitmap)
                    if (uri != null) {
                        ArenaToast.toast("保存成功，请到相册查看～")
                    }
                    requireActivity().finish()
                }
            }

            // Left empty, so the PhotoView keeps showing the last bitmap it was given.
            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).run {
            // The groupDisplayImageStatus view is set as the title bar so it sits below the status
            // bar, which is coloured black.
            titleBar(this@DisplayGroupImageFragment.view?.findViewById<View>(R.id.groupDisplayImageStatus))
                .statusBarColor(R.color.c_black)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init()
        }
    }

}
