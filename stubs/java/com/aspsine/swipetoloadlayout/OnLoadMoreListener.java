/*
 * Stand-in for the load-more layout library (no registry serves it), written from its callers in this app.
 */
package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library, written from its callers in this app: asked to
 * load the next page.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
