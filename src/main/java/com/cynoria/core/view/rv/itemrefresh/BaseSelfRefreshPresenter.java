/*
 * Presenter that can ask the adapter holding it to redraw it, send it a state payload or remove
 * it, through the consumer that adapter sets while the presenter is listed. Each request returns
 * false when no consumer is set and otherwise passes on the consumer's result. The bind and unbind
 * hooks run before the new consumer is stored, so inside them getItemRefreshConsumer still returns
 * the previous one.
 */
package com.cynoria.core.view.rv.itemrefresh;

import com.cynoria.core.view.rv.base.BasePresenter;

public abstract class BaseSelfRefreshPresenter<T> extends BasePresenter<T> {
    private IItemRefreshCosumer mItemRefreshConsumer;
    public BaseSelfRefreshPresenter(T itemData) {
        super(itemData);
    }
    public IItemRefreshCosumer getItemRefreshConsumer() {
        return mItemRefreshConsumer;
    }
    public final boolean refreshSelf() {
        if (mItemRefreshConsumer != null) {
            return mItemRefreshConsumer.itemRequestRefresh(IItemRefreshCosumer.STATE_REFRESH, this);
        }
        return false;
    }

    public final boolean notifyStateChange(int state) {
        if (mItemRefreshConsumer != null) {
            return mItemRefreshConsumer.itemRequestRefresh(state, this);
        }
        return false;
    }

    public final boolean removeSelf(){
        if (mItemRefreshConsumer != null) {
            return mItemRefreshConsumer.itemRequestRefresh(IItemRefreshCosumer.STATE_REMOVE, this);
        }
        return false;
    }
    public void setItemRefreshConsumer(IItemRefreshCosumer mItemRefreshConsumer) {
        if (mItemRefreshConsumer == null){
            unbindToSelfRefreshAdapter();
        } else{
            bindToSelfRefreshAdapter();
        }
        this.mItemRefreshConsumer = mItemRefreshConsumer;
    }

    protected void bindToSelfRefreshAdapter(){
    }

    protected void unbindToSelfRefreshAdapter(){
    }
}
