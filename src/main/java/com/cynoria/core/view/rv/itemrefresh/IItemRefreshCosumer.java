/*
 * Implemented by adapters to receive refresh, remove or state-payload requests from presenters.
 */
package com.cynoria.core.view.rv.itemrefresh;

public interface IItemRefreshCosumer {
    int STATE_REFRESH = 1;
    int STATE_REMOVE = 2;
    boolean itemRequestRefresh(int state,BaseSelfRefreshPresenter backThum);
}
