/*
 * Requests a payment page URL for the logged-in user. getPayUrl reads the user id from MemoryData
 * and stamps the current time. It fills fixed merchant, version and algorithm fields and sends the
 * bean through the shared API helper. onHttpSuccess parses the reply string as JSON and gives the
 * view its "url" field. Failures fall to the base presenter, since no failure override exists.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.text.SimpleDateFormat;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.MyPayRequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IMyPayView;

public class MyPayPresenter extends GAHttpPresenter<IMyPayView> {

    private static final int REQUEST_CODE_ONE = 1000;

    public MyPayPresenter(IMyPayView mView) {
        super(mView);
    }

    /***
     * 获取缴费url
     */
    public void getPayUrl() {

        // 获取userId
        String userId = MemoryData.getInstance().getUserInfo().getLoginAccountId();

        //获取时间戳
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The pattern yields 14 digits, from year down to second, in the device's default time
        // zone. The formatter is created on each call, so no instance is shared between threads.
        long time = System.currentTimeMillis();
        String timeStr = format.format(time);

        // 获取请求bean
        MyPayRequestBean myPayRequestBean = new MyPayRequestBean();
        myPayRequestBean.setIsMobile("1");
        myPayRequestBean.setOtsdMrchcd("110000007");
        // Only the algorithm name is sent; no signing happens in this method.
        myPayRequestBean.setSgn_Algr("SHA256withRSA");
        myPayRequestBean.setTms(timeStr);
        myPayRequestBean.setUsr_ID(userId);
        myPayRequestBean.setVno("2");

        // 调起接口
            GspFsxApiHelper.getInstance().urlMyBill(myPayRequestBean, REQUEST_CODE_ONE, this);
    }


    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);

        // The result must be a JSON text String, or the cast throws. If the "url" key is missing,
        // getString returns null and the view gets null.
        JSONObject jsonObject = JSONObject.parseObject((String) result);

        String url = jsonObject.getString("url");

        mView.getPayUrl(url);
    }
}
