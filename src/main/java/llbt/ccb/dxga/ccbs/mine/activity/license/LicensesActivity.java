/*
 * Shows the user's licenses in a vertical list grouped by trustworthiness level and opens the add
 * screen from the title bar's right text. requestData posts a JSON envelope to the list endpoint;
 * on status "00", getData splits the entries into level A and all others and rebuilds dataList
 * with a header row before each non-empty group, and the adapter is then refreshed. Any return
 * from the add screen runs requestData again, so the list reloads after an add.
 */
package llbt.ccb.dxga.ccbs.mine.activity.license;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LicensesActivity extends BaseActivity {

    private LicensesAdapter licensesAAdapter;
    private RecyclerView licensesARecyclerView;
    /**
     * Given to the adapter at creation and later cleared and refilled in place by getData before
     * each update.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    JSONArray jsonArray = new JSONArray();
    /**
     * TEMPLATE_ID of the last entry getData processed; empty until the first successful load.
     */
    String TEMPLATE_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的证照");
        setContentView(R.layout.activity_licenses);
        getBackgroundLayout().setRightText("+添加证照");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.textBlue));
        licensesARecyclerView = (RecyclerView) findViewById(R.id.licenses_a_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LicensesActivity.this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        licensesARecyclerView.setLayoutManager(layoutManager);
        licensesAAdapter = new LicensesAdapter(LicensesActivity.this, dataList);
        licensesARecyclerView.setAdapter(licensesAAdapter);

        getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicensesActivity.this, LicenseAddActivity.class);
                // The extra's key is that last template id and its value is "exist", which
                // LicenseAddActivity compares against the chosen type's id; before any data
                // arrives the key is the empty string.
                intent.putExtra(TEMPLATE_ID, "exist");
                startActivityForResult(intent, 1);
            }
        });

        requestData();
    }

    private void getData(JSONArray jsonArray) {
        List<Map<String, Object>> dataListA = new ArrayList<>();
        List<Map<String, Object>> dataListD = new ArrayList<>();
        for (Object item : jsonArray) {
            JSONObject obj = (JSONObject) item;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("license_subject", obj.getString("RECORD_SUBJECT"));
            map.put("license_department", obj.getString("ISSUING_DEPARTMENT_NAME"));
            map.put("license_number", obj.getString("EL_NO"));
            map.put("license_template_id", obj.getString("TEMPLATE_ID"));
            map.put("license_template_version", obj.getString("TEMPLATE_VERSION"));
            map.put("license_turstworthiness", obj.getString("TRUSTWORTHINESS_LEVEL"));
            map.put("license_type_code", obj.getString("TYPE_CODE"));
            map.put("oid", obj.getString("OID"));
            // Only level "A" goes to the first group; every other level, including a missing one,
            // goes to the second.
            if ("A".equals(obj.get("TRUSTWORTHINESS_LEVEL"))) {
                dataListA.add(map);
            } else {
                dataListD.add(map);
            }
            //添加证照时判断该证照是否存在
            TEMPLATE_ID = obj.getString("TEMPLATE_ID");

        }
        dataList.clear();
        // Header rows hold only the marker "A-HEAD" or "D-HEAD". Example: two A entries and one B
        // entry give [A-HEAD, a1, a2, D-HEAD, b1].
        if (dataListA.size() != 0) {
            Map<String, Object> titleMap = new HashMap<>();
            titleMap.put("license_turstworthiness", "A-HEAD");
            dataList.add(titleMap);
            dataList.addAll(dataListA);
        }
        if (dataListD.size() != 0) {

            Map<String, Object> titleMapD = new HashMap<>();
            titleMapD.put("license_turstworthiness", "D-HEAD");
            dataList.add(titleMapD);
            dataList.addAll(dataListD);
        }
    }

    /**
     * 个人证照信息
     */
    public void requestData() {
        Map<String, String> bodycomm = new HashMap<String, String>();
        bodycomm.put("txnIttChnlId", "C001C000000001000000000");
        bodycomm.put("txnIttChnlCgyCode", "AC02C001");
        bodycomm.put("tStsTraceId", "3");
        Map<String, String> bodyWork = new HashMap<String, String>();
        // Today's date as yyyyMMdd, sent as system_type.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String tStsSquId = formatter.format(new Date());
        bodyWork.put("system_type", tStsSquId);
        Gson gson = new Gson();

        // The envelope pairs fixed channel fields under txnCommCom with the date body under
        // txnBodyCom.
        Map<String, Object> mapAll = new HashMap<>() ;
        mapAll.put("txnCommCom", bodycomm) ;
        mapAll.put("txnBodyCom", bodyWork) ;

        String jsonAll = gson.toJson(mapAll);
        LogUtils.d("ADDR", "请求体：【" + jsonAll + "】");
        String dynamic_Password = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token") ;
        LoadingDialog.getInstance().showLoadingDialog(this);
        RequestParams params = new RequestParams(DataCenter.URL_LICENSE_LIST);
        params.addHeader("Content_Type", "application/json");
        params.addHeader("C-App-Id", "YOUR_APP_ID");
        params.addHeader("C-Tenancy-Id", "110000000000");
        params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
        params.addHeader("Referer", "https://service.example");
        params.addHeader("C-Dynamic-Password-Foruser", dynamic_Password);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonAll);
        params.setConnectTimeout(1000 * 60);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty response shows the no-licenses message instead of changing the
                // list.
                if (null != result && !result.isEmpty()) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String code = jsonObject.getString("C-API-Status");
                    String desc = jsonObject.getString("C-Response-Desc");
                    jsonObject.getString("C-Response-Code");
                    jsonArray = jsonObject.getJSONArray("C-Response-Body");

                    // On a non-"00" status the server description is shown and the list is left as
                    // it was.
                    if (!("00").equals(code)) {
                        showShortToast("后端请求失败" + desc);
                        return;
                    }
                    getData(jsonArray);
                    licensesAAdapter.update(dataList);
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                } else {
                    showShortToast("目前您还没有证照");
                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onFinished() {
                // onFinished also dismisses the loading dialog, which covers the early return
                // after a failed status.
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request code or result, including when the add screen was just
        // backed out of.
        requestData();
    }
}
