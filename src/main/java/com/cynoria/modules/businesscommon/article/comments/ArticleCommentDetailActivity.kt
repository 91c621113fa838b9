/*
 * Shows the replies under one article comment. The activity hosts ArticleCommentDetailFragment,
 * which reads from its arguments the keys that start puts in the intent, builds
 * ArticleCommentPresenterImpl from them and serves as its ArticleCommentView. Pull-to-refresh
 * calls loadComments(true) and load-more calls loadComments(false); the presenter answers through
 * showRefreshedComments or appendComments, then finishRefresh or finishLoadMore. Tapping the input
 * asks the presenter to reply to replyTarget, and the presenter can change that target and its
 * "回复@name" hint through setReplyTarget. A sent reply comes back through insertCommentItem,
 * activity results are forwarded to the presenter, and the presenter is destroyed along with the
 * view.
 */
package com.cynoria.modules.businesscommon.article.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The replies under one comment of an article (second floor): opened from the article page's comment rows;
 * [focus] opens the reply input at once.
 */
class ArticleCommentDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = ArticleCommentDetailFragment()

    companion object {
        fun start(activity: Activity?, articleId: String?, commentId: String?, comment: ArticleCommentModel?, focus: Boolean) {
            // With a null activity nothing is started.
            activity ?: return
            val intent = Intent(activity, ArticleCommentDetailActivity::class.java)
            intent.putExtra("article_id", articleId)
            intent.putExtra("comment_id", commentId)
            // The comment travels as a Serializable extra, and the fragment reads it back with
            // getSerializable under the same key.
            intent.putExtra("comment", comment)
            intent.putExtra("focus", focus)
            activity.startActivity(intent)
        }
    }
}

class ArticleCommentDetailFragment : BaseFragment(), ArticleCommentView {
    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: ArticleCommentPresenter? = null
    /**
     * The comment that the next reply answers. It starts as the opened comment and changes only
     * through setReplyTarget.
     */
    private var replyTarget: ArticleCommentModel? = null

    override fun getLayoutId() = R.layout.common_article_comment_detail_activity

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val args = arguments
        val comment = args?.getSerializable("comment") as? ArticleCommentModel
        replyTarget = comment
        // The presenter is built and attached before any load, so its first answers already have a
        // view to reach.
        presenter = ArticleCommentPresenterImpl(args?.getString("article_id"), args?.getString("comment_id"), comment)
        presenter?.attachView(this)
        val list = contentView.findViewById<RecyclerView>(R.id.commentDetailList)
        list.layoutManager = LinearLayoutManager(contentView.context)
        list.adapter = adapter
        contentView.findViewById<View>(R.id.commentDetailBack).setIntervalClickListener { activity?.finish() }
        contentView.findViewById<View>(R.id.commentDetailInput).setIntervalClickListener {
            presenter?.replyToComment(replyTarget)
        }
        val refresh = contentView.findViewById<SmartRefreshLayout>(R.id.commentDetailRefresh)
        refresh.setOnRefreshListener { presenter?.loadComments(true) }
        refresh.setOnLoadMoreListener { presenter?.loadComments(false) }
        presenter?.loadComments(true)
        // Runs after the first load is requested, so with focus the reply input opens while the
        // replies are still loading.
        if (args?.getBoolean("focus") == true) presenter?.replyToComment(comment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Lets the presenter start activities from this fragment, so their results come back through
     * onActivityResult.
     */
    override fun getHostFragment(): Fragment? = this

    override fun showRefreshedComments(commentList: List<Any>?) {
        adapter.setDataList(commentList)
    }

    override fun appendComments(commentList: List<Any>?) {
        adapter.appendList(commentList)
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.commentDetailRefresh)?.finishRefresh(success)
    }

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.commentDetailRefresh)?.finishLoadMore(success)
    }

    override fun insertCommentItem(item: ArticleCommentItem) {
        // A new reply goes in at index 0 and the list scrolls there, so the user sees it even
        // after scrolling down.
        adapter.insertList(0, listOf(item))
        view?.findViewById<RecyclerView>(R.id.commentDetailList)?.scrollToPosition(0)
    }

    override fun setReplyTarget(target: ArticleCommentModel?) {
        replyTarget = target
        val name = target?.author?.nickName
        // A null or blank nickname sets the hint to null instead of "回复@".
        view?.findViewById<TextView>(R.id.commentDetailInput)?.hint = if (name.isNullOrBlank()) null else "回复@$name"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with attachView in initAfterCreate, this releases the presenter when the view is
        // destroyed.
        presenter?.onDestroy()
    }
}
