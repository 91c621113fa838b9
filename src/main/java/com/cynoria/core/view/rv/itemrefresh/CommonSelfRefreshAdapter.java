/*
 * Concrete self-refreshing adapter; its default constructor turns self-refresh on.
 */
package com.cynoria.core.view.rv.itemrefresh;

public class CommonSelfRefreshAdapter extends BaseSelfRefreshAdapter {}
