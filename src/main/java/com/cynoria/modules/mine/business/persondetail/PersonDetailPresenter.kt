/*
 * Loads a user's profile, video recommendation match and main tab data as three requests on IO
 * threads and delivers them together to a bound PersonDetailView on the main thread. bindView must
 * run before loadData for results to reach the screen, and onDestroy clears the view so later
 * results are ignored. Each request turns a null or unsuccessful response into a Holder with a
 * null value, so one failed response shows up as one null part rather than as an error.
 */
package com.cynoria.modules.mine.business.persondetail

import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.common.rx.util.RxDisposeUtil
import com.cynoria.modules.find.tabvideo.model.UserHomeTabRequest as MainTabRequest
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.model.MyUserInfoRequest as VideoRecMatchRequest
import com.cynoria.modules.main.service.model.MainTabModel
import com.cynoria.modules.mine.business.persondetail.contract.IPersonDetailPresenter
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailView
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailInfoModel
import com.cynoria.modules.mine.business.persondetail.model.UserDetailRequest as PersonDetailInfoRequest
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * mUserId is sent with the profile and match requests; the main tab request takes no user id.
 */
class PersonDetailPresenter(private val mUserId: String?) : IPersonDetailPresenter {
    private var mView: PersonDetailView? = null
    private var mDisposable: Disposable? = null

    override fun bindView(view: PersonDetailView) {
        mView = view
    }

    /**
     * The success and error paths both end with onLoadingChanged(false), so the view's loading
     * state is cleared either way.
     */
    override fun loadData() {
        // Profile, recommended match and main tabs are requested together and delivered at once
        Observable.zip(
            getPersonDetailObservable(),
            getVideoRecMatchObservable(),
            getMainTabObservable()
        ) { t1: Holder<PersonDetailInfoModel>, t2: Holder<VideoRecMatchModel>, t3: Holder<MainTabModel> ->
            Triple(t1.value, t2.value, t3.value)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triple ->
                if (mView == null) return@subscribe
                // Parts arrive in zip order: profile, then match, then main tabs; any of them may
                // be null.
                mView?.showPersonDetail(triple.first, triple.second, triple.third)
                mView?.onLoadingChanged(false)
            }, {
                if (mView == null) return@subscribe
                // An exception thrown inside any of the three requests fails the whole zip, so all
                // three parts are reported as null, even ones that succeeded.
                mView?.showPersonDetail(null, null, null)
                mView?.onLoadingChanged(false)
            })
    }

    /**
     * Both subscribe callbacks return early when mView is null, so clearing it makes any result
     * that arrives later a no-op.
     */
    override fun onDestroy() {
        mView = null
        RxDisposeUtil.dispose(mDisposable)
    }

    private fun getMainTabObservable(): Observable<Holder<MainTabModel>> {
        // The emitted item only serves as a trigger: map ignores it and runs the blocking execute
        // call on the IO scheduler.
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(MainTabRequest(), MainTabModel::class.java)
                // Only a non-null, succeeded response yields a model; otherwise the view receives
                // null for this part.
                val model: MainTabModel? = if (response != null && response.isSucceed) response.get() else null
                // The Holder wrapper lets a null model pass through, because RxJava 2 rejects null
                // items returned from map.
                Holder<MainTabModel>(model)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun getPersonDetailObservable(): Observable<Holder<PersonDetailInfoModel>> {
        return Observable.just("")
            .map {
                // Same pattern as the main tab request, but the request carries mUserId.
                val response = NetworkClient.getInstance()
                    .execute(PersonDetailInfoRequest(mUserId), PersonDetailInfoModel::class.java)
                val model: PersonDetailInfoModel? = if (response != null && response.isSucceed) response.get() else null
                Holder<PersonDetailInfoModel>(model)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun getVideoRecMatchObservable(): Observable<Holder<VideoRecMatchModel>> {
        return Observable.just("")
            .map {
                // Despite the aliased name, this builds the imported MyUserInfoRequest with
                // mUserId and parses the response as VideoRecMatchModel.
                val response = NetworkClient.getInstance()
                    .execute(VideoRecMatchRequest(mUserId), VideoRecMatchModel::class.java)
                val model: VideoRecMatchModel? = if (response != null && response.isSucceed) response.get() else null
                Holder<VideoRecMatchModel>(model)
            }
            .subscribeOn(Schedulers.io())
    }
}
