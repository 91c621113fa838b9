/*
 * Keeps the app's login state in one lazily created instance. At construction the token and user
 * base info are read back from a preferences store, and a stored token alone marks the user as
 * logged in. login and setUserBaseInfo update memory and preferences together, logout and
 * forceLogout clear both, and every change is posted to the main thread, where a copy of the
 * observer list is notified. Observers bound to a LifecycleOwner are dropped on its ON_DESTROY;
 * others stay until removeObserver. The uid, token and bound-phone getters answer null while
 * logged out, whereas the base info getter returns its field as is.
 */
package com.cynoria.modules.mine.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.platform.push.manager.PushSettingManager

class UserLoginManager private constructor() {
    /**
     * Observer callbacks are posted here, so they run on the main thread after the state-changing
     * call has returned, whichever thread made it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in insertion order; adding the same observer twice makes it notified twice, and one
     * remove drops only its first occurrence.
     */
    private val loginStateChangeObservers = ArrayList<LoginStateObserver>()

    private var isUserLogin = false

    /**
     * One store named UserLoginManager holds the token, the base info and the saved phone number.
     */
    private val userInfoPreferenceUtil: PreferencesUtil = PreferencesUtil.newInstance("UserLoginManager")

    private var userTokenInfo: UserTokenModel? = null

    /**
     * The JVM names differ from the default accessor names so they do not clash with the explicit
     * getUserBaseInfo and setUserBaseInfo methods.
     */
    @get:JvmName("userBaseInfoValue") @set:JvmName("userBaseInfoPut")
    var userBaseInfo: UserBaseInfoModel? = null
        private set


    init {
        // Runs once, on the first request for the lazy instance, so the restored state is in place
        // before any getter is called.
        restoreFromPreferences()
    }

    /**
     * 从本地缓存恢复登录状态，有 token 即视为已登录
     */
    private fun restoreFromPreferences() {
        userTokenInfo = userInfoPreferenceUtil.getObjectFromJson<UserTokenModel?>(USER_INFO_TOKEN_KEY, UserTokenModel::class.java)
        // Only the token decides login; base info is loaded on its own and may be present while
        // logged out.
        isUserLogin = userTokenInfo != null
        userBaseInfo = userInfoPreferenceUtil.getObjectFromJson<UserBaseInfoModel?>(USER_INFO_BASE_INFO, UserBaseInfoModel::class.java)
    }

    fun bindObserver(owner: LifecycleOwner, observer: LoginStateObserver){
        loginStateChangeObservers.add(observer)
        // Removes this observer when the owner reaches ON_DESTROY, so the caller does not need to
        // call removeObserver.
        owner.lifecycle.addObserver(object : LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind(){
                loginStateChangeObservers.remove(observer)
            }
        })
    }

    /**
     * No lifecycle link: the observer stays registered until removeObserver is called.
     */
    fun addObserver2(observer: LoginStateObserver){
        loginStateChangeObservers.add(observer)
    }

    fun removeObserver(observer: LoginStateObserver){
        loginStateChangeObservers.remove(observer)
    }


    @Synchronized
    fun getUid():String? {
        // Null while logged out, even if base info was restored from preferences.
        return if(isUserLogin()) return userBaseInfo?.uid else null
    }

    /**
     * Unlike the token getters, this skips the login check, so it can return a value while logged
     * out.
     */
    fun getUserBaseInfo(): UserBaseInfoModel? {
        return userBaseInfo
    }


    /**
     * 获取并校验用户信息
     */
    @Synchronized
    fun getUserToken(): UserTokenModel? {
        return if (isUserLogin()) userTokenInfo else null
    }

    /**
     * 获取有效 token 字符串
     */
    @Synchronized
    fun getTokenString(): String? {
        // The string comes from genTokenStr on the stored token.
        return if (isUserLogin()) userTokenInfo?.genTokenStr() else null
    }

    /**
     * 是否登录
     */
    @Synchronized
    fun isUserLogin():Boolean {
        return isUserLogin
    }

    @Synchronized
    fun forceLogout() {

        // Unlike logout, this notifies even when already logged out. Because the notification is
        // posted, a call on the main thread has clearAll finish before any observer runs.
        dispatcheLoginStateChanged(p_is_user_login = false)

        clearAll()

        //注销推送
        PushSettingManager.instanceLazy.syncPushSettingToServer(false)
    }

    @Synchronized
    fun logout() {
        // Notifies only on a real transition from logged in; the state is cleared in either case.
        if(isUserLogin()){
            dispatcheLoginStateChanged(p_is_user_login = false)
        }
        clearAll()
    }


    /**
     * Resets memory and both preference entries; the saved phone number under phone_num is left in
     * place.
     */
    private fun clearAll(){
        this.isUserLogin = false
        this.userTokenInfo = null
        this.userBaseInfo = null
        userInfoPreferenceUtil.remove(USER_INFO_TOKEN_KEY)
        userInfoPreferenceUtil.remove(USER_INFO_BASE_INFO)
    }

    /**
     * 登录成功后
     */
    @Synchronized
    fun login(p_user_info_model: UserTokenModel?) {
        // A null token is ignored, leaving the state untouched and notifying no one.
        if(p_user_info_model == null){
            return
        }
        this.isUserLogin = true
        this.userTokenInfo = p_user_info_model
        // Persisting the token makes the next process start restore as logged in; base info is not
        // touched here and arrives through setUserBaseInfo.
        userInfoPreferenceUtil.saveObjectAsJson(USER_INFO_TOKEN_KEY, p_user_info_model)
        // Sent on every call, so calling login again while logged in notifies observers again.
        dispatcheLoginStateChanged(true)

        PushSettingManager.instanceLazy.syncPushSettingToServer(true)
    }

    @Synchronized
    fun setUserBaseInfo(p_user_base_info: UserBaseInfoModel?){
        // No login check; a null argument clears the field and is still passed to the store and
        // dispatched.
        this.userBaseInfo  = p_user_base_info
        userInfoPreferenceUtil.saveObjectAsJson(USER_INFO_BASE_INFO, p_user_base_info)
        dispatcheUserInfoChanged(this.userBaseInfo)
    }



    /**
     * 登陆权限检测
     * @return Boolean 返回true表示未登录，可能会有弹窗出现，返回false表示已登录可继续
     */
    fun requireLogin(dialog: Boolean? = true): Boolean {
        // Reads the flag through the synchronized isUserLogin; dialog is handed to startLogin
        // unchanged.
        return if (!isUserLogin()) {
            UserLoginActivity.startLogin(dialog)
            true
        } else false
    }

    /**
     * Always true while logged out, because isCurrentUser is then false.
     */
    fun isNotCurrentUser(input_userId: String?): Boolean {
        return !isCurrentUser(input_userId)
    }

    fun isCurrentUser(input_userId: String?): Boolean {
        val userId = this.getUid()
        // A null uid never matches, not even a null input; with uid "42", only "42" returns true.
        return if (userId != null) userId == input_userId else false
    }

    /**
     * 登陆权限检测
     * @param fragment Fragment? 回调跳转Fragment
     * @return Boolean 返回true表示未登录，并且已发起跳转登陆页面，请拦截后续逻辑
     */
    fun requireLoginForResult(
        fragment: BaseFragment?,
        requestCode: Int
    ): Boolean {
        return if (!isUserLogin()) {
            UserLoginActivity.startLoginForResult(fragment, requestCode)
            true
        } else {
            false
        }
    }

    private fun dispatcheLoginStateChanged(p_is_user_login:Boolean){
        handler.post {
            // Iterating a copy lets an observer remove itself or others during the callback
            // without disturbing the loop.
            this.loginStateChangeObservers.toList().forEach {
                it.onLoginStateChanged(p_is_user_login)
            }
        }
    }

    private fun dispatcheUserInfoChanged(p_user_base_info: UserBaseInfoModel?){
        handler.post {
            // The info passed is the value captured when the call was made, not the field as it
            // stands when the post runs.
            this.loginStateChangeObservers.toList().forEach {
                it.onUserInfoChanged(p_user_base_info)
            }
        }
    }

    companion object {
        private val USER_INFO_TOKEN_KEY = "user_token"
        private val USER_INFO_BASE_INFO = "user_info_base"
        /**
         * The SYNCHRONIZED mode creates exactly one instance even when several threads ask at the
         * same time.
         */
        private val instanceLazy:Lazy<UserLoginManager> = lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            UserLoginManager()
        }

        fun getInstance():UserLoginManager{
            return instanceLazy.value
        }

        /** The names callers reach the one instance by. */
        @get:JvmName("instanceValue") val instance: UserLoginManager get() = getInstance()
        @get:JvmName("instanceHolderValue") val instanceHolder: UserLoginManager get() = getInstance()
        fun getInstanceHolder(): UserLoginManager = getInstance()
    }

    fun  saveSavedPhone(phone:String){
        userInfoPreferenceUtil.saveParam("phone_num",phone)
    }

    fun getSavedPhone(): String {
        // Returns an empty string when nothing is stored or the store returns null.
        return userInfoPreferenceUtil.getNormalType("phone_num", String::class.java,"")?:""
    }

    fun isBoundPhone(): Boolean? {
        // Three outcomes: null while logged out, false when logged in with no base info or no
        // bound phone, and true only if boundPhone is true.
        return if(isUserLogin()){
            this.userBaseInfo?.boundPhone == true
        }else {
            null
        }
    }

    // Names the callers use for the members above.
    @get:JvmName("isLoggedInValue") val isLoggedIn: Boolean get() = isUserLogin()
    fun isLoggedIn(): Boolean = isUserLogin()
    fun isLogin(): Boolean = isUserLogin()
    /**
     * Only the inverted flag; unlike toLogin, this starts no login screen.
     */
    fun needsLogin(): Boolean = !isUserLogin()
    fun toLogin(dialog: Boolean? = true): Boolean = requireLogin(dialog)
    fun isBindMobile(): Boolean? = isBoundPhone()
    @get:JvmName("uidValue") val uid: String? get() = getUid()
    val userInfo: UserBaseInfoModel? get() = userBaseInfo
    fun updateUserInfo(p_user_base_info: UserBaseInfoModel?) = setUserBaseInfo(p_user_base_info)
    /**
     * Same as login, so it persists the token, notifies observers and syncs the push setting.
     */
    fun setToken(p_user_info_model: UserTokenModel?) = login(p_user_info_model)
    fun savePhone(phone: String) = saveSavedPhone(phone)
    fun addObserver(observer: LoginStateObserver) = addObserver2(observer)
    fun addLoginObserver(observer: LoginStateObserver) = addObserver2(observer)
    fun addLoginStateListener(owner: LifecycleOwner, observer: LoginStateObserver) = bindObserver(owner, observer)
    /** `instanceHolder.getInstance()`: the manager itself. */
    fun getInstance(): UserLoginManager = this
}
