/*
 * Shows an article's reward options as a grid in a dialog. onCreate builds one
 * ArticleRewardPresenter per item of response.list and gives each its own listener. The row view
 * hands a tapped config to that listener, which closes the dialog and then passes the config on to
 * the dialog's ArticleRewardSelectListener. The second constructor wraps an ArticleRewardCallback
 * into such a listener, so both ways of building the dialog end in the same path.
 */
package com.cynoria.modules.businesscommon.article.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse

/**
 * The reward (tip) options of an article (ArticleRewardConfigResponse.list), one ArticleRewardVh each: a tap closes
 * the dialog and hands the option to the listener.
 */
class ArticleRewardDialog(
    activity: Activity,
    private val response: ArticleRewardConfigResponse?,
    private val listener: ArticleRewardSelectListener?
) : Dialog(activity) {

    /** The article cards' form: their callback gets the picked option as onResult. */
    constructor(activity: Activity, response: ArticleRewardConfigResponse?, callback: ArticleRewardCallback?) :
        this(activity, response, ArticleRewardSelectListener { callback?.onResult(it) })

    /**
     * Created with the dialog and filled once in onCreate.
     */
    private val adapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_reward_dialog_layout)
        // Set once the content is in place: the window spans the screen width, is as tall as its
        // content and sits at the bottom edge.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val list = findViewById<RecyclerView>(R.id.articleRewardList)
        // Three options per row.
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        // Closing only dismisses; no option is reported.
        findViewById<View>(R.id.articleRewardClose).setIntervalClickListener { dismiss() }
        // A null response or list gives the adapter null rather than an empty list.
        adapter.setDataList(response?.list?.map { config ->
            ArticleRewardPresenter(config, null).apply {
                // Dismisses before forwarding, so the dialog is already closed when the outer
                // listener runs.
                listener = object : ArticleRewardListener {
                    override fun onRewardSelected(config: com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem) {
                        dismiss()
                        // Qualified because inside this object a bare `listener` is the
                        // presenter's property; a null outer listener means the tap only closes
                        // the dialog.
                        this@ArticleRewardDialog.listener?.onRewardSelected(config)
                    }
                }
            }
        })
    }
}
