// Stand-in for ConvenientBanner 2.1 (com.bigkoo.convenientbanner.listener.OnPageChangeListener), written from this project's callers.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
