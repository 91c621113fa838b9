package com.cynoria.modules.businessbase.vhs.empty

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.cynoria.modules.R

/**
 * Central place for building empty, placeholder and reload states, so list screens share the same
 * icons and texts.
 */
object EmptyStateFactory {

    @JvmOverloads
    fun createNoData(
            centered: Boolean = false,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            this.centered = centered
            title = "暂无数据～"
            iconResource = R.mipmap.common_no_date_icon
            this.clickListener = clickListener
        }
    }

    @JvmOverloads
    fun createWithMessage(
            centered: Boolean = false,
            title: String? = null,
            wrapHeight: Boolean = false,
            iconResource: Int? = null,
            backgroundColor: Int? = null,
            topMargin: Int? = null,
            bottomMargin: Int? = null,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            this.centered = centered
            this.title = title
            this.backgroundColor = backgroundColor
            this.wrapHeight = wrapHeight
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
            // A null iconResource falls back to the generic no-data icon, so callers never get a
            // presenter without an icon.
            this.iconResource = iconResource ?: R.mipmap.common_no_date_icon
            this.clickListener = clickListener
        }
    }

    // The names the discovery and home list pages call these states by.
    fun forLoading(centered: Boolean) = createNoData(centered)

    fun emptyState(needReload: Boolean) = createButton(needReload, null)

    fun createEmptyState() = createNoData()

    fun createErrorEmpty(needReload: Boolean, clickListener: ((View) -> Unit)?) = createButton(needReload, clickListener)

    // 场景1: 占位（颜色可选）
    fun createIconOnly(bgColor: Int?): CommonPlaceHolderPresenter {
        return CommonPlaceHolderPresenter(bgColor = bgColor)
    }

    // 场景2: 未登录提示，末尾“去登录”文字高亮
    @JvmOverloads
    fun createLoginPrompt(
            centered: Boolean = false,
            wrapHeight: Boolean = false,
            iconResource: Int? = null,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        val text = "您还未登录～\n去登录"
        val highlightColor = Color.parseColor("#1678FC")
        val spannableStringBuilder = SpannableStringBuilder(text)
        // The span covers the last three characters, which are the trailing "去登录"; changing the
        // text's ending means changing this offset too, or the wrong characters get the highlight.
        spannableStringBuilder.setSpan(ForegroundColorSpan(highlightColor), spannableStringBuilder.length - 3, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return CommonEmptyPresenter().apply {
            this.centered = centered
            // The title is a Spannable rather than a String, so whatever renders it must keep
            // spans for the highlight to show.
            this.title = spannableStringBuilder
            // The login prompt falls back to the follow-empty icon, not the no-data icon.
            this.iconResource = iconResource ?: R.mipmap.common_follow_empty
            this.wrapHeight = wrapHeight
            this.clickListener = clickListener
        }
    }

    // 场景3: 未关注专家提示
    @JvmOverloads
    fun createNoFollow(
            centered: Boolean = false,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            this.centered = centered
            title = "您暂时还没有关注专家哦 请先关注！"
            iconResource = R.mipmap.common_follow_empty
            this.clickListener = clickListener
        }
    }

    // 场景3.1: 未关注专家提示（指定上下边距，包裹高度）
    @JvmOverloads
    fun createSizedFollowPrompt(
            topMargin: Int,
            bottomMargin: Int,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            title = "您暂时还没有关注专家哦 请先关注！"
            iconResource = R.mipmap.common_follow_empty
            this.clickListener = clickListener
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
            // This variant always wraps its height, and only this variant forces it; the margins
            // are applied as given.
            wrapHeight = true
        }
    }

    // 场景3.2: 未关注比赛提示
    fun createNoFollowMatch(
            callBack: (View) -> Unit,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            // The local val shadows the presenter's property, so the explicit this is needed to
            // assign it.
            val iconResource = R.mipmap.list_follow_empty_icon
            this.iconResource = iconResource
            this.clickListener = callBack
            this.title = "您还未关注比赛～"
            // Only the match prompt turns on followVisible; every other factory leaves it at its
            // default.
            this.followVisible = true
        }
    }

    // 场景4: 重载样式的占位状态，固定不重载且无点击回调，只使用 msg
    @JvmOverloads
    fun createButtonState(
            needReload: Boolean = false,
            clickListener: ((View) -> Unit)? = null,
            msg: String? = null,
    ): CommonEmptyReloadPresenter {
        // The needReload and clickListener arguments are ignored here: the presenter is always
        // built with no reload and no click callback, and only msg is passed through.
        return CommonEmptyReloadPresenter(false, null, msg)
    }

    // 场景4.1: 重载样式，可控制是否重载及点击回调
    @JvmOverloads
    fun createButton(
            needReload: Boolean,
            clickListener: ((View) -> Unit)?,
    ): CommonEmptyReloadPresenter {
        return CommonEmptyReloadPresenter(
                needReload,
                clickListener,
        )
    }

    // 无参数的时候使用
    fun createPlainNoData(): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            title = "暂无数据～"
            iconResource = R.mipmap.common_no_date_icon
            // Explicitly null, so taps on this state do nothing.
            clickListener = null
        }
    }

    // 占位，颜色和高度
    fun createIconSized(bgColor: Int?, bgHeight: Int?): CommonPlaceHolderPresenter {
        return CommonPlaceHolderPresenter(bgColor, bgHeight)
    }

    // 搜索无结果
    fun createNoSearchResult(): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            // Search results are the only fixed-message state that is always centered.
            centered = true
            title = "暂无相关搜索内容！"
            iconResource = R.mipmap.common_no_date_icon
            clickListener = null
        }
    }

    // 自定义文字提示
    fun createMessage(msg: String): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            centered = false
            this.title = msg
            iconResource = R.mipmap.common_no_date_icon
            clickListener = null
        }
    }

    // 自定义文字、居中和点击回调
    @JvmOverloads
    fun createCustom(
            centered: Boolean = false,
            msg: String,
            clickListener: ((View) -> Unit)? = null,
    ): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            this.centered = centered
            this.title = msg
            iconResource = R.mipmap.common_no_date_icon
            this.clickListener = clickListener
        }
    }

    // The names the list screens call these states by (EmptyVhBuilder).
    @JvmOverloads
    fun genDefaultEmpty(centered: Boolean = false, title: String? = null, wrapHeight: Boolean = false, imageRes: Int? = null, color: Int? = null,
            layoutMarginTop: Int? = null, layoutMarginBottom: Int? = null, clickListener: ((View) -> Unit)? = null) =
            createWithMessage(centered, title, wrapHeight, imageRes, color, layoutMarginTop, layoutMarginBottom, clickListener)

    @JvmOverloads
    fun genNetErrorEmpty(needReload: Boolean = false, clickListener: ((View) -> Unit)? = null) = createButton(needReload, clickListener)

    fun genSearchEmpty() = createNoSearchResult()

    /** The user lists' state for a first page that failed to load. */
    fun createDefaultState(centered: Boolean = false) = createNoData(centered)

    // The names the profile pages (mine/persondetail) call these states by.
    @JvmOverloads
    fun createNetErrorEmpty(needReload: Boolean = false, clickListener: ((View) -> Unit)? = null) = createButton(needReload, clickListener)

    fun createArticleEmpty() = createNoData()

    fun createMessageState(centered: Boolean, msg: String) = createCustom(centered, msg)

    fun createMessageEmpty(centered: Boolean, message: String) = createCustom(centered, message)

    fun createEmptyPlaceholder(centered: Boolean) = createNoData(centered)

    fun createEmptyState(centered: Boolean) = createNoData(centered)
}

// The names this factory sets CommonEmptyPresenter's flags by.
private var CommonEmptyPresenter.centered: Boolean get() = isCentered; set(value) { isCentered = value }
private var CommonEmptyPresenter.wrapHeight: Boolean get() = isWrapHeight; set(value) { isWrapHeight = value }
private var CommonEmptyPresenter.followVisible: Boolean get() = isFollowVisible; set(value) { isFollowVisible = value }

/** The name most list screens use for [EmptyStateFactory]. */
typealias EmptyVhBuilder = EmptyStateFactory
