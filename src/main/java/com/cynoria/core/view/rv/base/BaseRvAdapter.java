/*
 * Adds getItem to RecyclerView.Adapter; it returns null unless a subclass supplies stored rows.
 */
package com.cynoria.core.view.rv.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRvAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public Object getItem(int position){
        return null;
    }
}
