/*
 * Lets rows that are BaseSelfRefreshPresenter instances hold this adapter as their refresh
 * consumer while they are in the list, and clears it when they leave. Each overridden mutator
 * attaches or detaches the consumer around the base list operation. Presenters then call
 * itemRequestRefresh to redraw themselves, deliver a state payload or remove themselves from the
 * list.
 */
package com.cynoria.core.view.rv.itemrefresh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynoria.core.view.rv.base.BaseVh;
import com.cynoria.core.view.rv.render.BaseRenderAdapter;

import java.util.List;

public abstract class BaseSelfRefreshAdapter extends BaseRenderAdapter<BaseVh<Object>>  implements IItemRefreshCosumer{
    private boolean needSelfRefresh ;
    public BaseSelfRefreshAdapter(){
        this(true);
    }
    public BaseSelfRefreshAdapter(boolean setSelfRefresh) {
        super();
        this.needSelfRefresh = setSelfRefresh;
    }

    private void addCallbackToItem(Object presenter){
        if (presenter instanceof BaseSelfRefreshPresenter){
            ((BaseSelfRefreshPresenter)presenter).setItemRefreshConsumer(this);
        }
    }
    private void removeCallbackForItem(Object presenter){
        if (presenter instanceof BaseSelfRefreshPresenter){
            ((BaseSelfRefreshPresenter)presenter).setItemRefreshConsumer(null);
        }
    }
    private void addCallbackToListAll(List<Object> dataList){
        if (dataList != null&&dataList.size()>0) {
            for(Object presenter:dataList) {
                addCallbackToItem(presenter);
            }
        }
    }
    private void addCallbackToAll(){
        for (int i = 0; i < mDataList.size(); i++) {
            addCallbackToItem(mDataList.get(i));
        }
    }
    protected final void removeCallbackForAll(){
        for (int i = 0; i < mDataList.size(); i++) {
            removeCallbackForItem(mDataList.get(i));
        }
    }
    /***************************自更新item***************************/
    @Override
    public void setDataList(List<?> dataList) {
        // Consumers are detached before super replaces the list, since afterwards the old
        // presenters are no longer reachable.
        removeCallbackForAll();
        super.setDataList(dataList);
        //所有子项都自我刷新
        addCallbackToAll();
    }

    @Override
    public boolean addData(int position, Object itemData) {
        // The consumer is attached only when the row was really added; append also lands here
        // through addData.
        boolean myBoo = super.addData(position, itemData);
        if (myBoo){
            addCallbackToItem(itemData);
        }
        return myBoo;
    }

    @Override
    public void appendList(List<Object> dataList) {
        // Only this one-argument overload is overridden, so appendList(list, false) adds rows
        // without attaching consumers.
        addCallbackToListAll(dataList);
        super.appendList(dataList);
    }

    @Override
    public void insert(int index, Object itemData) {
        // The consumer is attached before super validates the index, so a rejected insert leaves a
        // presenter with a consumer that cannot find it and returns false.
        addCallbackToItem(itemData);
        super.insert(index, itemData);
    }

    @Override
    public void insertList(int index, List<Object> dataList) {
        addCallbackToListAll(dataList);
        super.insertList(index, dataList);
    }

    @Override
    public boolean removeItem(Object item) {
        boolean myBoo = super.removeItem(item);
        if (myBoo){
            // super.removeItem has already called onDestroy on the presenter before its consumer
            // is cleared here.
            removeCallbackForItem(item);
        }
        return myBoo;
    }

    @Override
    public void clearDataList() {
        // Detach must run before super clears the list, or the presenters could no longer be
        // reached.
        removeCallbackForAll();
        super.clearDataList();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        removeCallbackForAll();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean itemRequestRefresh(int state,BaseSelfRefreshPresenter presenter) {
        // Example with the presenter at index 3: state 1 calls notifyItemChanged(3), state 2
        // removes the row, and state 5 calls notifyItemChanged(3, 5) so the holder gets 5 as a
        // partial-bind payload. Returns false only when the presenter is not in the list.
        int location = indexOfItem(presenter);
        if (location >= 0) {
            if (STATE_REFRESH == state) {
                notifyItemChanged(location);
            } else if(STATE_REMOVE == state){
                if (removeItem(presenter)){
                    removeCallbackForItem(presenter);
                }
            } else {
                notifyItemChanged(location,state);
            }
            return true;
        }
        return false;
    }
}
