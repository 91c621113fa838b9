package com.cynoria.modules.user.profile

import android.content.Context
import android.text.TextUtils
import com.sankuai.waimai.router.common.DefaultUriRequest

/**
 * Opens a user's home page (route "/user/home", PersonDetailActivity) for a user id. Callers
 * name the same step in several ways; each of those names is an alias of openUserProfile.
 */
object UserProfileNavigator {
    fun openUserProfile(context: Context?, uid: String?) {
        // Without a context or a user id there is no page to open.
        if (context == null || TextUtils.isEmpty(uid)) return
        val builder = DefaultUriRequest(context, "/user/home")
        builder.putExtra("uid", uid)
        builder.start()
    }

    fun openProfile(activity: Context?, userId: String?) = openUserProfile(activity, userId)
    fun open(context: Context?, uid: String?) = openUserProfile(context, uid)
    fun openUserPage(context: Context?, uid: String?) = openUserProfile(context, uid)
    fun openUserHome(context: Context?, uid: String?) = openUserProfile(context, uid)
    fun openUserHomePage(context: Context?, uid: String?) = openUserProfile(context, uid)
    fun navigateToProfile(context: Context?, uid: String?) = openUserProfile(context, uid)
}
