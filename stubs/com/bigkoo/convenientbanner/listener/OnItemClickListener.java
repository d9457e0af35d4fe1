// Stand-in for ConvenientBanner 2.1 (com.bigkoo.convenientbanner.listener.OnItemClickListener), written from this project's callers.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
