/*
 * Attaches the page to TaskCenterPresenter in onCreate and asks it to load. Each showTaskCenter
 * answer rebuilds every section from the info and detail models. The bind-mobile claim calls
 * loadSignStatus, which answers through showSignStatus. A daily free-bean view calls
 * onGetBeanClick, which calls loadBindStatus and answers through showBindStatus. Both answers go
 * through showClaimResult, and only a true result reloads the whole page.
 */
package com.cynoria.modules.mine.business.task.page

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.cynoria.modules.mine.business.task.model.TaskCenterDetailModel
import com.cynoria.modules.mine.business.task.model.TaskCenterInfoModel
import com.cynoria.modules.mine.business.task.vhs.EveryDayTaskPresenter
import com.cynoria.modules.mine.business.task.vhs.TaskCenterImagePresenter
import com.cynoria.modules.mine.business.task.vhs.TaskJumpListener
import com.cynoria.modules.mine.business.task.view.EveryDayBeanListener
import com.cynoria.modules.mine.business.task.view.EveryDayBeanView
import com.cynoria.modules.task.presenter.TaskCenterPresenter

/**
 * The task centre (TaskCenterRouteHandler): the user's V-beans, the activity banners, the
 * bind-mobile reward, the daily free V-beans (claimed with the bean button) and the daily tasks,
 * whose buttons open their jump URLs. A claim that went through reloads the page.
 */
class TaskCenterActivity : BusinessBaseActivity(), TaskCenterView, TaskJumpListener, EveryDayBeanListener {

    /**
     * The presenter is attached in onCreate and released in onDestroy.
     */
    private val presenter = TaskCenterPresenter()
    /**
     * Adapter for the banner grid.
     */
    private val imageAdapter = CommonSelfRefreshAdapter()
    /**
     * Adapter for the daily task rows.
     */
    private val taskAdapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_center)
        findViewById<View>(R.id.taskCenterBack).setIntervalClickListener { finish() }
        findViewById<RecyclerView>(R.id.taskCenterImageList).apply {
            // Banners are laid out two per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = imageAdapter
        }
        findViewById<RecyclerView>(R.id.taskCenterDailyTaskList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        // The view is attached before the load so that the answer has a page to reach.
        presenter.attachView(this)
        presenter.loadTaskCenter()
    }

    override fun showTaskCenter(info: TaskCenterInfoModel?, detail: TaskCenterDetailModel?) {
        // Answers that arrive while the base activity reports an unsafe state are dropped.
        if (isUnSafeState()) return
        // With no info or user, the amount shows "0".
        findViewById<TextView>(R.id.taskCenterBeanAmount).text = info?.userInfo?.vbeanAmount ?: "0"
        // The URL is captured at each render, and the click handler is replaced on every reload.
        val detailUrl = info?.vbeanDetailJumpUrl
        findViewById<View>(R.id.taskCenterBeanDetail).setIntervalClickListener {
            SchemeRouter.route(this, detailUrl)
        }
        // A null banner list empties the grid.
        imageAdapter.setDataList(info?.list.orEmpty().map { TaskCenterImagePresenter(it) })
        // A todayRewardVbean of 30 gives "今日已领30V豆"; with no detail it gives "今日已领0V豆".
        findViewById<TextView>(R.id.taskCenterTodayReward).text = "今日已领${detail?.todayRewardVbean ?: 0}V豆"
        showBindPhoneTask(detail)
        val beanContainer = findViewById<LinearLayout>(R.id.taskCenterFreeBeanList)
        // Cleared first so that a reload does not duplicate the free-bean rows.
        beanContainer.removeAllViews()
        findViewById<TextView>(R.id.taskCenterFreeBeanTips).text = detail?.dailyFreeTask?.tips
        detail?.dailyFreeTask?.task.orEmpty().forEach {
            // Each free task gets its own view with this page as its listener, so its button
            // reaches onGetBeanClick.
            beanContainer.addView(EveryDayBeanView(this).apply { setData(it, this@TaskCenterActivity) })
        }
        // The page is each row's jump listener, so task buttons end in onJump.
        taskAdapter.setDataList(detail?.dailyTask.orEmpty().map { EveryDayTaskPresenter(it, this) })
    }

    /** Not bound: the button binds a number; bound and not yet received: it claims the reward. */
    private fun showBindPhoneTask(detail: TaskCenterDetailModel?) {
        val task = detail?.bindPhoneTask
        val row = findViewById<View>(R.id.taskCenterBindPhoneLayout)
        // With no bind task the row is hidden again, even if an earlier render showed it.
        if (task == null) {
            row.visibility = View.GONE
            return
        }
        row.visibility = View.VISIBLE
        // A vbeanAmount of 50 gives "+50V豆"; null gives "+0V豆".
        findViewById<TextView>(R.id.taskCenterBindPhoneReward).text = "+${task.vbeanAmount ?: 0}V豆"
        val button = findViewById<TextView>(R.id.taskCenterBindPhoneButton)
        // The order matters: the bind check comes first, and any isBind other than 1, null
        // included, offers binding. A bound user whose isReceived is not 1 can claim.
        when {
            task.isBind != 1 -> {
                button.text = "去绑定"
                button.setIntervalClickListener { MineBindMobileActivity.start(this) }
            }
            task.isReceived != 1 -> {
                button.text = "领取"
                // This claim goes through loadSignStatus, so its result comes back in
                // showSignStatus.
                button.setIntervalClickListener { presenter.loadSignStatus() }
            }
            else -> {
                button.text = "已领取"
                // The empty listener replaces an earlier claim handler, so after a reload the
                // claimed button does nothing.
                button.setIntervalClickListener { }
            }
        }
    }

    override fun showSignStatus(success: Boolean?) = showClaimResult(success)

    override fun showBindStatus(success: Boolean?) = showClaimResult(success)

    private fun showClaimResult(success: Boolean?) {
        if (isUnSafeState()) return
        // Only true reloads the page; false and null (a failed request) both toast failure.
        if (success == true) {
            ArenaToast.toast("领取成功")
            presenter.loadTaskCenter()
        } else {
            ArenaToast.toast("领取失败")
        }
    }

    override fun onGetBeanClick() {
        // The daily free-bean claim uses loadBindStatus, so its result comes back in
        // showBindStatus.
        presenter.loadBindStatus()
    }

    override fun onJump(type: Int?, url: String?) {
        // The type is ignored, and only the URL is routed.
        SchemeRouter.route(this, url)
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy()
        super.onDestroy()
    }
}
