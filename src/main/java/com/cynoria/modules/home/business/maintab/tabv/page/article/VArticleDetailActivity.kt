/*
 * Hosts the article detail screen as one fragment: the router annotation maps
 * "/expert/article/detail" here through ArticleDetailRouteHandler, and createFragment returns a
 * new VArticleDetailFragment.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(interceptors = [ArticleDetailRouteHandler::class], path = ["/expert/article/detail"])
class VArticleDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return VArticleDetailFragment()
    }
}
