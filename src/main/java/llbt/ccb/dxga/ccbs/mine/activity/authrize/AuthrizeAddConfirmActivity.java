/*
 * Third step of a four-step flow for adding an authorised person to a company: it receives the
 * chosen matters and a time window through intent extras, and shows the matters in an editable
 * list. Each matter's time range is first pulled into the window. Rows can then be deleted, or
 * have their start or end date re-picked, and every edit is written straight onto the shared
 * `SendAuthBean` objects. On confirm, the person, the company and the edited list are posted to
 * `URL_UC99006`, and the success screen opens if the call succeeds.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.SureAuthAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthUserInfoBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.SendAuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.StepView;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.dateIOS.DatePickerDialog;
import llbt.ccb.dxga.utils.dateIOS.DateUtil;

/**
 * 我的授权 - 新增法人授权人相关
 */
public class AuthrizeAddConfirmActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener{
    private Context                mContext;
    private StepView stepView;
    private Button nextBtn;
    private RecyclerView rv;
    private SureAuthAdapter authAdapter;
    /**
     * Read from the "beans" extra and shown by the adapter; row positions from the adapter are
     * used as indexes into this list.
     */
    private List<SendAuthBean> selectAuthBeans;
    private AuthUserInfoBean userInfoBean;
    /**
     * Window limits from the previous step; they are compared against each bean's own dates in
     * `initData`.
     */
    private String startTime = "", endTime = "";
    private Dialog dateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_add_confirm);
        mContext = this;

        setTitle("新增授权人");
        // `init` must run before `initData`, because `initData` hands the beans to `authAdapter`,
        // which `init` creates.
        init();

        initData();
    }

    private void initData() {
        // The extras must hold "beans", "startTime", "endTime" and "userInfo"; `server` also reads
        // "selectCompany" and "lv" from the same bundle.
        Bundle bundle = getIntent().getExtras();
        selectAuthBeans   = (List<SendAuthBean>) bundle.getSerializable("beans");
        startTime = bundle.getString("startTime");
        endTime   = bundle.getString("endTime");
        for (SendAuthBean bean : selectAuthBeans){
            LogUtils.e("bean:::", bean.getMatterIdAuth());
            // The start is replaced by the window start only when `compare_date` returns -1;
            // results 0 and 1 leave the bean's own start.
            int result = DateUtil.compare_date(startTime, bean.getMatterIdTimeStart());
            switch (result){
                case 0:
                    break;
                case 1:

                    break;
                case -1:
                    bean.setMatterIdTimeStart(startTime);
                    break;
            }
            // Mirror case for the end: only a result of 1 replaces the bean's end with the window
            // end.
            result = DateUtil.compare_date(endTime, bean.getMatterIdTimeEnd());
            switch (result){
                case 0:
                    break;
                case 1:
                    bean.setMatterIdTimeEnd(endTime);
                    break;
                case -1:

                    break;
            }
        }
        authAdapter.setNewData(selectAuthBeans);


        // The person being authorised, parsed from a JSON string extra; `server` takes the id,
        // name, mobile, id card and real name from it.
        userInfoBean = JSON.parseObject(bundle.getString("userInfo"), AuthUserInfoBean.class);
    }

    private void init() {
        stepView = findViewById(R.id.sv);
        String[] titles = {"选择授权人", "配置授权内容", "确认授权内容", "授权成功"};
        stepView.setTitles(titles);
        // Steps are numbered from zero, so 2 marks "确认授权内容" as current.
        stepView.setCurrentStep(2);

        nextBtn  = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);

        rv = (RecyclerView) findView(R.id.rv);
        authAdapter = new SureAuthAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(authAdapter);
        authAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nextBtn:
                server();
                break;
        }
    }

    private void server(){
        // Every row may have been deleted, so an empty list is rejected with a toast before any
        // request is made.
        if (authAdapter != null && authAdapter.getData().size() == 0){
            ToastUtils.show(mContext, "请选择授权事项", Toast.LENGTH_SHORT);
            return;
        }

        LoadingDialog.getInstance().showLoadingDialog(mContext);
        final Bundle bundle         = getIntent().getExtras();
        final CompanyListBean company   = (CompanyListBean)bundle.getSerializable("selectCompany");
        final String tokenId        = CommonUtils.getToken(this);
        String lv = bundle.getString("lv");

        // The new level is the number of commas in the parent path plus this user's id. For
        // example, `lv` "1,5" and user id 9 give "1,5,9", which splits into 3 parts and yields
        // level "2". An empty `lv` gives ",9", which splits into 2 parts and yields "1".
        String newLv = lv + "," + userInfoBean.getUser_id();
        String newlv ;
        if (!newLv.contains(",")){
            newlv = "1";
        }else{
            newlv = newLv.split(",").length - 1 + "";
        }

        JSONObject paramtes         = new JSONObject();
        JSONObject txnCommCom       = new JSONObject();
        txnCommCom.put("txn_itt_chnl_id","C001C000000001000000000");
        txnCommCom.put("txn_itt_chnl_type","1");

        JSONObject txnBodyCom       = new JSONObject();
        txnBodyCom.put("usco",company.getUsco());
        txnBodyCom.put("userId",userInfoBean.getUser_id());//授权人
        txnBodyCom.put("lv",newlv);//级别
        // `pPath` is the parent path exactly as received, and `path` below extends it with this
        // user's id, the same string as `newLv`.
        txnBodyCom.put("pPath",lv);//父级path
        txnBodyCom.put("userName",userInfoBean.getUser_name());//授权人姓名
        txnBodyCom.put("mobile",userInfoBean.getMobile());
        txnBodyCom.put("idcard",userInfoBean.getIdcard());
        // Sex comes from the logged-in user held by `DataCenter`, not from `userInfoBean`.
        txnBodyCom.put("sex", DataCenter.getInstance().getBean().getSex());
        txnBodyCom.put("realname",userInfoBean.getTruename());
        txnBodyCom.put("path",lv  + "," + userInfoBean.getUser_id());//父级path+以逗号分隔联接本身id
        txnBodyCom.put("enterpriseName", company.getEnterpriseName());//企业名称
        // Sends the beans with any clamping and date edits made on this screen.
        txnBodyCom.put("list",selectAuthBeans);
        paramtes.put("txnCommCom",txnCommCom);
        paramtes.put("txnBodyCom",txnBodyCom);
        String url = ConstantsMine.URL_UC99006;
        // Both callbacks refresh `MyApplication.isLogin` from `XHttpMangerUtil` before acting.
        XHttpMangerUtil.sendPost(mContext, paramtes.toString(), tokenId, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override public void onSuccess(String data) { //json串
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                startActivity(AuthrizeAddSuccessActivity.class);
            }
            @Override public void onFailure(String msg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Relies on `position` matching the same index in `selectAuthBeans`.
        SendAuthBean bean = selectAuthBeans.get(position);
        // When the clicked child is itself one of these date views, `findViewById` returns that
        // view, so the dialog updates the exact text that was tapped.
        TextView startTv = view.findViewById(R.id.item_start_tv);
        TextView overTv  = view.findViewById(R.id.item_over_tv);
        switch (view.getId()){
            case R.id.item_delete_tv:
                authAdapter.remove(position);
                break;
            case R.id.item_start_tv:
                List<Integer> strings = DateUtil.getDateForString(bean.getMatterIdTimeStart());
                showDateDialog(strings, startTv, bean, 0);
                break;
            case R.id.item_over_tv:
                List<Integer> strings2 = DateUtil.getDateForString(bean.getMatterIdTimeEnd());
                showDateDialog(strings2, overTv, bean, 1);
                break;
        }
    }

    /**
     * `tag` 0 edits the start date and 1 edits the end date. The picked date is written both to
     * the row's text and to the bean, so `server` sends what is displayed.
     */
    private void showDateDialog(List<Integer> list, final TextView textView, final SendAuthBean bean, final int tag) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day are zero-padded, so month 3 and day 12 become "03" and "12",
                // giving the same "yyyy-MM-dd" shape the bean dates are compared with.
                textView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1])
                        + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                if (tag == 0){
                    bean.setMatterIdTimeStart(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1])
                            + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                }else if (tag == 1){
                    bean.setMatterIdTimeEnd(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1])
                            + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                }
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1)
        ;

        // A start date has today as its minimum; an end date has the bean's current start as its
        // minimum, so the end cannot be set before the start in the picker.
        if (tag == 0){
            builder.setMinYear(DateUtil.getYear());
            builder.setMinMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
            builder.setMinDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        }else if (tag == 1){
            builder.setMinYear(DateUtil.getDateForString(bean.getMatterIdTimeStart()).get(0));
            builder.setMinMonth(DateUtil.getDateForString(bean.getMatterIdTimeStart()).get(1));
            builder.setMinDay(DateUtil.getDateForString(bean.getMatterIdTimeStart()).get(2));
        }

        // Only the most recently opened dialog is kept in `dateDialog`.
        dateDialog = builder.create();
        dateDialog.show();
    }
}
