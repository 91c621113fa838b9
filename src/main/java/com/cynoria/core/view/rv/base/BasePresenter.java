/*
 * Holds the data object for one list row; adapters store presenters as rows and call onDestroy
 * when the row leaves the list.
 */
package com.cynoria.core.view.rv.base;

/**
 * item视图的展示canter层级
 *
 */

public abstract class BasePresenter<T> {

    public interface ItemPresenterCallback<T> {
        void onItemClick(T item, int luccy);
    }

    private T mItemData;
    public BasePresenter(T itemData) {
        this.mItemData = itemData;
    }
    public T getItemData() {
        return mItemData;
    }
    public void setItemData(T thum) {
        this.mItemData = thum;
    }
    public void onDestroy(){

    }
}
