/*
 * Opens PersonDetailActivity for a router request. It takes uid and page_index from the request's
 * fields, and a value for the same key in the args bundle overrides each one when present. Both
 * values are forwarded as intent extras under the same keys, and the callback then gets a success
 * result.
 */
package com.cynoria.modules.mine.business.persondetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class PersonDetailRouteHandler : ActivityRouteHandler() {
    public override fun openPage(request: UriRequest, callback: UriCallback, args: Bundle?) {
        var uid = request.getStringField("uid")
        if (null != args) {
            // run only executes for a non-null string, so a missing key in args keeps the
            // request's value.
            args.getString("uid")?.run {
                uid = this
            }
        }

        var entrance: String? = request.getStringField("page_index")
        if (null != args) {
            args.getString("page_index")?.run {
                entrance = this
            }
        }

        val context: Context = request.context
        val intent = Intent(context, PersonDetailActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("page_index", entrance)
        // An activity started from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
