// Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener (1.0.x API not served); written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
