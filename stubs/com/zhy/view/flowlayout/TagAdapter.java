// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout.TagAdapter), written from this project's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        tagDatas = Arrays.asList(datas);
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** 预先选中这些位置；已绑定到 TagFlowLayout 时立即生效。 */
    public void setSelectedList(int... poses) {
        checkedPositions.clear();
        for (int pos : poses) {
            checkedPositions.add(pos);
        }
        if (layout != null) {
            layout.setAdapter(this);
        }
    }
}
