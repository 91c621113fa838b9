/*
 * Hosts MineSettingUserInfoFragment as the only fragment of this screen, created by the
 * createFragment override.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MineSettingUserInfoActivity: SingleFragmentActivity() {
    override fun createFragment(): MineSettingUserInfoFragment = MineSettingUserInfoFragment()
}
