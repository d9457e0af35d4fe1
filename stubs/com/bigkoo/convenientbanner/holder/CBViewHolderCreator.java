// Stand-in for ConvenientBanner 2.1 (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), written from this project's callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
