/*
 * Drives the video-call queue against the rtc endpoints. longPoll sends the user's details to
 * rtc00002 and stores the callback and matter id, queueJoin polls rtc00003 for queue events and
 * hands each one to receivedMessage, and quitFull sends an rtc00004 request tagged "quit". All
 * state is static: the callback stored by longPoll is read later when queueJoin's events are
 * dispatched, so longPoll must run before events arrive or ctiCallback is null. The public isStop
 * flag halts both re-polling and dispatch. HTTP failures and non-"00" statuses in queueJoin and
 * longPoll dismiss the shared LoadingDialog.
 */
package llbt.ccb.dxga.video.cti.http;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.google.gson.Gson;

import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.BaseWebViewActivity;
import llbt.ccb.dxga.video.Rct00002ResponseBean;
import llbt.ccb.dxga.video.Rct0003ResponseBean;
import llbt.ccb.dxga.video.cti.CTICallback;
import llbt.ccb.dxga.video.cti.entity.RTC00002RequestBeanBean;
import llbt.ccb.dxga.video.cti.entity.RTC00003RequestBeanBean;
import llbt.ccb.dxga.video.cti.entity.RTC00004RequestBeanBean;
import llbt.ccb.dxga.video.cti.event.EventType;
import llbt.ccb.dxga.video.utils.ToastUtil;
import llbt.ccb.dxga.widget.utils.TimeUtils;

public class CtiHttpMessenger {

    private static final String TAG = "CtiHttpMessenger";
    /**
     * Set only by longPoll and used only by receivedMessage, so it is null until longPoll has run.
     */
    private static CTICallback ctiCallback;
    /**
     * Last matter id given to queueJoin or longPoll; the chained re-poll reuses it, so a longPoll
     * with another id changes what the next chained poll sends.
     */
    private static String mMatterid;
    private static String userType = "1";
    /**
     * Public, so any code can write it; here it is set to true when rtc00002 returns a non-"00"
     * status. Once it is true, no further queueJoin is chained and received entities are dropped.
     */
    public static boolean isStop = false;
    /**
     * Cast from the app context when the class loads; receivedMessage stores recording file names
     * on it and OpenSpeaker takes the audio service from it.
     */
    private static MyApplication myApplication = (MyApplication) MyApplication.getAppContext();;


    /**
     * Requests rtc00003 queue events. Each response carrying messages issues the next
     * queueJoin, so this repeats until isStop is true or a response yields no message.
     */
    public static void queueJoin(String matterid) {

        mMatterid = matterid;
        // The user info must already be in MemoryData, since its account id is read straight away.
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        String loginAccountId = userInfo.getLoginAccountId();
        RTC00003RequestBeanBean.MsgEntity msgEntity = new RTC00003RequestBeanBean.MsgEntity(1, loginAccountId);
        // The head id is the current epoch milliseconds followed by the account id, so time 123
        // and account "u7" give "123u7".
        RTC00003RequestBeanBean.MsgHead msgHead = new RTC00003RequestBeanBean.MsgHead(System.currentTimeMillis() + loginAccountId);
        RTC00003RequestBeanBean.MsgCommon msgCommon = new RTC00003RequestBeanBean.MsgCommon();
        RTC00003RequestBeanBean queueJoinRequest = new RTC00003RequestBeanBean(msgHead, msgEntity, msgCommon,matterid);
        // 9003 comes back as requestCode to the callbacks, none of which read it.
        VideoApiHelper.getInstance().video03(9003, new HttpCallback() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                LogUtils.d("calltiem", "queueJoin end----->" + TimeUtils.getNowTime());
                // Unwraps nested objects that arrive serialised as strings. For
                // "data":"{\"a\":1}", dropping the quote before { and after } and then every
                // backslash gives "data":{"a":1}, which Gson parses as an object. It also strips
                // backslashes from any string value.
                String s = ((String) result).replaceAll("\"\\{", "{").replaceAll("\\}\"", "}").replaceAll("\\\\", "");

                if(!TextUtils.isEmpty(s)){

                    Rct0003ResponseBean bean = new Gson().fromJson(s, Rct0003ResponseBean.class);
                    if(bean!=null){

                            // Only status "00" with a non-null entity list is dispatched. Any
                            // other status dismisses the dialog and does not poll again.
                            if(bean.getData().getMsgHead().getSys_tx_status().equals("00")&&bean.getData().getMsgEntity()!=null){
                                // A response with entities starts one queueJoin while not stopped,
                                // issued before the entities are dispatched.
                                if(!isStop && bean.getData().getMsgEntity().size() > 0){
                                    queueJoin(mMatterid);
                                }
                                // Dispatch keeps response order: if one response carries
                                // USER_QUEUE and then CALL, refreshQueue runs before outgoingCall.
                                for(int i = 0;i < bean.getData().getMsgEntity().size();i++){
                                    receivedMessage(bean.getData().getMsgEntity().get(i));

                                }
                            } else {
                                LoadingDialog.getInstance().dissMissLoadingDialog();
                            }
                        }
                    else {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }
                }else {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }
            }

            @Override
            public void onHttpFailure(int requestCode, String type) {
                // A transport failure ends this chain because no further queueJoin is issued, but
                // isStop is left unchanged.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("CtiHttpMessenger","返回结果type:"+type);
            }

            @Override
            public void onHttpFinished(int requestCode) {
            }
        },queueJoinRequest);
    }

    /**
     * Sends an rtc00004 request for the logged-in account and only logs the result. It touches
     * neither isStop nor the dialog, so this call by itself does not halt a running queueJoin
     * chain.
     */
    public static void quitFull() {

        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        String loginAccountId = userInfo.getLoginAccountId();
        RTC00004RequestBeanBean.MsgHead msgHead4 = new RTC00004RequestBeanBean.MsgHead(System.currentTimeMillis() + loginAccountId);
        RTC00004RequestBeanBean.MsgEntity msgEntity4 = new RTC00004RequestBeanBean.MsgEntity(loginAccountId);
        RTC00004RequestBeanBean.MsgCommon msgCommon4= new RTC00004RequestBeanBean.MsgCommon();
        RTC00004RequestBeanBean queueJoinRequest = new RTC00004RequestBeanBean(msgHead4, msgEntity4, msgCommon4,"quit");
        VideoApiHelper.getInstance().video04(9004, new HttpCallback() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                LogUtils.e("CtiHttpMessenger","返回结果result:"+result);
            System.out.println("返回结果result:"+result);


            }

            @Override
            public void onHttpFailure(int requestCode, String type) {
                LogUtils.e("CtiHttpMessenger","返回结果type:"+type);
            }

            @Override
            public void onHttpFinished(int requestCode) {
            }
        },queueJoinRequest);
    }
    /**
     * Stores the callback and matter id for later dispatch, then sends the caller's identity to
     * rtc00002: company fields for user type 1, personal fields for type 0, and the empty entity
     * for any other type. Only a non-"00" reply leads to action: the dialog is dismissed, the user
     * is told through retryLater or a toast, isStop is set and the two activity flags are cleared.
     */
    public static void longPoll(CTICallback cticallback, String materid, String name) {
        ctiCallback = cticallback;
        mMatterid = materid;
        RTC00002RequestBeanBean.MsgEntity msgEntity2 = new RTC00002RequestBeanBean.MsgEntity();
        UserInfoResponseBean userInfo = MemoryData.getInstance().getUserInfo();
        String loginAccountId = userInfo.getLoginAccountId();
        if (userInfo.getUser_Type() == 1) {
            msgEntity2 = new RTC00002RequestBeanBean.MsgEntity(name, loginAccountId, userInfo.getCertificateSno(), userInfo.getPhone(), userInfo.getCorpName(), userInfo.getLegalName());
        } else if (userInfo.getUser_Type() == 0) {
            msgEntity2 = new RTC00002RequestBeanBean.MsgEntity(name, loginAccountId, userInfo.getUserName(), userInfo.getIdcard(), userInfo.getPhone());
        }
        RTC00002RequestBeanBean.MsgHead msgHead2 = new RTC00002RequestBeanBean.MsgHead(System.currentTimeMillis() + loginAccountId);
        RTC00002RequestBeanBean.MsgCommon msgCommon2= new RTC00002RequestBeanBean.MsgCommon();
        RTC00002RequestBeanBean queueJoin2Request = new RTC00002RequestBeanBean(msgHead2, msgEntity2, msgCommon2,materid);
        VideoApiHelper.getInstance().video02(9002, new HttpCallback() {
            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHttpSuccess(int requestCode, Object result) {
                Log.e("CtiHttpMessenger", "result ---> " + result);
                LogUtils.d("calltime", "longPoll end----->" + TimeUtils.getNowTime());

                // Same unescaping as in queueJoin, for the same nested-string payload.
                String s = ((String) result).replaceAll("\"\\{", "{").replaceAll("\\}\"", "}").replaceAll("\\\\", "");
                if(!TextUtils.isEmpty(s)){
                    Rct00002ResponseBean bean = new Gson().fromJson(s, Rct00002ResponseBean.class);
                    if(bean!=null){

                        // Status "00" is only logged; queue events come through queueJoin, not
                        // through this response.
                        if(bean.getData().getMsgHead().getSys_tx_status().equals("00")){
                            Log.e("CtiHttpMessenger", "requestPostSync response error ---> 請求成功");
                        }else {
                            LoadingDialog.getInstance().dissMissLoadingDialog();

                            String msg = bean.getData().getMsgHead().getSys_resp_desc();
                            // A description containing 席 goes to retryLater on the callback passed
                            // in. Any other description, empty or null included, is shown as a
                            // long toast.
                            if(!TextUtils.isEmpty(msg)&&msg.contains("席")){

                            cticallback.retryLater();

                            }else {
                                ToastUtil.makeToastLong(msg);
                            }
                            // Setting isStop here stops queueJoin from chaining and makes
                            // receivedMessage drop entities still arriving from a poll already in
                            // flight.
                            isStop = true;
                            BaseWebViewActivity.isLive = false;
                            BaseWebViewActivity.clicked = false;
                        }

                    }


                }

            }
            @Override
            public void onHttpFailure(int requestCode, String type) {
                // Dismisses the dialog but leaves isStop and the activity flags as they were.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("CtiHttpMessenger","返回结果type:"+type);
            }
            @Override
            public void onHttpFinished(int requestCode) {
            }
        },queueJoin2Request);
    }

    /**
     * Maps one entity's type to a callback, dismissing the dialog before each handled case. CALL
     * and TRANSFER store the recording file name on the application before notifying. Agent ids
     * are prefixed with "", so a null id reaches the callback as the text "null".
     */
    private static void receivedMessage(Rct0003ResponseBean.DataBean.MsgEntityBean event) {

        if (!isStop) {

            // The next poll is issued by queueJoin before dispatch, so it is already pending while
            // the callback runs.

            EventType eventType = EventType.fromString(event.getType());
            Log.i(TAG, "receive cti message: " + event.toString());

            switch (eventType) {
                case CALL:

                    LogUtils.d("calltime", "視頻接通----->" + TimeUtils.getNowTime());
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    // isLive is set only for CALL, not for TRANSFER.
                    BaseWebViewActivity.isLive = true;
                    myApplication.setRecordFileName(event.getData().getRecordFileName());
                    ctiCallback.outgoingCall("" + event.getData().getAgentId());
                    break;
                case TRANSFER:
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    myApplication.setRecordFileName(event.getData().getRecordFileName());
                    ctiCallback.transferCall("" + event.getData().getToAgentId());
                    break;
                case USER_QUEUE:
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    // An offline agent takes precedence, and in that case the queue position is
                    // not reported.
                    if (event.getData().getAgentOffline()) {
                        ctiCallback.retryLater();
                    } else {
                        ctiCallback.refreshQueue(event.getData().getCurrentPosition());
                    }
                    break;
                case QUEUE_FULL:
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    ctiCallback.queueFull();
                    break;
                // Other types are ignored and the dialog stays as it is.
                default:
            }
        }
    }

    /**
     * Puts audio into communication mode, or MODE_IN_CALL below Honeycomb, and turns the
     * speakerphone on. Exceptions are printed and not passed to the caller.
     */
    private static void OpenSpeaker() {
        try {
            AudioManager mAudioManager = (AudioManager) myApplication.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            mAudioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
