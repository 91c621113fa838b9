/*
 * Lists the users who rewarded an article. Launcher.launch puts article_id and type into the
 * intent, and the activity hosts ArticleRewardListFragment, which reads both from its arguments
 * and builds ArticleRewardPresenter with them. The fragment attaches itself, asks for the first
 * page, and the presenter answers through showList, whose rows replace the adapter's rows.
 */
package com.cynoria.modules.businesscommon.article.detailnative.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.businesscommon.article.detailnative.contract.ArticleRewardPresenter

/** The users who rewarded an article (opened from the rewarders' avatars on the article page). */
class ArticleRewardListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = ArticleRewardListFragment()

    object Launcher {
        fun launch(context: Context?, articleId: String?, type: String?) {
            // With a null context nothing is launched.
            context ?: return
            val intent = Intent(context, ArticleRewardListActivity::class.java)
            intent.putExtra("article_id", articleId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}

class ArticleRewardListFragment : BaseFragment(), ArticleRewardView {
    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: ArticleRewardPresenter? = null

    override fun getLayoutId() = R.layout.article_reward_list_activity

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val list = contentView.findViewById<RecyclerView>(R.id.rewardListRv)
        list.layoutManager = LinearLayoutManager(contentView.context)
        list.adapter = adapter
        contentView.findViewById<View>(R.id.rewardListBack).setIntervalClickListener { activity?.finish() }
        presenter = ArticleRewardPresenter(arguments?.getString("article_id"), arguments?.getString("type"))
        // Attaching comes before loadRewardList, so the answer has a view to reach.
        presenter?.attachView(this)
        presenter?.loadRewardList(true)
    }

    override fun showList(list: List<Any>?) {
        // A null list, which follows a failed load, leaves the rows already shown in place instead
        // of clearing them.
        if (list != null) adapter.setDataList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view.
        presenter?.onDestroy()
    }
}
