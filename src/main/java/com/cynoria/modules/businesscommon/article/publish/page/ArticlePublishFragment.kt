/*
 * Runs the article compose screen, where the user enters a title, body text and up to five photos,
 * and sees an optional linked match card with a prediction. initAfterCreate builds the presenter
 * from the intent parameters and asks it to load data; the presenter answers through
 * onMatchInfoLoaded, which fills the ball-circle chips and the match card. Photos go from the add
 * tile to the picker, then to onActivityResult and compressPhotos, which decodes downsampled
 * bitmaps off the main thread and merges them into selectedPhotos. Publishing checks the input,
 * the network and a one-time rule agreement, then submitArticle hands everything to the presenter.
 */
package com.cynoria.modules.businesscommon.article.publish.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.dialog.CommonLoadingDialog
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.shadow.Slice
import com.cynoria.core.view.simplecallback.SimpleTextWatcher
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.model.ArticleMatchBaseInfo
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchPredictModel
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.cynoria.modules.businesscommon.article.publish.vhs.EmptyPicClickListener
import com.cynoria.modules.businesscommon.article.publish.vhs.EmptyPicItemPresenter
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicClickListener
import com.cynoria.modules.businesscommon.article.publish.vhs.TempPicItemPresenter
import com.cynoria.modules.businesscommon.article.view.ArticleDetailMatchPredictView
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businessbase.view.image.loadTeamAvatarCached
import com.cynoria.modules.imageengine.GlideImageEngine
import com.cynoria.modules.imageengine.ImageDecoder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTournamentModel
import com.cynoria.modules.match.business.soccer.model.SoccerCommonUtils
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import com.cynoria.modules.mine.business.view.ActionSheetDialog
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.mylhyl.circledialog.CircleDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat

/**
 * Serves as the ArticlePublishView for its presenter, so presenter results arrive as calls such as
 * onMatchInfoLoaded on this fragment.
 */
class ArticlePublishFragment : BaseFragment(), ArticlePublishView {

    /**
     * Filled from the intent extra with this key and passed to the presenter unchanged.
     */
    @BindIntentParam(key = "intent_param_ball_circle_id")
    private var ballCircleId: String? = null

    /**
     * A null value falls back to "1" both when the presenter is built and when a Predict article
     * is submitted.
     */
    @BindIntentParam(key = "intent_param_sport_id")
    private var sportId: String? = null

    /**
     * Null or empty selects a Normal article in submitArticle; any other value selects a Predict
     * article.
     */
    @BindIntentParam(key = "intent_param_match_id")
    private var matchId: String? = null

    /**
     * Parsed twice: with toIntOrNull for the preview card, where non-numeric text becomes null,
     * and with fromValue when publishing.
     */
    @BindIntentParam(key = "intent_param_play_type")
    private var playType: String? = null

    /**
     * Handled the same way as playType: toIntOrNull for the preview and fromValue for the publish
     * call.
     */
    @BindIntentParam(key = "intent_param_play_predict_result")
    private var predictResult: String? = null

    private var presenter: ArticlePublishPresenter? = null

    /**
     * Path that handleCameraResult wraps in a File; a camera result is only used when a file
     * exists at this path.
     */
    private var imagePath: String? = null

    private var loadingDialog: CommonLoadingDialog? = null

    /**
     * Holds the one compression job in flight, so a new batch can cancel the old one and
     * onDestroyView can stop a callback from touching a destroyed view.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Shared-preferences key for whether the user has accepted the publishing rules; it is read as
     * a Boolean that defaults to false.
     */
    private val cacheKey = "cache_post_role"

    /**
     * Items are the selected TempPicItemPresenters followed by addPhotoItem while fewer than
     * MAX_PHOTO_COUNT photos are chosen.
     */
    private var photoAdapter = CommonSelfRefreshAdapter()
    private var ballCircleAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.common_article_publish_activity
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Gives the match frame rounded corners and a drop shadow.
        Slice(requireView().findViewById(R.id.matchFrame))
            .setRadius(8f)
            .setElevation(4f)
            .setShadowAlpha(0.4f)
            .show()

        // Shown before loading starts; onMatchInfoLoaded dismisses it when the presenter reports
        // back.
        showLoading()
        presenter = ArticlePublishPresenterImpl(
            ballCircleId,
            sportId ?: "1",
            matchId
        )
        // The view must be attached before loadData, so that the presenter's callback has a view
        // to call.
        presenter?.attachView(this)
        presenter?.loadData()

        initContentInput(contentView, savedInstanceState)
        initPhotoGrid(contentView, savedInstanceState)
        initBallCircleList(contentView, savedInstanceState)
        requireView().findViewById<View>(R.id.articlePublishBack).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.articlePublishEnsureBt).setIntervalClickListener {
            onPublishClicked()
        }
    }

    private fun initBallCircleList(contentView: View, savedInstanceState: Bundle?) {
        // Flexbox wraps the ball-circle chips onto new lines instead of using fixed columns.
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).clearDefaultAnim()
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).layoutManager =
            FlexboxLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.gridBallCircles).adapter = ballCircleAdapter
    }

    private fun initPhotoGrid(contentView: View, savedInstanceState: Bundle?) {
        // Existing decorations are cleared first, so the 8dp spacing added below is not stacked if
        // this setup runs again.
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).clearAllDecoration()
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).clearDefaultAnim()
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).layoutManager =
            GridLayoutManager(contentView.context, 3)
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).adapter = photoAdapter
        // The same 8dp pixel gap is used horizontally and vertically between cells of the
        // three-column grid.
        val dp8 = DpiUtil.dp2px(8f)
        requireView().findViewById<RecyclerView>(R.id.gridPhotos).addItemDecoration(
            RvGridItemDecoration(dp8, dp8)
        )
        // At the start the grid shows only the add tile.
        photoAdapter.setDataList(listOf(addPhotoItem))
    }

    /**
     * The list of chosen photos, in the order they were added; it is passed to the presenter for
     * Normal articles and is the count checked against MAX_PHOTO_COUNT.
     */
    private val selectedPhotos = arrayListOf<TempPicItemPresenter>()
    /**
     * One shared add tile, appended to the end of every rebuilt photo list while there is room.
     */
    private val addPhotoItem = EmptyPicItemPresenter(object : EmptyPicClickListener {
        override fun onAddPicClick(item: EmptyPicItemPresenter?) {
            // Taps are ignored while the fragment is in an unsafe state or once five photos are
            // chosen.
            if (isUnSafeState()) return
            if (selectedPhotos.size >= MAX_PHOTO_COUNT) return

            val context = activity ?: return
            val dialog = ActionSheetDialog(
                context,
                R.style.ActionSheetDialogStyle
            )
            // Row 0 hides the sheet and row 2 opens the album picker; other rows do nothing in
            // this listener.
            dialog.setOnItemClickListener { position ->
                when (position) {
                    0 -> {
                        dialog.hide()
                    }

                    2 -> {
                        openPhotoPicker()
                    }
                }
            }

        }
    })

    private fun openPhotoPicker() {
        // The picker limit is the remaining room: with 2 photos chosen, up to 3 more can be
        // picked.
        EasyPhotos.createAlbum(this, false, GlideImageEngine.getInstance())
            .setPuzzleMenu(false)
            .setCount(MAX_PHOTO_COUNT - selectedPhotos.size)
            .start(REQUEST_CODE_ALBUM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored; successful results are routed by request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                handleCameraResult(data)
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                handleAlbumResult(data)
            }
        }
    }

    private fun handleCameraResult(data: Intent?) {
        // A camera shot becomes a single LocalPhoto with no uri, only a file path.
        val imageFile = File(imagePath)
        if (imageFile.exists()) {
            val list = arrayListOf(LocalPhoto(null, imagePath))
            compressPhotos(list)
        }
    }

    private fun handleAlbumResult(data: Intent?) {
        val list = arrayListOf<LocalPhoto>()
        // Reads the picker's result list; if the extra is missing the list stays empty and
        // compressPhotos returns at once.
        data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")?.forEach {
            list.add(LocalPhoto(it.uri, it.path))
        }
        compressPhotos(list)
    }

    private fun compressPhotos(list: MutableList<LocalPhoto>?) {
        // Empty batches return before any dialog is shown or any job is started.
        if (list.isNullOrEmpty()) return
        val act = activity
        // The loading dialog is created once and reused; it can only be built while an activity is
        // attached.
        if (loadingDialog == null && act != null) {
            loadingDialog = CommonLoadingDialog(act, false)
        }
        loadingDialog?.showMsg("正在生成缩略图")
        // Only the latest batch is kept, so starting a new one disposes any job still running.
        if (requestDisposable != null && requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
        // The map step runs on an io thread, and the result is delivered on the main thread.
        requestDisposable = Flowable.just(list)
            .map {
                val temp = arrayListOf<TempPicItemPresenter>()
                list.forEach {
                    val item = TempPicItemPresenter().also {
                        temp.add(it)
                    }
                    item.setUri(it.uri)
                    item.path = it.path
                    // Each bitmap is decoded at a sampled size aimed at 400 by 400, so that memory
                    // stays bounded while several thumbnails are held at once.
                    item.bitmap =
                        ImageDecoder.decodeSampled(it.path, 400f, 400f)
                }

                temp
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Remove listeners are attached on the main thread, and each calls removePhoto for
                // its own item.
                it.forEach {
                    it.listener = object : TempPicClickListener {
                        override fun onRemove(item: TempPicItemPresenter?) {
                            removePhoto(item)
                        }
                    }
                }
                // Rebuilds the grid from the old photos, then the new ones, then the add tile if
                // there is room. For example, 3 old plus 2 new makes 5, so no add tile is shown.
                val temp = arrayListOf<Any>()
                temp.addAll(selectedPhotos)
                temp.addAll(it)

                selectedPhotos.addAll(it)
                if (selectedPhotos.size < MAX_PHOTO_COUNT) {
                    temp.add(addPhotoItem)
                }

                photoAdapter.setDataList(temp)
                loadingDialog?.dismiss()
            }, {
                // On failure the dialog closes and a retry toast appears; selectedPhotos is left
                // as it was.
                loadingDialog?.dismiss()
                ArenaToast.toast("压缩失败，请重试～")
            })
    }

    /**
     * Removes the cell, frees its bitmap, drops it from selectedPhotos and rebuilds the list.
     * Going from 5 photos to 4 brings the add tile back.
     */
    private fun removePhoto(item: TempPicItemPresenter?) {
        item ?: return
        item.removeSelf()
        recyclePhotoBitmap(item)
        selectedPhotos.remove(item)
        val temp = arrayListOf<Any>()
        temp.addAll(selectedPhotos)
        if (selectedPhotos.size < MAX_PHOTO_COUNT) {
            temp.add(addPhotoItem)
        }
        photoAdapter.setDataList(temp)
    }

    /**
     * Presenter callback. The match card is hidden when the response is null, but bindLinkMatch
     * still runs and binds empty fields.
     */
    override fun onMatchInfoLoaded(articlePredictMatchBaseLists: List<Any>?, matchBaseResponse: MatchBaseInfoResponse?) {
        dismissLoading()
        ballCircleAdapter.setDataList(articlePredictMatchBaseLists)

        requireView().findViewById<LinearLayout>(R.id.linkMatchLayout).visibility =
            if (matchBaseResponse == null) View.GONE else View.VISIBLE
        bindLinkMatch(matchBaseResponse)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released with the fragment itself, not with its view.
        presenter?.onDestroy()
    }

    /**
     * Cancels compression, empties the grid and frees every held bitmap, so nothing refers to this
     * view once it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (requestDisposable != null && requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
        photoAdapter.clearDataList()
        selectedPhotos.forEach {
            recyclePhotoBitmap(it)
        }
        selectedPhotos.clear()
    }

    /**
     * Recycles only bitmaps that are not already recycled, then clears the field so later calls
     * skip the item.
     */
    private fun recyclePhotoBitmap(item: TempPicItemPresenter?) {
        item ?: return
        val bitmap = item.bitmap
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        item.bitmap = null
    }

    private fun initContentInput(contentView: View, savedInstanceState: Bundle?) {
        // Shows 0 of the maximum before any text is entered.
        updateContentCount(0)
        requireView().findViewById<EditText>(R.id.inputContent).addTextChangedListener(object :
            SimpleTextWatcher() {
            // The counter updates on every edit. Going over the limit only shows a warning; the
            // text is not cut, and onPublishClicked rejects it.
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val content = s?.toString() ?: ""
                val length = content.length
                updateContentCount(length)
                if (length > maxContentLength) {
                    ArenaToast.toast("内容长度超过最大限度了～")
                }
            }
        })
    }

    /**
     * Checks in order: title, content, minimum length, maximum length, network, then rule
     * agreement. The first check that fails shows a toast and stops.
     */
    private fun onPublishClicked() {
        val title = nonBlankOrNull(requireView().findViewById<EditText>(R.id.inputTitle).text?.toString())

        if (title == null) {
            ArenaToast.toast("请输入标题～")
            return
        }

        val content =
            nonBlankOrNull(requireView().findViewById<EditText>(R.id.inputContent).text?.toString())

        if (content == null) {
            ArenaToast.toast("请输入有效内容哦～")
            return
        }

        // Length counts UTF-16 characters, whitespace included: 99 is rejected and 100 is
        // accepted.
        if (content.length < 100) {
            ArenaToast.toast("内容必须超过100个文字")
            return
        }

        if (content.length > maxContentLength) {
            ArenaToast.toast("内容长度超过最大限度了～")
            return
        }

        if(isNetworkAvailable(activity)){
            // If the rules have not been accepted yet, the rule dialog comes first and submits
            // only when the user agrees. Otherwise the article is submitted straight away.
            val accept =   MainSpManager.getInstance().getSpHelper().getNormalType(cacheKey,Boolean::class.java,false)
            if(!accept){
                showPublishRuleDialog(title, content)
            }else{
                submitArticle(title, content)
            }
        }else{
            ArenaToast.toast("当前无网络，请检查网络设置")
        }
    }

    /**
     * Normal articles send an empty sport id and the selected photos; Predict articles send the
     * sport, match, play type and result, with null in place of photos.
     */
    private fun submitArticle(title: String, content: String) {
        if (matchId.isNullOrEmpty()) {
            presenter?.publishArticle(
                ArticleType.Normal,
                title,
                content,
                "",
                null,
                null,
                null,
                selectedPhotos
            )
        } else {
            presenter?.publishArticle(
                ArticleType.Predict,
                title,
                content,
                sportId ?: "1",
                matchId,
                ArticlePredictPlayType.fromValue(playType),
                ArticlePredictPlayResult.fromValue(predictResult),
                null
            )
        }
        // The activity finishes as soon as the presenter call returns, without waiting for the
        // publish result.
        activity?.finish()
    }

    /**
     * Matches runs made only of spaces and newlines; tabs and other whitespace count as content.
     */
    private val whitespaceRegex = "[ \n]+".toRegex()

    /**
     * Returns null for null, empty, or all space and newline input; any other string comes back
     * untrimmed.
     */
    private fun nonBlankOrNull(s: String?): String? {
        return if (s.isNullOrEmpty() || s.matches(whitespaceRegex)) null else s
    }

    /**
     * One limit shared by the counter text, the typing warning and the publish check.
     */
    private val maxContentLength = 999
    private fun updateContentCount(contentLength: Int) {
        requireView().findViewById<TextView>(R.id.contentLengthSummary).text = "字数${contentLength}/${maxContentLength}"
    }

    /**
     * Month, day, hour and minute, formatted with the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("MM/dd HH:mm")

    /**
     * Turns the response into an ArticlePredictMatchModel so the card and prediction binders share
     * one model. Numeric strings go through toIntOrNull, so text that is not a number becomes
     * null.
     */
    private fun bindLinkMatch(matchBase: MatchBaseInfoResponse?) {
        val model = ArticlePredictMatchModel()
        val base = ArticleMatchBaseInfo()
        base.matchId = matchBase?.matchId
        base.sportId = matchBase?.sportId
        base.startTime = matchBase?.matchTime
        base.status = matchBase?.status?.toIntOrNull()
        base.statusCode = matchBase?.statusCode?.toIntOrNull()
        model.baseInfo = base
        val t = CommonMatchTournamentModel()
        t.cnAlias = matchBase?.tournament?.tournamentName
        t.reverse = matchBase?.tournament?.reverse?.toIntOrNull()
        model.tournament = t
        val home = CommonMatchTeamModel()
        home.cnAlias = matchBase?.homeTeam?.teamName
        val htl = CommonImageModel()
        htl.url = matchBase?.homeTeam?.logoUrl
        home.logo = htl
        model.homeTeam = home
        val away = CommonMatchTeamModel()
        away.cnAlias = matchBase?.awayTeam?.teamName
        val atl = CommonImageModel()
        atl.url = matchBase?.awayTeam?.logoUrl
        away.logo = atl
        model.awayTeam = away
        val prec = ArticlePredictMatchPredictModel()
        prec.playType = playType?.toIntOrNull()
        prec.predictResult = predictResult?.toIntOrNull()
        model.predict = prec
        bindMatchInfo(model)
        bindPredictView(model)
    }

    private fun bindMatchInfo(articlePredictDetailResponse: ArticlePredictMatchModel?) {
        // Uses activity!!, so this must only run while the fragment is attached.
        val color999 = ContextCompat.getColor(activity!!, R.color.c_999999)
        val color222 = ContextCompat.getColor(activity!!, R.color.c_222222)
        //比赛信息
        val baseInfo = articlePredictDetailResponse?.baseInfo
        //赛事名称
        val tournament = articlePredictDetailResponse?.tournament
        //是否颠倒顺序
        val reverse = tournament?.needReverse() ?: false
        //主队
        val homeTeam = articlePredictDetailResponse?.homeTeam
        //客队
        val awayTeam = articlePredictDetailResponse?.awayTeam

        //主队信息
        val homeTeamName = homeTeam?.cnAlias
        val homeIcon = homeTeam?.logo?.simgUrl
        val homeNormalScore = baseInfo?.normalScore?.team1
        //客队信息
        val awayTeamName = awayTeam?.cnAlias
        val awayTeamIcon = awayTeam?.logo?.simgUrl
        val awayNormalScore = baseInfo?.normalScore?.team2

        // Adds a sport tag in front of the tournament name: sportId "1" gives the soccer tag, "2"
        // gives the basketball tag, and any other value gives no tag.
        val name = "${
            when (baseInfo?.sportId) {
                "1" -> "[足]"
                "2" -> "[篮]"
                else -> ""
            }
        }${tournament?.cnAlias}"

        requireView().findViewById<TextView>(R.id.tournamentName).text = name

        //比分等信息
        val hasScore = baseInfo?.mayHasScore() ?: false
        requireView().findViewById<TextView>(R.id.centerSeparator).setTextColor(
            if (hasScore) color222 else color999
        )

        // Shows ":" only when a score is expected and both scores are present; otherwise it shows
        // "VS".
        requireView().findViewById<TextView>(R.id.centerSeparator).text = if (hasScore && homeNormalScore != null && awayNormalScore != null) {
            ":"
        } else {
            "VS"
        }

        // When the tournament needs reversing, the away side is drawn on the left and the home
        // side on the right.
        if (hasScore) {
            requireView().findViewById<TextView>(R.id.leftTeamScore).text = "${if (reverse) awayNormalScore else homeNormalScore}"
            requireView().findViewById<TextView>(R.id.rightTeamScore).text = "${if (reverse) homeNormalScore else awayNormalScore}"
        } else {
            requireView().findViewById<TextView>(R.id.leftTeamScore).text = null
            requireView().findViewById<TextView>(R.id.rightTeamScore).text = null
        }

        // Names and icons are swapped by the same reverse flag as the scores, so each side stays
        // consistent.
        requireView().findViewById<TextView>(R.id.leftTeamName).text = if (reverse) awayTeamName else homeTeamName
        requireView().findViewById<WebImageView>(R.id.leftTeamIcon).loadTeamAvatarCached(
            if (reverse) awayTeamIcon else homeIcon
        )
        requireView().findViewById<TextView>(R.id.rightTeamName).text = if (reverse) homeTeamName else awayTeamName
        requireView().findViewById<WebImageView>(R.id.rightTeamIcon).loadTeamAvatarCached(
            if (reverse) homeIcon else awayTeamIcon
        )

        val status = getMatchStatusText(baseInfo)
        val statusText = status ?: ""

        // Before kickoff the line shows the start time and then the status; after that it shows
        // only the status text.
        if (baseInfo?.notStart() == true) {
            val startTime = baseInfo.startTime
            val startText = if (startTime != null) {
                dateFormat.format(startTime)
            } else {
                ""
            }
            requireView().findViewById<TextView>(R.id.matchTime).text = "$startText $statusText"
        } else {
            requireView().findViewById<TextView>(R.id.matchTime).text = "$statusText"
        }
    }

    /**
     * Empties the container before adding a new prediction view, so repeated binds do not stack
     * views; sportId "2" marks the match as basketball.
     */
    private fun bindPredictView(articlePredictDetailResponse: ArticlePredictMatchModel?) {
        val trend = articlePredictDetailResponse?.tournament?.needReverse() ?: false
        val predict = articlePredictDetailResponse?.predict
        val isBasket = "2" == articlePredictDetailResponse?.baseInfo?.sportId
        requireView().findViewById<LinearLayout>(R.id.resultPredictContainerView).removeAllViews()
        val view = ArticleDetailMatchPredictView(activity!!)
        view.setData(null, predict, trend, isBasket)
        requireView().findViewById<LinearLayout>(R.id.resultPredictContainerView).addView(view)
    }

    private fun getMatchStatusText(
        baseInfo: ArticleMatchBaseInfo?,
    ): String? {
        // Status text comes from a sport-specific helper; other sports give null, which
        // bindMatchInfo shows as an empty string.
        return when (baseInfo?.sportId) {
            "1",
            -> SoccerCommonUtils.checkState(baseInfo).showStr

            "2",
            -> BasketStateHelper.resolveShowState(baseInfo).showStr

            else -> null
        }
    }

    /**
     * A null context, a missing service or no active network all count as offline.
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // 获取手机所有连接管理对象
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // 获取NetworkInfo对象
        val networkInfo = cm?.activeNetworkInfo
        return networkInfo?.isConnected ?: false
    }

    /**
     * 显示发布规则Dialog
     */
    private fun showPublishRuleDialog(title:String,content:String) {
        // The dialog is 70% wide. Cancel only closes it, while agreeing saves acceptance under
        // cacheKey and then submits.
        val dialogFragment = CircleDialog.Builder()
        dialogFragment.setWidth(0.7f)
        dialogFragment.setTitle("发布规则")
        dialogFragment.configText { params ->
            params.text = "1、用户对其发布的信息负责，应尽可能提供详细，真实，准确的材料，不得发布产品不真实的，有歧义的信息，禁止发布误导性的，有异议的，恶意的，无关的内容。\n" +
                    "2、用户不得在“元体育”内发布无关的内容，我们会在24小时内对用户的内容进行审核，审核通过后才可发布到“元体育”。\n" +
                    "3、用户如有发现其他用户发布的内容不当，应对该内容或用户进行举报！收到举报后我们会在24小时内对内容或用户进行重新审核，核实违规，则会对内容或用户进行下线处理！"
            params.textSize = 14
            params.textColor = Color.parseColor("#FF333333")
            params.gravity = Gravity.START
        }
        dialogFragment.configNegative { params ->
            params.textColor = Color.parseColor("#ff2f86f6")
        }
        dialogFragment.configPositive { params ->
            params.textColor = Color.parseColor("#ff2f86f6")
        }
        dialogFragment.setNegative("取消", null)
        dialogFragment.setPositive("同意此条款") {
            // Saved before submitting, so later publishes skip this dialog.
            MainSpManager.getInstance().getSpHelper().saveParam(cacheKey, true)
            submitArticle(title,content)
        }
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialogFragment.create().show(childFragmentManager)
    }

    companion object {
        /**
         * Maximum number of photos per article, and the request codes that onActivityResult
         * checks.
         */
        private const val MAX_PHOTO_COUNT = 5
        private const val REQUEST_CODE_CAMERA = 101
        private const val REQUEST_CODE_ALBUM = 102
    }


}
