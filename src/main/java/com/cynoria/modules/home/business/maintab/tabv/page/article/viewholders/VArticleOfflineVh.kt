/*
 * Binds the offline-article row, whose only behaviour is a throttled back-home button that routes
 * through SchemeRouter to a fixed found-tab address.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.article_offline_layout.*

class VArticleOfflineVh(val context: Context, parent: ViewGroup) : BaseVh<OfflinePresenter>(context, parent, R.layout.article_offline_layout) {

    override fun onBind(presenter: OfflinePresenter?, position: Int) {
        // The route target does not depend on the presenter or position.
        offlineBackHome.setIntervalClickListener{
            SchemeRouter.route(context, "https://dev-m.portal.example/special/found_tab?found_tab=article")
        }
    }

}
