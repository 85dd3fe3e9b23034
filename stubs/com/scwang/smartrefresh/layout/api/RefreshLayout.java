// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry
// here serves: only the members the app calls, handed on to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    /** Ends the refresh animation after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
