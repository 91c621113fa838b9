/*
 * Extends the base user with profile fields, follow and role codes, and counts that are kept as
 * strings. genUserSubtitle shows the user description when there is one; otherwise it builds a
 * line of follow count, fan count and join days. The companion object maps role codes to badge
 * drawables, and several alias functions delegate to that single lookup.
 */
package com.cynoria.modules.businesscommon.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter

import java.io.Serializable

/**
 * 基本的用户信息
 *
 */
@Keep
open class CommonUserModel : BaserUserModel(), Serializable {


    /**
     * 昵称
     */
    @SerializedName(value = "nick_name", alternate = ["name"])
    var nickName: String? = null


    /**
     * 真实用户名称
     */
    @SerializedName("real_name")
    var realName: String? = null

    /**
     * 用户角色
     */
    @SerializedName("role")
    var role: Int? = null

    /**
     * 关注状态 0:未关注 1:已关注
     */
    @SerializedName("follow_state")
    var followState: Int? = null


    @SerializedName("user_desc")
    var userDesc: String? = null


    /**
     * 性别
     */
    @SerializedName("gender")
    var gender: Int? = null
    /**
     * 注册时间
     */
    @SerializedName("reg_time")
    var regTime: String? = null

    /**
     * 加入时间（距离现在的天数）
     */
    @SerializedName("join_days")
    var joinDays: String? = null

    /**
     * 关注数
     */
    @SerializedName("following_num")
    var followNum: String? = null

    /**
     * 粉丝数
     */
    @SerializedName("follower_num")
    var fansNum: String? = null


    /**
     * 用户增长等级
     */
    @SerializedName("level")
    var level: Int? = null


    /**
     * 可自定义的签名
     */
    @SerializedName("custom_desc")
    var customDesc: String? = null


    /**
     * 底部图标运营位置
     */
    @SerializedName("bottom_icon")
    var bottomIcon: String? = null
        /**
         * The private setter lets outside code only read this value, while Gson still fills it
         * through reflection.
         */
        private set

    /**
     * 生成用户的信息
     */
    fun genUserSubtitle(): String? {
        // TextUtils.isEmpty treats null and "" as absent, so a description made only of spaces is
        // still shown as the subtitle.
        return if (!TextUtils.isEmpty(userDesc)) {
            this.userDesc
        } else {
            //显示关注人数等数据
            StringBuilder().apply {
                // A null or unparsable count becomes 0, and this local name shadows the followNum
                // property inside the block.
                val followNum = StringUtils.parseIntOrDefault(followNum, 0)
                append(TextFormatter.formatCount(followNum))
                append("关注")
                append("  ")
            }.apply {
                append(
                    TextFormatter.formatCount(
                        StringUtils.parseIntOrDefault(
                            fansNum, 0
                        )
                    )
                )

                append("粉丝")
                append("  ")
            }.apply {
                append("加入")
                // Join days are appended as a plain integer without formatCount; for example,
                // joinDays "7" ends the line with 加入7天, and "abc" ends it with 加入0天.
                append(StringUtils.parseIntOrDefault(joinDays, 0))
                append("天")
            }.toString()

        }
    }

    /**
     * These constants are the values stored in followState and role.
     */
    companion object {
        /**
         * 关注状态
         */
        const val INVALID = -1
        const val UNFOLLOW = 0
        const val FOLLOW = 1

        /**
         * 用户角色
         */
        const val ROLE_NORMAL = 1
        const val ROLE_PRO = 2
        const val ROLE_ORG = 3
        const val ROLE_STAR = 4

        /**
         * 获取角色对应的身份图标
         */
        fun roleIconFor(role: Int?): Int? {
            if (role == null) {
                return null
            }
            // ROLE_NORMAL and any unknown code get no icon, the same as a null role.
            return when (role) {
                ROLE_PRO -> R.mipmap.user_logo_icon_professor
                ROLE_ORG -> R.mipmap.user_logo_icon_org

                ROLE_STAR -> R.mipmap.user_icon_role_star
                else -> null
            }
        }

        /**
         * Each of the five aliases returns exactly what roleIconFor returns, so changing an icon
         * there changes it for all of them.
         */
        fun getRoleIcon(role: Int?): Int? = roleIconFor(role)

        fun roleResource(role: Int?): Int? = roleIconFor(role)

        fun roleLogo(role: Int?): Int? = roleIconFor(role)

        fun roleLogoRes(role: Int?): Int? = roleIconFor(role)

        fun roleLogoResId(role: Int?): Int? = roleIconFor(role)
    }


}
