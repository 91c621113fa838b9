/*
 * Hosts a single BanListFragment as the whole screen; createFragment returns a fresh instance with
 * no arguments.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * @Desc 聊天黑名单页面
 */
class BanListPage : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return BanListFragment()
    }
}
