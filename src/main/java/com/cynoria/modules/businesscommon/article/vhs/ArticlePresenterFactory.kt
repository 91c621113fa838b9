/*
 * Builds list presenters for an article model, returning null for a null model and choosing the
 * row class from the image count and video entries before applying display flags. The feed path
 * falls back from a video presenter to the normal or picture presenter, and the home-list path has
 * its own simple and multi-picture pair.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

object ArticlePresenterFactory {

    @JvmOverloads
    fun createPresenter(
        model: CommonArticleModel?,
        showFollow: Boolean = true,
        enableInnerAction: Boolean = true,
        showBottomAction: Boolean = false
    ): ArticleNormalPresenter? {
        if (model == null) return null

        // A null image list counts as zero; for example, two images give ArticleNormalPresenter
        // and three give ArticlePicsPresenter.
        val articlePresenter: ArticleNormalPresenter = if ((model.images?.size ?: 0) < 3) {
            ArticleNormalPresenter(model)
        } else {
            ArticlePicsPresenter(model)
        }
        articlePresenter.setFollowable(showFollow)
        articlePresenter.isEnabled = enableInnerAction
        articlePresenter.setLikeable(showBottomAction)
        return articlePresenter
    }

    @JvmOverloads
    fun createItem(
        model: CommonArticleModel?,
        titleReal: Boolean = true,
        isEnable: Boolean = true,
        isMine: Boolean = false
    ): HomeListSimpleArticlePresenter? {
        if (model == null) return null
        val isSimple = (model.images?.size ?: 0) < 3
        val hasVideo = !model.videoInfo.isNullOrEmpty()
        // Any video forces the simple row; for example, five images plus a video still give
        // HomeListSimpleArticlePresenter.
        val artPresenter: HomeListSimpleArticlePresenter = if (isSimple || hasVideo) {
            HomeListSimpleArticlePresenter(model)
        } else {
            HomeListMultiPicArticlePresenter(model)
        }
        artPresenter.isTitleVisible = titleReal
        artPresenter.isActionEnabled = isEnable
        artPresenter.onSelectedChanged(isMine)
        return artPresenter
    }

    /** The profile page's collect list: the home-list row, with its follow/like actions shown only when [showMenu]. */
    fun createArticleItem(model: CommonArticleModel?, showMenu: Boolean) = createItem(model, isEnable = showMenu)

    @JvmOverloads
    fun createVideoItem(
        model: CommonArticleModel?,
        source: String?,
        showFollow: Boolean = true,
        enableInnerAction: Boolean = true,
        showBottomAction: Boolean = false
    ): Any? {
        // Only the first video entry is checked. A null model or an empty or null video list falls
        // through to createPresenter, which returns null for a null model, hence the Any? return
        // type.
        val videoModel = model?.videoInfo?.getOrNull(0)
        return if (videoModel != null) {
            CommonArticleVideoPresenter(model, source)
        } else {
            createPresenter(
                model,
                showFollow,
                enableInnerAction,
                showBottomAction
            )
        }
    }
}
