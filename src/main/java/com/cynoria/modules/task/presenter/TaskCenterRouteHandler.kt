/*
 * Opens TaskCenterActivity for a routed URI, with no login check, and reports success to the
 * router callback.
 */
package com.cynoria.modules.task.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.task.page.TaskCenterActivity
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

/**
 * 任务中心路由处理器
 */
class TaskCenterRouteHandler : ActivityRouteHandler() {

    override fun isH5Enabled(): Boolean = false

    /**
     * The bundle argument is not read, and the Intent carries no extras.
     */
    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        val context: Context = request.context
        val intent = Intent(context, TaskCenterActivity::class.java)
        context.startActivity(intent)

        // Success is reported as soon as startActivity returns, without waiting for the activity
        // to appear.
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
