/*
 * Lists the call event names. fromString maps a string to the constant with exactly that name and
 * returns undefined, with an error log, when nothing matches.
 */
package llbt.ccb.dxga.video;

import android.util.Log;

public enum VideoCallEvent {
    registered,
    calling,
    incomingcall,
    accepted,
    update,
    hangup,
    set,
    slow_link,
    undefined;//防止枚举空异常

    public static VideoCallEvent fromString(String str) {
        final String TAG = "VideoCallEvent";
        VideoCallEvent result;
        try {
            // Matching is exact and case-sensitive, so "Hangup" gives undefined. A null str makes
            // valueOf throw NullPointerException, which the catch also turns into undefined.
            result = Enum.valueOf(VideoCallEvent.class, str);
        }
        catch (Exception e){
            Log.e(TAG, "No enum constant:" + str);
            result = VideoCallEvent.undefined;
        }
        return result;
    }
}
