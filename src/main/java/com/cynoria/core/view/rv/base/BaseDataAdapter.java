/*
 * Keeps the adapter's rows in one list of arbitrary objects and pairs every add, insert, remove
 * and replace with the matching RecyclerView notification. Rows that are BasePresenter instances
 * get onDestroy when they are cleared, replaced, removed or when the adapter detaches, so
 * presenters can tie cleanup to leaving the list. append goes through the overridable addData, so
 * a subclass override of addData also affects append.
 */
package com.cynoria.core.view.rv.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * list数据类。
 *
 */

public abstract class BaseDataAdapter<T extends RecyclerView.ViewHolder> extends BaseRvAdapter<T> {
    /**
     * Live backing store for getItem and getItemCount; entries may be presenters or plain data
     * objects.
     */
    protected ArrayList<Object> mDataList = new ArrayList<Object>();
    public BaseDataAdapter() {
    }
    private void toDestroyList(List list){
        if (list != null){
            for (Object item:list) {
                toDestroyItem(item);
            }
        }
    }
    /**
     * Only BasePresenter rows get a destroy call; other objects are left untouched.
     */
    private void toDestroyItem(Object item){
        BasePresenter presenter = null;
        if (item instanceof BasePresenter){
            presenter = (BasePresenter)item;
        }
        if (presenter != null){
            presenter.onDestroy();
        }
    }
    /*************************************视图操作*****************************************/
    public final boolean append(Object itemData) {
        return addData(mDataList.size(),itemData);
    }
    /**
     * Silently ignores a null item or an index outside 0..size; index == size appends at the end.
     */
    public void insert(int index, Object itemData) {
        if (itemData != null && index >= 0 && index <= mDataList.size()) {
            mDataList.add(index, itemData);
            notifyItemInserted(index);
        }
    }

    /**
     * A null or empty list, or an index outside 0..size, changes nothing and sends no
     * notification.
     */
    public void insertList(int index, List<Object> dataList) {
        if (dataList != null && dataList.size() != 0) {
            if (index >= 0 && index <= mDataList.size()) {
                mDataList.addAll(index, dataList);
                notifyItemRangeInserted(index, dataList.size());
            }
        }
    }

    /**
     * trimToSize releases the old capacity; the removal range uses the size read before clearing.
     */
    public void clearDataList() {
        int size = mDataList.size();
        toDestroyList(mDataList);
        mDataList.clear();
        mDataList.trimToSize();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Old rows are destroyed and the new rows are copied by reference into the same list; a null
     * argument leaves the adapter empty.
     */
    public void setDataList(List<?> dataList) {
        int size = mDataList.size();
        toDestroyList(mDataList);
        mDataList.clear();
        notifyItemRangeRemoved(0, size);
        if (dataList != null) {
            mDataList.addAll(dataList);
            mDataList.trimToSize();
        }
        notifyDataSetChanged();
    }
    /**
     * Rows are destroyed and cleared without any notification, because the adapter is no longer
     * attached to a view.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        toDestroyList(mDataList);
        mDataList.clear();
    }
    /**
     * Forwards recycling to BaseVh holders so they can release per-bind state.
     */
    @Override
    public void onViewRecycled(@NonNull T holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BaseVh){
            ((BaseVh)holder).onViewRecycled();
        }
    }
    public int indexOfItem(Object item){
        return mDataList.indexOf(item);
    }
    /**
     * Both ends are inclusive and end must be below size; removing from end down keeps lower
     * indices valid, e.g. start 2, end 4 removes 4, 3, 2 and reports 3 items. isSay false skips
     * the notification.
     */
    public boolean removeRange(int start, int end, boolean isSay) {
        if (end < start || start < 0 || end >= mDataList.size()) {
            return false;
        }
        for (int i = end; i >= start; --i) {
            toDestroyItem(mDataList.get(i));
            mDataList.remove(i);
        }
        if (isSay) {
            notifyItemRangeRemoved(start, end - start + 1);
        }
        return true;
    }
    /**
     * With isNotify false the rows are added silently and the caller must notify the adapter
     * itself.
     */
    public void appendList(List<Object> dataList,boolean isNotify){
        if (dataList != null&&dataList.size()>0) {
            int index = mDataList.size();
            mDataList.addAll(dataList);
            if (isNotify) {
                notifyItemRangeInserted(index,dataList.size());
            }
        }
    }
    public void appendList(List<Object> dataList) {
        appendList(dataList,true);
    }
    /**
     * indexOfItem matches by equals, so the first equal row is destroyed, removed and reported.
     */
    public boolean removeItem(Object item) {
        int index = indexOfItem(item);
        if (index >= 0) {
            toDestroyItem(item);
            mDataList.remove(item);
            notifyItemRemoved(index);
            return true;
        }
        return false;
    }
    /**
     * Unlike insert, a null item is accepted and only the upper bound of position is checked.
     */
    public boolean addData(int position, Object item) {
        if (position <= mDataList.size()) {
            mDataList.add(position, item);
            notifyItemInserted(position);
            return true;
        }
        return false;
    }
    /*************************************视图操作*****************************************/

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        Object itemData = null;
        if (position >= 0 && position < mDataList.size()) {
            itemData = mDataList.get(position);
        }
        return itemData;
    }

    /*************************************请求数据获取操作*****************************************/

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Returns the live list; changing it directly skips notifications and presenter cleanup.
     */
    public ArrayList<Object> getDataList() {
        return mDataList;
    }
    /**
     * Shallow copy: the list is new but its rows are the same objects.
     */
    public final List<Object> getQueryList() {
        return new ArrayList<>(mDataList);
    }
    /*************************************请求数据获取操作*****************************************/


}
