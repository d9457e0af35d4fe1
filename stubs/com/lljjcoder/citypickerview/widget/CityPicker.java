// Stand-in for CityPickerView 1.x (com.lljjcoder.citypickerview.widget.CityPicker), written from this project's callers.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 没有随附的省市区数据：弹出对话框，省、市、区三栏预填 Builder 给的值，可以修改；
 * 确定后回调 onSelected(省, 市, 区, 邮编)，邮编为空串。
 */
public class CityPicker {
    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        int count = builder.onlyShowProvinceAndCity ? 2 : 3;
        String[] values = {builder.province, builder.city, builder.district};
        final EditText[] edits = new EditText[3];
        for (int i = 0; i < 3; i++) {
            edits[i] = new EditText(context);
            edits[i].setText(values[i]);
            edits[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            edits[i].setTextColor(builder.textColor);
            edits[i].setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
            if (i < count) {
                fields.addView(edits[i]);
            }
        }
        final int shown = count;
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(fields)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The callback returns whatever was typed, untrimmed and possibly
                            // empty, whereas the library only yields names chosen from its bundled
                            // province and city list.
                            listener.onSelected(edits[0].getText().toString(), edits[1].getText().toString(),
                                    shown > 2 ? edits[2].getText().toString() : "", "");
                        }
                    }
                })
                .show();
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = 0xff000000;
        private int padding = 10;
        private String title = "";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        // 以下只影响原库滚轮的外观，对话框不用
        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
