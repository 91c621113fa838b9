/*
 * Concrete holder with an empty onBind, for rows whose inflated layout needs no data binding; both
 * constructors forward to BaseVh, including its lifecycle registration.
 */
package com.cynoria.core.view.rv.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleVh<T> extends BaseVh<T> {
    public SimpleVh(@NonNull View itemView) {
        super(itemView);
    }

    public SimpleVh(@NonNull Context context, @NonNull ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void onBind(@Nullable T data, int postion) {

    }
}
