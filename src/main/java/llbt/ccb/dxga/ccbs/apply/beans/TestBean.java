/*
 * Pairs a class name string with an Android Intent; both start null, and setting one never touches
 * the other.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import android.content.Intent;

public class TestBean {

    private String classname;
    private Intent intent;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
