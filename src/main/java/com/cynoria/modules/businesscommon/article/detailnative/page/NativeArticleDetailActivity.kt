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
    override fun createFragment(): Fragment {
        return NativeArticleDetailFragment()
    }
}
