/*
 * Tests DatePickerDialog.Builder under a plain Application. One test shows the dialog, clicks its
 * confirm button and reads the date through the listener. The other calls the range methods
 * directly, without a dialog.
 */
package llbt.ccb.dxga.utils.dateIOS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    /** 调用方按 0 起传选中项（年月日各减 1），日超出当月时取当月最后一天；确定返回所选日期。 */
    @Test
    public void returnsTheSelectedDateClampedToTheRange() {
        // A one-element array lets the anonymous listener store the date, since a local variable
        // captured there cannot be reassigned.
        final int[][] picked = new int[1][];
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(RuntimeEnvironment.getApplication());
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                picked[0] = date;
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(2021 - 1).setSelectMonth(6 - 1).setSelectDay(55).setMaxYear(2021).setMaxMonth(6);
        Dialog dialog = builder.create();
        dialog.show();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text, and the first match is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The listener receives one-based values, with the day clamped from 55 down to 30.
        assertArrayEquals(new int[]{2021, 6, 30}, picked[0]);
    }

    /** 最早/最晚年月日只限定首尾的年、月；只给最早月日时最早年份为今年，什么都不给时往前 10 年。 */
    @Test
    public void rangeRules() {
        DatePickerDialog.Builder b = new DatePickerDialog.Builder(RuntimeEnvironment.getApplication());
        b.setMinYear(2020);
        b.setMinMonth(5);
        b.setMinDay(10);
        b.setMaxYear(2022).setMaxMonth(3);
        b.setMaxDay(15);
        // With a range of 2020-05-10 to 2022-03-15, month 5 starts only 2020, while 2021 runs from
        // 1 to 12. Day 10 starts only May 2020, and June begins at 1.
        assertEquals(5, b.firstMonth(2020));
        assertEquals(1, b.firstMonth(2021));
        assertEquals(10, b.firstDay(2020, 5));
        assertEquals(1, b.firstDay(2020, 6));
        assertEquals(3, b.lastMonth(2022));
        assertEquals(12, b.lastMonth(2021));
        assertEquals(15, b.lastDay(2022, 3));
        // February 2020 has 29 days because 2020 is a leap year; the day-15 limit applies only to
        // March 2022.
        assertEquals(29, b.lastDay(2020, 2));

        // The year is read from the clock at run time, so these two checks hold in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DatePickerDialog.Builder fromToday = new DatePickerDialog.Builder(RuntimeEnvironment.getApplication());
        fromToday.setMinMonth(5);
        assertEquals(year, fromToday.firstYear());
        // With no limits set at all, the first year is ten years before the current one.
        assertEquals(year - 10, new DatePickerDialog.Builder(RuntimeEnvironment.getApplication()).firstYear());
    }
}
