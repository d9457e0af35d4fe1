// Stand-in for PingAn essclib (essclib.pingan.ai.request.biap.net): log helper over android.util.Log.
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("essclib", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
