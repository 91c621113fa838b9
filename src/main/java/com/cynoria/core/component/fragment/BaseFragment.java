/*
 * Abstract Fragment base that builds its view from genContentView or getLayoutId and forwards
 * lifecycle events to an immersion-bar proxy. It fills BindIntentParam fields from the arguments
 * and the saved state in onCreate, and writes them back in onSaveInstanceState. The loading, empty
 * and error helpers pass through to the hosting BaseActivity. mViewCreated is set after
 * initAfterCreate returns and cleared in onDestroyView, and it feeds isUnSafeState.
 * onHiddenChanged and onStop report the resumed-and-visible result to onShowStateChange.
 */
package com.cynoria.core.component.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.cynoria.core.component.activity.BaseActivity;
import com.cynoria.core.component.intentparam.IntentParamInjector;

public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {

    /**
     * True only from the end of onViewCreated until onDestroyView; it stays false if
     * initAfterCreate throws.
     */
    private boolean mViewCreated = false;

    /**
     * Built with this fragment as its SimpleImmersionOwner and fed the matching lifecycle
     * callbacks below.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    /**
     * Each activity-delegating helper casts getActivity to BaseActivity and does nothing when the
     * fragment is detached or hosted by another activity type.
     */
    protected final void dismissLoading() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.dismissBaseActLoading();
        }
    }

    protected final void dismissLoadingFloatDialog() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.dismissFloatLoadingDialog();
        }
    }

    /**
     * Joins the host context's simple class name and this fragment's with a dot, e.g.
     * MainActivity.HomeFragment. If no context is attached, getContext returns null and the call
     * on it throws before either name is set, so both parts stay empty and the result is ".".
     */
    public String getCtp() {
        String ctpName = "";
        String containerName = "";
        try {
            containerName = getContext().getClass().getSimpleName();
            ctpName = getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return containerName + "." + ctpName;
    }

    protected final void hideEmpty() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.hideBaseActEmpty();
        }
    }

    protected final void hideKeyboard(View v) {
        // Gets the service from the view's context rather than the fragment's, so it does not
        // depend on getActivity.
        InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public boolean inShowState() {
        // Requires both resumed and isVisible, and isVisible is false while the fragment is hidden
        // by a transaction.
        return isResumed() && isVisible();
    }

    /**
     * Returns false, not an error, when there is no BaseActivity host.
     */
    protected final boolean isLoading() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            return baseActivity.isBaseActLoading();
        }

        return false;
    }

    public final boolean isSafeState() {
        return !isUnSafeState();
    }

    public final boolean isUnSafeState() {
        // The checks run left to right, so getActivity().isFinishing() is reached only once
        // getActivity is non-null.
        return getHost() == null || getContext() == null || getActivity() == null || getActivity().isFinishing() || isViewUncreated();
    }

    public final boolean isViewUncreated () {
        return !mViewCreated;
    }

    /**
     * Called from onViewCreated before mViewCreated becomes true, so isUnSafeState still reports
     * true inside it.
     */
    protected abstract void initAfterCreate(@NonNull View view, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Arguments are injected first, then saved state, so a value changed and saved before
        // the fragment was recreated overwrites the argument with the same key.
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Passing BaseFragment as excludeClass stops the field walk there, so subclass and
            // BaseFragment fields are scanned but Fragment's are not.
            IntentParamInjector.parseIntentParam(arguments, this, BaseFragment.class);
        }

        if(bundle != null) {
            IntentParamInjector.parseIntentParam(bundle, this, BaseFragment.class);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = genContentView(inflater, container);
        if(contentView == null) {
            contentView = inflater.inflate(getLayoutId(), null);
        }

        if(contentView == null) {
            throw new IllegalStateException("cannot gen contentView in BaseFragment#onCreateView");
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down the view, so isUnSafeState turns true at once.
        mViewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Passes the recomputed show state rather than hidden; showing a fragment that is not
        // resumed still passes false.
        onShowStateChange(inShowState());
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these entries back from the restored bundle after the arguments.
        IntentParamInjector.onSaveInstanceState(outState, this, BaseFragment.class);

    }

    @Override
    public void onStop() {
        super.onStop();
        // isResumed is already false by onStop, so this reports false.
        onShowStateChange(inShowState());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAfterCreate(view, savedInstanceState);

        mViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    protected final void showEmpty() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showBaseActEmpty();
        }
    }

    protected final void showError() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showBaseActError();
        }
    }

    protected final void showImmediateError() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showBaseImmediateActError();
        }
    }

    protected final void showLoading() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showBaseActLoading();
        }
    }

    protected final void showLoadingFloatDialog() {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showFloatLoadingDialog();
        }
    }

    public final boolean unVisible() {
        return !inShowState();
    }

    /**
     * The default null makes onCreateView fall back to inflating getLayoutId.
     */
    protected View genContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void onShowStateChange(boolean show) {

    }

    protected final void showEmpty(String message) {
        FragmentActivity fragmentActivity = getActivity();
        BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
        if (baseActivity != null) {
            baseActivity.showBaseActEmpty(message);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {

    }

}
