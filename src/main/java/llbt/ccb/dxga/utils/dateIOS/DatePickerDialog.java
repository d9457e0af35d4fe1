/*
 * Builds a year/month/day wheel dialog whose ranges follow optional earliest and latest dates.
 * create() seeds the three wheels from the requested date or today, then refreshMonthAndDay
 * narrows month and day to the bounds of the shown year and month. The same refresh runs whenever
 * the year or month wheel moves, so the day wheel always fits both the month's length and the
 * limits. The pickers are held on the Builder, so the range helpers, change listener and confirm
 * button all read the same wheels. Confirm reports {year, month, day} with month counted from 1.
 */
package llbt.ccb.dxga.utils.dateIOS;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年月日滚轮选择框。可以限定最早/最晚日期：最早的年里月份不早于最早月份，最早年月里日期不早于最早日期，最晚同理。
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);

        void onCancel();
    }

    protected DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private OnDateSelectedListener listener;
        // 选中项以 0 为起点，即 setSelectMonth(2) 选中 3 月
        private int selectYear = -1;
        private int selectMonth = -1;
        private int selectDay = -1;
        /**
         * A null bound means no limit on that field. Month and day bounds apply only in the first
         * or last year, and day bounds only in the first or last month of it.
         */
        private Integer minYear, minMonth, minDay;
        private Integer maxYear, maxMonth, maxDay;
        private NumberPicker yearPicker, monthPicker, dayPicker;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public void setMinYear(Integer minYear) {
            this.minYear = minYear;
        }

        public void setMinMonth(Integer minMonth) {
            this.minMonth = minMonth;
        }

        public void setMinDay(Integer minDay) {
            this.minDay = minDay;
        }

        public Builder setMaxYear(Integer maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMaxMonth(Integer maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public void setMaxDay(Integer maxDay) {
            this.maxDay = maxDay;
        }

        /**
         * 没给最早年份时：给了最早月/日就是今年，否则往前 10 年
         */
        int firstYear() {
            if (minYear != null) {
                return minYear;
            }
            int year = Calendar.getInstance().get(Calendar.YEAR);
            return (minMonth != null || minDay != null) ? year : year - 10;
        }

        int lastYear() {
            // Without maxYear the wheel ends ten years after the current year; maxMonth or maxDay
            // alone do not move it.
            return maxYear != null ? maxYear : Calendar.getInstance().get(Calendar.YEAR) + 10;
        }

        /**
         * minMonth limits only the first year; every other year starts at month 1.
         */
        int firstMonth(int year) {
            return (year == firstYear() && minMonth != null) ? minMonth : 1;
        }

        int lastMonth(int year) {
            return (year == lastYear() && maxMonth != null) ? maxMonth : 12;
        }

        /**
         * minDay limits only the first month of the first year. With a lower bound of the 20th of
         * May in the first year, June still starts at day 1.
         */
        int firstDay(int year, int month) {
            return (year == firstYear() && month == firstMonth(year) && minDay != null) ? minDay : 1;
        }

        /**
         * month is 1-based while Calendar months are 0-based, hence month - 1. clear() first drops
         * the current time fields, so only the year and month decide the count.
         */
        int lastDay(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // getActualMaximum follows leap years, so month 2 gives 29 in a leap year and 28
            // otherwise.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (year == lastYear() && month == lastMonth(year) && maxDay != null) {
                // min keeps a large maxDay from adding days: maxDay 31 in a 30-day last month
                // still ends at 30.
                days = Math.min(days, maxDay);
            }
            return days;
        }

        static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }

        /**
         * Moves a picker to a new range and keeps its value wherever the new range allows.
         */
        private void setRange(NumberPicker picker, int min, int max) {
            int value = picker.getValue();
            // 先放宽再收紧，避免新旧范围不相交时报错
            picker.setMinValue(Math.min(min, picker.getMinValue()));
            picker.setMaxValue(Math.max(max, picker.getMaxValue()));
            picker.setMinValue(min);
            // Math.max keeps max from dropping below min, so an inverted bound leaves a one-value
            // wheel.
            picker.setMaxValue(Math.max(min, max));
            // The old value is clamped into the new range: day 31 becomes 30 when the month
            // changes to a 30-day one, and day 10 stays 10.
            picker.setValue(clamp(value, min, Math.max(min, max)));
        }

        /**
         * The month range is settled first so the day range comes from the month value left after
         * clamping. If the first year has minMonth 6 and the wheel showed 3, the month becomes 6
         * and the days follow June.
         */
        private void refreshMonthAndDay() {
            int year = yearPicker.getValue();
            setRange(monthPicker, firstMonth(year), lastMonth(year));
            int month = monthPicker.getValue();
            setRange(dayPicker, firstDay(year, month), lastDay(year, month));
        }

        private NumberPicker picker(LinearLayout parent) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return picker;
        }

        protected DatePickerDialog newDialog(Context context) {
            return new DatePickerDialog(context);
        }

        public Dialog create() {
            final DatePickerDialog dialog = newDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            // Creation order sets the on-screen order: year, month, day.
            yearPicker = picker(wheels);
            monthPicker = picker(wheels);
            dayPicker = picker(wheels);
            Calendar now = Calendar.getInstance();
            // Each select value is used plus one, and an unset negative value falls back to
            // today's year, month or day.
            int year = selectYear >= 0 ? selectYear + 1 : now.get(Calendar.YEAR);
            int month = selectMonth >= 0 ? selectMonth + 1 : now.get(Calendar.MONTH) + 1;
            int day = selectDay >= 0 ? selectDay + 1 : now.get(Calendar.DAY_OF_MONTH);
            yearPicker.setMinValue(firstYear());
            yearPicker.setMaxValue(Math.max(firstYear(), lastYear()));
            // The requested year is clamped into the range from firstYear to lastYear.
            yearPicker.setValue(clamp(year, firstYear(), Math.max(firstYear(), lastYear())));
            // The wide 1..12 and 1..31 ranges only hold the seed values; refreshMonthAndDay
            // narrows them right after.
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(clamp(month, 1, 12));
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(31);
            dayPicker.setValue(clamp(day, 1, 31));
            refreshMonthAndDay();
            NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshMonthAndDay();
                }
            };
            // Only the year and month wheels trigger a refresh, because the day range depends on
            // those two and not on the day itself.
            yearPicker.setOnValueChangedListener(change);
            monthPicker.setOnValueChangedListener(change);
            root.addView(wheels);

            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            Button ok = new Button(context);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The month is 1-based here, so 7 March of year Y arrives as {Y, 3, 7}.
                        listener.onDateSelected(new int[]{yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()});
                    }
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
