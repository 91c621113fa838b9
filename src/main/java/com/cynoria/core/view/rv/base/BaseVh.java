/*
 * Base view holder that inflates its row layout and, when the context is an AppCompatActivity,
 * watches the activity lifecycle. On the activity's ON_DESTROY the observer calls onDestroy, which
 * unregisters the observer and drops the activity reference. Subclasses implement onBind for full
 * binds; onBindArea takes a payload list and does nothing by default, and onViewRecycled is called
 * by BaseDataAdapter when the holder is recycled.
 */
package com.cynoria.core.view.rv.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoria.core.global.BuildInfoState;

import java.util.List;

public abstract class BaseVh<T> extends RecyclerView.ViewHolder implements kotlinx.android.extensions.LayoutContainer {
    /**
     * Stays null when the holder is built from a View or a non-AppCompatActivity context, so
     * onDestroy then only clears fields.
     */
    private AppCompatActivity mContext = null;
    public BaseVh(@NonNull View itemView) {
        super(itemView);
    }

    public BaseVh(@NonNull Context context, @NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView attaches
        // the view itself.
        this(LayoutInflater.from(context).inflate(layoutId, parent,false));
        if (context instanceof AppCompatActivity){
            mContext = (AppCompatActivity)context;
            // observer is already set here, since field initializers ran in the delegated
            // constructor before this body continues.
            mContext.getLifecycle().addObserver(observer);
            if (BuildInfoState.isDebug()) {
                Log.d("item=", getClass().getSimpleName());
            }
        }
    }
    @NonNull
    public View getContainerView(){
        return itemView;
    }
    public abstract void onBind(@Nullable T data, int postion);
    public void onBindArea(@Nullable T data, int postion, List<Object> param) {
    }

    public void onViewRecycled(){
    }

    public void onDestroy(){
        if (mContext != null){
            mContext.getLifecycle().removeObserver(observer);
        }
        mContext = null;
        observer = null;
    }

    LifecycleEventObserver observer = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY){
                onDestroy();
            }
        }
    };
}
