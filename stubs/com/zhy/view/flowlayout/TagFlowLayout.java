// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout.TagFlowLayout), written from this project's callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** 由 TagAdapter 生成标签；点一下选中、再点取消（可多选），通过 onSelected/unSelected 告知适配器。 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.layout = this;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.checkedPositions.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
                adapter.onSelected(i, tag);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection here has no limit, whereas the library reads a max_select
                    // attribute: when it is 1, a tap moves the selection to the tapped tag, and a
                    // larger limit ignores taps that would exceed it.
                    if (selected.remove(position)) {
                        v.setSelected(false);
                        tagAdapter.unSelected(position, v);
                    } else {
                        selected.add(position);
                        v.setSelected(true);
                        tagAdapter.onSelected(position, v);
                    }
                }
            });
        }
    }
}
