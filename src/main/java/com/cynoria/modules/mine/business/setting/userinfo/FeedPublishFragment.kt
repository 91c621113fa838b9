/*
 * Runs a feedback form where the user picks one of four feedback types, writes a description and
 * contact text, and attaches up to four photos from the camera or the album before submitting
 * through the model. Picked or captured photos come back through onActivityResult. compressPhotos
 * decodes them into small bitmaps on an IO thread and merges them into photoItems. The photo
 * grid's adapter list is rebuilt from photoItems on every add or remove, and the add tile is
 * appended only while fewer than four photos are attached. The description length drives both the
 * counter text and whether submit is enabled.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.file.FileUtil
import com.cynoria.core.file.FileUtils
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.simplecallback.SimpleTextWatcher
import com.cynoria.modules.R
import com.cynoria.modules.imageengine.GlideImageEngine
import com.cynoria.modules.imageengine.ImageDecoder
import com.cynoria.modules.businesscommon.article.publish.page.LocalPhoto
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicClickListener
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter
import com.cynoria.modules.permission.PermissionRequester
import com.cynoria.modules.mine.business.setting.userinfo.model.FeedPublisherImpl
import com.cynoria.modules.mine.business.setting.userinfo.vhs.EmptyPicClickListener
import com.cynoria.modules.mine.business.setting.userinfo.vhs.PublishFeedEmptyPicItem
import com.cynoria.modules.mine.business.view.ActionSheetDialog
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Every view lookup goes through requireView, so the helpers are only valid between view creation
 * and view destruction.
 */
class FeedPublishFragment : BaseFragment() {

    /**
     * Declared as the presenter type but assigned a FeedPublisherImpl in initAfterCreate;
     * submitFeed skips the submit call while this is still null.
     */
    private var model: MineSettingUserInfoPresenter? = null
    /**
     * Holds one of the four TYPE_ codes and is sent as-is on submit; it starts at the first type
     * even though no checkmark is drawn until a type row is clicked.
     */
    private var selectedType = TYPE_PROBLEM_AND_BUG
    private var loadingDialog: CommonLoadingDialog? = null
    private var actionSheetDialog: ActionSheetDialog? = null
    /**
     * Remembers the file path handed to the camera, because handleCameraResult reads the photo
     * from this path rather than from the returned intent.
     */
    private var cameraPhotoPath: String? = null

    private var photoAdapter = CommonSelfRefreshAdapter()
    /**
     * The attached photos in display order; this list, not the adapter's list, is the source of
     * truth for the count checked against MAX_PHOTO_COUNT.
     */
    private val photoItems = arrayListOf<TempPicItemPresenter>()
    /**
     * A single add tile instance that is reused across every adapter rebuild, so its click
     * handling stays the same however often the list changes.
     */
    private val addPhotoItem = PublishFeedEmptyPicItem(object : EmptyPicClickListener {
        override fun onClick(p: PublishFeedEmptyPicItem?) {
            // Returns without reacting once four photos are attached or while the base fragment
            // reports an unsafe state.
            if (isUnSafeState || photoItems.size >= MAX_PHOTO_COUNT) {
                return
            }
            val activity = activity ?: return
            if (view == null) return
            actionSheetDialog = ActionSheetDialog(activity, R.style.ActionSheetDialogStyle)
            // The sheet's item indexes map to actions: 0 hides the sheet, 1 opens the camera flow
            // and 2 opens the album flow.
            actionSheetDialog?.setOnItemClickListener { which ->
                when (which) {
                    0 -> actionSheetDialog?.hide()
                    1 -> tryOpenPhotoTake(activity)
                    2 -> tryOpenPhotoPick()
                }
            }
        }
    })

    companion object {
        // These string codes are what submitFeed passes to the model as the feedback type.
        private const val TYPE_PROBLEM_AND_BUG = "1"
        private const val TYPE_CONTENT_SUGGEST = "2"
        private const val TYPE_COMPONENT_STOP = "3"
        private const val TYPE_OTHER = "99"
        private const val MAX_CONTENT_LENGTH = 200
        // Valid description lengths for submit: 0 characters or 201 and more keep the button
        // disabled.
        private val CONTENT_LENGTH_RANGE = 1..MAX_CONTENT_LENGTH
        private const val MAX_PHOTO_COUNT = 4
        // Request codes route results in onActivityResult; they only need to differ from each
        // other and from other codes this fragment uses.
        private const val REQUEST_CAMERA = 101
        private const val REQUEST_ALBUM = 102
    }

    override fun getLayoutId() = R.layout.activity_mine_feed_back

    override fun immersionBarEnabled() = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.feedBackTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(isLight(requireContext()), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * Builds the model before wiring the submit click, and draws the counter and the submit state
     * once so they are correct before any typing happens.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        model = FeedPublisherImpl()
        initProblemType()
        initPhotoGrid(contentView, savedInstanceState)
        requireView().findViewById<View>(R.id.settingGenderBack).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.submitFeed).setIntervalClickListener {
            submitFeed()
        }
        updateContentLengthText(0)
        // On every edit the counter and the submit state are updated from the same length, so
        // typing 150 characters shows 150/200 and enables submit.
        requireView().findViewById<EditText>(R.id.et_desc).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val length = s?.toString()?.length ?: 0
                updateContentLengthText(length)
                setSubmitButtonEnabled(length)
            }
        })
        setSubmitButtonEnabled(requireView().findViewById<EditText>(R.id.et_desc).text?.length ?: 0)
    }

    /**
     * Only successful results are handled, so a cancelled camera or album returns without changing
     * the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> handleCameraResult(data)
                REQUEST_ALBUM -> handlePickResult(data)
            }
        }
    }

    /**
     * Lays photos out three per row with 8dp spacing, and starts the list with just the add tile
     * because no photo is attached yet.
     */
    private fun initPhotoGrid(view: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.gridPhotos)
        recyclerView.clearAllDecoration()
        recyclerView.clearDefaultAnim()
        recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        recyclerView.adapter = photoAdapter
        val spacing = DpiUtil.dp2px(8f)
        recyclerView.addItemDecoration(RvGridItemDecoration(spacing, spacing))
        photoAdapter.setDataList(listOf(addPhotoItem))
    }

    private fun initProblemType() {
        val resources = resources
        // One drawable instance is shared by the four rows; each click handler puts it on the
        // clicked row and clears it from the other three, so only one row shows the checkmark.
        val checkedDrawable = resources.getDrawable(com.cynoria.modules.R.mipmap.mine_option_select)
        requireView().findViewById<View>(R.id.tvProblemAndBug).setIntervalClickListener {
            selectedType = TYPE_PROBLEM_AND_BUG
            requireView().findViewById<TextView>(R.id.tvProblemAndBug)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null)
            requireView().findViewById<TextView>(R.id.contentSuggests)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        requireView().findViewById<View>(R.id.contentSuggests).setIntervalClickListener {
            selectedType = TYPE_CONTENT_SUGGEST
            requireView().findViewById<TextView>(R.id.tvProblemAndBug)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        requireView().findViewById<View>(R.id.tvCompontStop).setIntervalClickListener {
            selectedType = TYPE_COMPONENT_STOP
            requireView().findViewById<TextView>(R.id.tvProblemAndBug)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null)
            requireView().findViewById<TextView>(R.id.tvOther)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        requireView().findViewById<View>(R.id.tvOther).setIntervalClickListener {
            selectedType = TYPE_OTHER
            requireView().findViewById<TextView>(R.id.tvProblemAndBug)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.contentSuggests)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvCompontStop)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvOther)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null)
        }
    }

    /**
     * Requests media read permission and opens the album once the success callback runs; the
     * failure callback does nothing.
     */
    private fun tryOpenPhotoPick() {
        val context = context ?: return
        PermissionRequester.requestPermissions(
            context,
            context.getString(R.string.permission_title_save),
            context.getString(R.string.permission_content_save),
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            {
                // Caps the album selection at the free slots, for example 1 attached photo gives
                // remaining 3, so a pick can never push the total past four.
                val remaining = MAX_PHOTO_COUNT - photoItems.size
                val builder = EasyPhotos.createAlbum(this, false, GlideImageEngine.getInstance())
                builder.setPuzzleMenu(false)
                builder.setCount(remaining)
                builder.start(REQUEST_ALBUM)
            },
            {}
        )
    }

    /**
     * Requests camera and media permissions together with a combined explanation, then starts the
     * system camera to write into a new file.
     */
    private fun tryOpenPhotoTake(activity: FragmentActivity) {
        val permissionHint = StringBuilder()
            .append(activity.getString(R.string.permission_content_save))
            .append("\n\n")
            .append(activity.getString(R.string.permission_content_camera))
            .toString()
        val title = activity.getString(R.string.permission_title_save_camera)
        PermissionRequester.requestPermissions(
            activity,
            title,
            permissionHint,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES),
            { granted ->
                if (granted) {
                    // Using the current time in the name gives each capture its own file, and the
                    // path is stored before launching so the result handler can find it.
                    val path = FileUtil.PUBLIC_PATH_PIC + "/temp_camera_" + DateUtils.currentTimeMillis() + ".jpg"
                    cameraPhotoPath = path
                    val targetFile = File(path)
                    // Removes any file already at that path so the existence check in
                    // handleCameraResult reflects only this capture.
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    val uri = FileUtils.getFileUri(activity, path)
                    if (uri != null) {
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // Launches only when some app can handle the capture intent, so a device
                        // without a camera app fails silently here.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            this@FeedPublishFragment.startActivityForResult(intent, REQUEST_CAMERA)
                        }
                    }
                } else {
                    ArenaToast.toast("获取权限失败")
                }
            },
            {}
        )
    }

    private fun handlePickResult(data: Intent?) {
        // Reads the album result under the picker's result key; a missing extra leaves the list
        // empty, and compressPhotos then returns at once.
        val photos = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
        val selectedPhotos = arrayListOf<LocalPhoto>()
        photos?.forEach { photo ->
            selectedPhotos.add(LocalPhoto(photo.uri, photo.path))
        }
        compressPhotos(selectedPhotos)
    }

    private fun handleCameraResult(data: Intent?) {
        // No stored path means no capture was started, and a missing file means the camera wrote
        // nothing, so both cases add no photo.
        val currentPath = cameraPhotoPath ?: return
        if (File(currentPath).exists()) {
            compressPhotos(listOf(LocalPhoto(null, currentPath)))
        }
    }

    private var compressDisposable: Disposable? = null

    /**
     * Shows a loading dialog, decodes the photos off the main thread and appends them to the grid;
     * empty or null input returns before any dialog appears.
     */
    private fun compressPhotos(photos: List<LocalPhoto>?) {
        if (photos.isNullOrEmpty()) return
        val context = activity
        if (loadingDialog == null && context != null) {
            loadingDialog = CommonLoadingDialog(context, false)
        }
        loadingDialog?.showMsg("正在生成缩略图")
        // Cancels a decode still in progress so that two overlapping results cannot both append
        // their photos.
        compressDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        compressDisposable = Observable.just(photos)
            .map { selectedPhotos ->
                val result = arrayListOf<TempPicItemPresenter>()
                selectedPhotos.forEach { photo ->
                    val item = TempPicItemPresenter()
                    result.add(item)
                    item.setUri(photo.uri)
                    item.path = photo.path
                    // Decodes a sampled bitmap sized around 400 by 400 rather than the full image,
                    // which keeps the grid thumbnails small in memory.
                    item.bitmap = ImageDecoder.decodeSampled(photo.path, 400f, 400f)
                }
                result
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newItems ->
                newItems.forEach { item ->
                    item.listener = object : TempPicClickListener {
                        override fun onRemove(item: TempPicItemPresenter?) {
                            removePhoto(item)
                        }
                    }
                }
                // Builds the adapter list as the old photos followed by the new ones, and appends
                // the add tile only if the total is still below four.
                val items = arrayListOf<Any>()
                items.addAll(photoItems)
                items.addAll(newItems)
                // photoItems is updated after the display list has been copied from it, so the new
                // items are not added to the display list twice.
                photoItems.addAll(newItems)
                if (photoItems.size < MAX_PHOTO_COUNT) {
                    items.add(addPhotoItem)
                }
                photoAdapter.setDataList(items)
                loadingDialog?.dismiss()
            }, {
                loadingDialog?.dismiss()
                ArenaToast.toast("压缩失败，请重试～")
            })
    }

    /**
     * Frees the item's bitmap, drops it from photoItems and rebuilds the grid, so removing one of
     * four photos brings the add tile back.
     */
    private fun removePhoto(item: TempPicItemPresenter?) {
        item ?: return
        item.removeSelf()
        recyclePhotoBitmap(item)
        photoItems.remove(item)
        val list = arrayListOf<Any>()
        list.addAll(photoItems)
        if (photoItems.size < MAX_PHOTO_COUNT) {
            list.add(addPhotoItem)
        }
        photoAdapter.setDataList(list)
    }

    /**
     * Recycles the bitmap only if it is not already recycled, then clears the reference so the
     * item no longer points at it.
     */
    private fun recyclePhotoBitmap(item: TempPicItemPresenter?) {
        item ?: return
        val bitmap = item.bitmap
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        item.bitmap = null
    }

    /**
     * Shows the count as length over the limit, for example 201/200, and switches the text to a
     * different color only when the limit is exceeded.
     */
    private fun updateContentLengthText(length: Int) {
        val textView = requireView().findViewById<TextView>(R.id.contentLength)
        textView.text = "$length/$MAX_CONTENT_LENGTH"
        if (length > MAX_CONTENT_LENGTH) {
            textView.setTextColor(Color.parseColor("#ffe52d2d"))
        } else {
            textView.setTextColor(Color.parseColor("#999999"))
        }
    }

    private fun setSubmitButtonEnabled(length: Int) {
        val submitButton = requireView().findViewById<TextView>(R.id.submitFeed)
        // A plain range check: 1 through 200 enables the button, and any other length disables it.
        submitButton.isEnabled = length in CONTENT_LENGTH_RANGE
    }

    /**
     * Sends the type, the trimmed description and contact text, and the attached photo items to
     * the model.
     */
    private fun submitFeed() {
        val currentModel = model
        if (currentModel != null) {
            currentModel.submitUserInfo(
                context,
                selectedType,
                requireView().findViewById<EditText>(R.id.et_desc).text.toString().trim(),
                requireView().findViewById<EditText>(R.id.et_contact).text.toString().trim(),
                photoItems
            )
        }
        // The screen closes right after the submit call is made, without waiting for any result
        // from the model.
        activity?.finish()
    }
}
