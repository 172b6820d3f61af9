/*
 * Pair of callbacks with no arguments: onLoadMore and onRefresh.
 */
package com.velvimex.hw.ui.component;

public interface PrevNextListener  {
    public void onLoadMore();
 
    public void onRefresh();
}
