/*
 * Shows the service categories for a code passed in the "type" extra, leaving out categories that
 * have no items. onCreate sets the title from the code, wires the adapter and calls requestData.
 * Its success callback stores the first element of the response through SFUtils and passes it to
 * initData for parsing and display. A top-right link, hidden for type "07", opens MainActivity
 * with index 1.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.more.SFUtils;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceListAdapter;
import llbt.ccb.dxga.ccbs.service.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.json.JSONArray;
import org.json.JSONException;

public class GoHandleActivity extends BaseActivity {

    private RecyclerView rv;
    private ServiceListAdapter adapter;
    private String type;
    private int page = 1;
    private int total = 0;
    private SFUtils sfUtils;
    private List<Children.ChildrenBean.MatteresBean> matteresBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_more);
        type = getIntent().getStringExtra("type");
        // type must be present, because a switch on a null String throws NullPointerException. Any
        // code other than "05" to "11" as listed leaves the title unset.
        switch (type) {
            case "05":
                setTitle("我要办事");
                break;
            case "06":
                setTitle("我要查询");
                break;
            case "07":
                setTitle("我要缴费");
                break;
            case "08":
                setTitle("掌上预约");
                break;
            case "09":
                setTitle("我要投资");
                break;
            case "10":
                setTitle("我要反映");
                break;
            case "11":
                setTitle("我身边的");
                break;
        }
        sfUtils = new SFUtils(this);
        rv = (RecyclerView) findView(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled by initData after the request returns.
        adapter = new ServiceListAdapter(this, "");
        rv.setAdapter(adapter);
        // getGoHandle is called with the type before the network request, and its return value is
        // not used here.
        sfUtils.getGoHandle(type);
        requestData(type, page);

        TextView ib_top_right=(TextView) findView(R.id.ib_top_right_btn);
        if (!type.equals("07")) {

            ib_top_right.setVisibility(View.VISIBLE);
        }else{
            ib_top_right.setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString("进入办事版面");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline runs from index 2 to the end, so the first two characters of the
        // six-character label stay plain and the last four are underlined.
        spannableString.setSpan(underlineSpan, 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ib_top_right.setText(spannableString);
        ib_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GoHandleActivity.this, MainActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            }
        });
    }


    //请求列表
    private void requestData(final String code, int page) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String url = DataCenter.URL_FSX05001;
        // Type "07" posts to the /gsp/fsx05001 path under baseIpOfAPPS instead of URL_FSX05001.
        // The body is the same for both.
        if (type.equals("07")) {
            url=DataCenter.baseIpOfAPPS + "/gsp/fsx05001";
        }
        final String sessionID = CommonUtils.getToken(this);
        // The body carries the page number as a string, the fixed "4", the category code, an empty
        // string and the region code 110115000000. page is 1 from onCreate and nothing here
        // changes it.
        String reqBodyPut = NetParams.getInstance().NetParams05001(page + "", "4", code, "", "110115000000").toString();
        XHttpMangerUtil.sendPostService(this, reqBodyPut, sessionID, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String data) {
                //更新用户登录状态
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                //dismisLoaddialog
                LoadingDialog.getInstance().dissMissLoadingDialog();
                JSONArray jsonArray = null;
                try {
                    // The response is a JSON array and only its first element is used. On a
                    // JSONException a message is shown and the list keeps its previous
                    // contents.
                    jsonArray = new JSONArray(data);
                    String s = jsonArray.getString(0);
                    // The raw first element is saved, keyed by the category code, before it is
                    // rendered.
                    sfUtils.saveGoHandle(s, code);
                    initData(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(GoHandleActivity.this, "数据解析失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String msg) {
                //更新用户登录状态
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                //dismisLoaddialog
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // On failure the helper's message is shown as is, and the list keeps its previous
                // contents.
                ToastUtils.show(GoHandleActivity.this, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    //解析列表，去掉没有事项的分类

    private void initData(String data) {
        Gson gson = new Gson();
        Children children = gson.fromJson(data, Children.class);
        List<Children.ChildrenBean> childrenBeanList = children.getChildren();
        // Removing through the iterator rather than the list avoids
        // ConcurrentModificationException during the loop. A null children list would throw at
        // iterator().
        for (Iterator<Children.ChildrenBean> childrenBeanIterator = childrenBeanList.iterator(); childrenBeanIterator.hasNext(); ) {
            Children.ChildrenBean bean = childrenBeanIterator.next();
            if (bean.getMatteres() == null || bean.getMatteres().size() == 0) {
                childrenBeanIterator.remove();
            }
        }
        // The list handed to the adapter is the one Gson built, filtered in place.
        adapter.setNewData(childrenBeanList);
    }
}
