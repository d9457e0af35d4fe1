// Stand-in for iFlytek logging (com.iflytek.util): writes no logs.
package com.iflytek.util;

public class Logs {
    public static void setPrintFlag(boolean print) {
    }

    public static void setSaveFlag(boolean save, String dir) {
    }

    public static void setPerfFlag(boolean perf) {
    }
}
