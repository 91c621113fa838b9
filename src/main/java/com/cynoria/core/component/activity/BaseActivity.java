/*
 * Activities built on this class get their @BindIntentParam fields filled in onCreate and written
 * back in onSaveInstanceState, a stopped flag kept by onStart and onStop, and two separate loading
 * surfaces. The floating dialog is made on first show and reused, and onDestroy dismisses it. The
 * state layer is built lazily by stateLayer(), which every show method goes through. A spinner and
 * a message share that layer, and mBaseActLoading records which one is up, so
 * dismissBaseActLoading only ever hides a spinner.
 */
package com.cynoria.core.component.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cynoria.core.component.intentparam.IntentParamInjector;
import com.cynoria.core.view.dialog.CommonLoadingDialog;

/**
 * Base of the app's activities: fills @BindIntentParam fields from the saved state and the intent
 * extras, tells whether it is safe to touch (not finishing or destroyed) and whether it is stopped,
 * and offers the loading / empty / error states that BaseFragment forwards to it: a floating
 * loading dialog, and a state layer over the content (spinner, or a centred message).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Text shown by showBaseActEmpty when it is given a null or empty message.
     */
    private static final String DEFAULT_EMPTY = "暂无数据";
    /**
     * The only text that showBaseActError puts on the layer.
     */
    private static final String DEFAULT_ERROR = "加载失败，请稍后重试";

    private boolean mOnStop = false;
    /**
     * True only while the layer shows its spinner; showing a message or hiding the layer clears
     * it.
     */
    private boolean mBaseActLoading = false;
    @Nullable
    private CommonLoadingDialog mFloatLoadingDialog;
    @Nullable
    private FrameLayout mStateLayer;
    @Nullable
    private ProgressBar mStateProgress;
    @Nullable
    private TextView mStateText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras first, then saved state, as BaseFragment does with its arguments.
        if (getIntent() != null) {
            IntentParamInjector.parseIntentParam(getIntent().getExtras(), this, BaseActivity.class);
        }
        if (savedInstanceState != null) {
            IntentParamInjector.parseIntentParam(savedInstanceState, this, BaseActivity.class);
        }
        // Injection runs before super.onCreate, so the fields already hold their values while the
        // framework does its own onCreate work.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super has filled outState, and read back by the savedInstanceState pass in
        // onCreate.
        IntentParamInjector.onSaveInstanceState(outState, this, BaseActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mOnStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOnStop = true;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay attached to a window that
        // is going away.
        dismissFloatLoadingDialog();
        super.onDestroy();
    }

    /** True between onStop and the next onStart. */
    public boolean isOnStop() {
        return mOnStop;
    }

    public boolean isSafeState() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isUnSafeState() {
        return !isSafeState();
    }

    /********************************* floating loading dialog *********************************/

    public void showFloatLoadingDialog() {
        // No dialog is made or shown once the activity is finishing or destroyed.
        if (isUnSafeState()) {
            return;
        }
        // One dialog per activity, made on first use and reused; a second call while it is showing
        // does nothing.
        if (mFloatLoadingDialog == null) {
            mFloatLoadingDialog = new CommonLoadingDialog(this);
        }
        if (!mFloatLoadingDialog.isShowing()) {
            mFloatLoadingDialog.showDefault();
        }
    }

    public void dismissFloatLoadingDialog() {
        if (mFloatLoadingDialog != null && mFloatLoadingDialog.isShowing()) {
            mFloatLoadingDialog.dismiss();
        }
    }

    /********************************* state layer over the content *********************************/

    public void showBaseActLoading() {
        FrameLayout layer = stateLayer();
        if (layer == null) {
            return;
        }
        mBaseActLoading = true;
        // stateLayer sets the layer, progress and text together, so a non-null layer means the
        // other two exist as well.
        mStateProgress.setVisibility(View.VISIBLE);
        mStateText.setVisibility(View.GONE);
        layer.setVisibility(View.VISIBLE);
    }

    public void dismissBaseActLoading() {
        // Only a spinner is hidden here. After showBaseActEmpty or showBaseActError has replaced
        // it, the flag is false, so a late call leaves the message on screen.
        if (mBaseActLoading) {
            mBaseActLoading = false;
            hideStateLayer();
        }
    }

    public boolean isBaseActLoading() {
        return mBaseActLoading;
    }

    public void showBaseActEmpty() {
        showBaseActEmpty(null);
    }

    public void showBaseActEmpty(@Nullable String message) {
        showStateMessage(TextUtils.isEmpty(message) ? DEFAULT_EMPTY : message);
    }

    /**
     * Hides the layer whatever it shows, the spinner included.
     */
    public void hideBaseActEmpty() {
        hideStateLayer();
    }

    public void showBaseActError() {
        showStateMessage(DEFAULT_ERROR);
    }

    public void showBaseImmediateActError() {
        showBaseActError();
    }

    private void showStateMessage(String message) {
        FrameLayout layer = stateLayer();
        if (layer == null) {
            return;
        }
        mBaseActLoading = false;
        mStateProgress.setVisibility(View.GONE);
        mStateText.setText(message);
        mStateText.setVisibility(View.VISIBLE);
        layer.setVisibility(View.VISIBLE);
    }

    private void hideStateLayer() {
        mBaseActLoading = false;
        if (mStateLayer != null) {
            mStateLayer.setVisibility(View.GONE);
        }
    }

    /** The layer is made on first use and laid over the activity's content view; null if unsafe. */
    @Nullable
    private FrameLayout stateLayer() {
        // Nothing is built or shown once the activity is finishing or destroyed; the callers then
        // do nothing.
        if (isUnSafeState()) {
            return null;
        }
        // Built on the first call and kept; later calls only return it.
        if (mStateLayer == null) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content == null) {
                return null;
            }
            FrameLayout layer = new FrameLayout(this);
            // Clickable and opaque white, so while it is visible it hides the content and takes
            // the touches meant for it.
            layer.setClickable(true);
            layer.setBackgroundColor(0xFFFFFFFF);
            ProgressBar progress = new ProgressBar(this);
            layer.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView text = new TextView(this);
            text.setTextColor(0xFF999999);
            text.setGravity(Gravity.CENTER);
            layer.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Added as the last child of the content frame, so it is drawn above the content that
            // was added before it.
            content.addView(layer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStateLayer = layer;
            mStateProgress = progress;
            mStateText = text;
        }
        return mStateLayer;
    }
}
