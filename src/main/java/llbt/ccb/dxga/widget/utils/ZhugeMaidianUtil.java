/*
 * Sends two kinds of analytics events through JumpAnalyticsSDK. Each is a JSON object tagged with
 * channel "and", the device's Android ID and the logged-in account ID. "Start_Matter" also carries
 * the event name and app version, and "Click_Matter" carries the source and matter name.
 */
package llbt.ccb.dxga.widget.utils;

import android.content.Context;

import com.symetor.fintech.app.commons.base.utils.AppVersionUtils;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.PhoneInfoUtils;
import com.janalytics.stat.JumpAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeMaidianUtil {
    //上报事项启动事件
    public static void zhugeEvent(Context context, String eventName){
        JSONObject eventJob = new JSONObject();
        // A JSONException is only printed, and the event is still tracked with whatever fields
        // were put before it.
        try {
            eventJob.put("eventName", eventName);
            eventJob.put("channel", "and");
            eventJob.put("version", AppVersionUtils.getLocalVersionName(context));
            eventJob.put("usrDid", PhoneInfoUtils.getPhoneAndroidId(context));
            eventJob.put("usrId", MemoryData.getInstance().getUserInfo().getLoginAccountId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JumpAnalyticsSDK.getInstance().track(context,"Start_Matter",eventJob);

    }
    public static void zhugeClickEvent(Context context, String source,String matterName){
        JSONObject eventJob = new JSONObject();
        try {
            eventJob.put("channel", "and");
            eventJob.put("source", source);
            eventJob.put("matterName", matterName);
            // serviceType is always sent as an empty string.
            eventJob.put("serviceType","");
            eventJob.put("usrDid", PhoneInfoUtils.getPhoneAndroidId(context));
            eventJob.put("usrId", MemoryData.getInstance().getUserInfo().getLoginAccountId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JumpAnalyticsSDK.getInstance().track(context,"Click_Matter",eventJob);

    }

}
