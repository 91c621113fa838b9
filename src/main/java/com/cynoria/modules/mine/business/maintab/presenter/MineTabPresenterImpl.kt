/*
 * Drives the mine tab by showing either the user or the logged-out state and loading the service
 * config, plus the base user info when logged in. Logged-in loads run the config and user-info
 * requests synchronously on IO threads and zip the two results. On the main thread they then show
 * the config, store the user info in UserLoginManager and redraw. The logged-out path only fetches
 * the config asynchronously. Results are wrapped in Holder so that a failed request yields a null
 * value inside an emitted item, since RxJava cannot emit null itself.
 */
package com.cynoria.modules.mine.business.maintab.presenter

import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.login.model.MyConfigRequest
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserBaseInfoRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.mine.service.model.MineConfigModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineTabPresenterImpl(val view: MineTabView?) : MineTabPresenter {


    private fun createMineConfigObservable(): Observable<Holder<MineConfigModel>> {
        // The dummy value only triggers the map, and subscribeOn moves the blocking request onto
        // an IO thread.
        return Observable.just("")
            .map { fetchMineConfig(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchMineConfig(args: String): Holder<MineConfigModel> {
        val response =
            NetworkClient.getInstance().requestSync(
                MyConfigRequest(),
                MineConfigModel::class.java
            )

        // A null or failed response yields null data rather than an error, so the zip in loadAll
        // still emits.
        val data: MineConfigModel? = if (response != null && response.isSucceed) {
            response.get()
        } else {
            null
        }
        return Holder(data)
    }

    private fun createUserInfoObservable(): Observable<Holder<UserBaseInfoModel>> {
        return Observable.just("")
            .map { fetchUserInfo(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchUserInfo(args: String): Holder<UserBaseInfoModel> {
        val response = NetworkClient.getInstance().requestSync(
            UserBaseInfoRequest(),
            UserBaseInfoModel::class.java
        )

        val data: UserBaseInfoModel? = if (response != null && response.isSucceed) {
            response.get()
        } else {
            null
        }
        return Holder(data)
    }

    /**
     * 加载service数据与用户数据
     */
    /**
     * load all data and update update view
     */
    private fun loadAll() {
        // zip waits for both requests and pairs their first results; each source has its own IO
        // subscription, so the two requests can run in parallel.
        Observable.zip(
            createMineConfigObservable(),
            createUserInfoObservable()
        ) { ser_data: Holder<MineConfigModel>, user_data: Holder<UserBaseInfoModel> ->
            return@zip combine(ser_data, user_data)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair: Pair<MineConfigModel?, UserBaseInfoModel?> ->
                val manager = UserLoginManager.getInstance()
                // The config is shown only if it loaded, and the user info is stored only if it
                // loaded. updateView then reads the info back from UserLoginManager, so a failed
                // user request leaves the previously stored info on screen.
                pair.first?.let { view?.showMineConfig(it) }
                pair.second?.let { manager.setUserBaseInfo(it) }
                updateView()
            }
    }

    private fun combine(
        t1: Holder<MineConfigModel>,
        t2: Holder<UserBaseInfoModel>
    ): Pair<MineConfigModel?, UserBaseInfoModel?> {
        return Pair(t1.value, t2.value)
    }

    private fun reload() {
        loadAll()
    }

    private fun updateView() {
        if (UserLoginManager.getInstance().isLoggedIn) {
            view?.showUserInfo(UserLoginManager.getInstance().userBaseInfo)
        } else {
            view?.showLoggedOut()
        }
    }
    /**
     * when login result update view and fetch data
     *  @param result if login ok loadAll data;
     */
    /**
     * when login result update view and fetch data
     *  @param result if login ok loadAll data;
     */

    override fun onLoginResult(result: Boolean) {
        // A failed login only shows the logged-out state. A successful one shows the currently
        // stored info at once, then reloads both config and user info.
        if (!result) {
            view?.showLoggedOut()
        } else {
            view?.showUserInfo(UserLoginManager.getInstance().userBaseInfo)
            loadAll()
        }
    }

    /**
     * fecth config data and update view
     */
    /**
     * fecth config data and update view
     */
    override fun refresh() {
        // Logged-in users reload config and user info together, while logged-out users get only
        // the config, fetched asynchronously.
        if (UserLoginManager.getInstance().isLoggedIn) {
            view?.showUserInfo(UserLoginManager.getInstance().userBaseInfo)
            reload()
        } else {
            view?.showLoggedOut()
            fetchConfig()
        }
    }

    /**
     * fecth config data
     */
    /**
     * fecth config data
     */

    override fun fetchConfig() {
        NetworkClient.getInstance().requestAsync(
            MyConfigRequest(),
            object : BusinessResponseCallback<MineConfigModel?>() {
                override fun onError(
                    e: java.lang.Exception?,
                    bre: BusinessRequestException?
                ) {
                    // On error the config list is cleared and the logged-out state is shown; on
                    // success only the config is updated, leaving the user section untouched.
                    view?.showMineConfig(null)
                    view?.showLoggedOut()
                }

                override fun onSuccess(bean: MineConfigModel?) {
                    view?.showMineConfig(bean)
                }

            })
    }
}
