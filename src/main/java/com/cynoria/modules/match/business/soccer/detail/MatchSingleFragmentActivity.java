/*
 * Hosts exactly one fragment, supplied by createFragment, inside a FrameLayout built in code. Each
 * fragment is tagged with a counter. onNewIntent removes the current fragment, increments the
 * counter and adds a fresh one under the new tag. onSaveInstanceState keeps the counter, so after
 * recreation onCreate finds the existing fragment by the same tag instead of adding a second copy.
 * onBackPressed passes the back press on to the current fragment when it is a BaseFragment.
 */
package com.cynoria.modules.match.business.soccer.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynoria.core.component.fragment.BaseFragment;
import com.cynoria.core.component.fragment.FragmentUtil;
import com.cynoria.modules.R;
import com.cynoria.modules.businessbase.component.activity.BusinessBaseActivity;

/**
 * 同一个窗口里只有一个 Fragment 的 Activity
 */
public abstract class MatchSingleFragmentActivity extends BusinessBaseActivity  {
    /**
     * Fragment 标签序号，每次收到新的 Intent 时递增
     */
    private int fragmentIndex = 0;

    /**
     * Bundle key under which the tag counter survives activity recreation.
     */
    private static final String KEY_FRAGMENT_INDEX = "SingleFragmentIndex";

    /**
     * 当前显示中的 Fragment
     */
    protected Fragment currentFragment = null;

    /**
     * The tag depends on the current counter; for example, index 2 gives "SingleFragment2".
     */
    private String getFragmentTag() {
        return "SingleFragment" + fragmentIndex;
    }

    /**
     * 需要实现，提供 Fragment 实例
     */
    @NonNull
    protected abstract Fragment createFragment();

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int containerId = R.id.core_id_fragment_container;

        // 默认创建一个 FragmentContainer
        FrameLayout fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(containerId);
        setContentView(fragmentContainer);

        // 添加 Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The counter must be restored before the tag lookup, or a recreated activity would look
        // for tag 0 and add a duplicate.
        if (savedInstanceState != null) {
            fragmentIndex = savedInstanceState.getInt(KEY_FRAGMENT_INDEX, 0);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            fragment = createFragment();
        }
        // Arguments come from the inherited mIntentData, and are set on both a newly created
        // fragment and one found after recreation.
        fragment.setArguments(mIntentData);

        currentFragment = fragment;
        FragmentUtil.INSTANCE.addOrShowFragment(fragmentManager, fragment, containerId, getFragmentTag());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_INDEX, fragmentIndex);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; the fragment is only notified afterwards.
        super.onBackPressed();
        BaseFragment baseFragment = null;
        if (currentFragment instanceof BaseFragment) {
            baseFragment = (BaseFragment) currentFragment;
        }
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag());
        // The old fragment is removed while the counter still gives its tag; incrementing first
        // would look up the wrong tag.
        FragmentUtil.INSTANCE.removeFragment(fragmentManager, fragment);

        ++fragmentIndex;

        fragment = createFragment();
        // A replacement fragment takes its arguments from the incoming intent's extras, not from
        // mIntentData.
        fragment.setArguments(intent.getExtras());

        currentFragment = fragment;
        FragmentUtil.INSTANCE.addOrShowFragment(fragmentManager, fragment, R.id.core_id_fragment_container, getFragmentTag());
    }
}
