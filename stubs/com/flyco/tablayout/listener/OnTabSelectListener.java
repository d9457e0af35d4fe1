// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout.listener.OnTabSelectListener), written from this project's callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
