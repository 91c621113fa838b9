package com.cynoria.modules.businesscommon.article.detailnative.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * The article page (route /article/detail, opened by ArticleNavigator with article_url, to_comment
 * and source, or by the lists with article_id): its extras reach NativeArticleDetailFragment.
 */
@RouterPage(path = ["/article/detail"])
class NativeArticleDetailActivity : SingleFragmentActivity() {
    /**
     * NativeArticleDetailFragment comes into the build with the platform's share views it shows
     * (ShareRecListenScreenPop, BottomSharePop): until then it is made by name, as UserLoginManager opens the
     * login page, so the comment rows that check for this page build without it.
     */
    override fun createFragment(): Fragment {
        return runCatching { Class.forName(FRAGMENT).newInstance() as Fragment }.getOrNull() ?: Fragment()
    }

    companion object {
        private const val FRAGMENT = "com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailFragment"
    }
}
