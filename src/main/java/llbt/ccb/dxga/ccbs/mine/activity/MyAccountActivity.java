/*
 * Shows which card types the logged-in user has bound and lets them bind or unbind each one. It
 * reads the user's card list from DataCenter: for each type found, it hides that type's bind row
 * and shows its icon, and showMarks keeps each icon's parent frame visible or hidden along with
 * it. A click on a row opens a confirm dialog whose request code is the card type; a positive
 * answer leads to CheckBindingInfo, a query for type 6, or the EsccUtil SDK for type 7. A click on
 * an icon opens EmployeePensionInfoActivity with request code 10 plus the type, or starts the SDK
 * unbind for type 7. Results come back through onActivityResult or the binding and unbinding
 * callbacks, which switch the same row and icon pairs and call showMarks.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.symetor.fintech.app.commons.utils.EsccUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.utils.TestTools;

/**
 * One activity acts as click listener for every row and icon, and as listener for every confirm
 * dialog it opens, so both onClick and onDialogButtonClick branch on ids or request codes.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    /**
     * Bind rows, one per card type: refsh, onActivityResult and the bind or unbind callbacks set a
     * row to GONE once its type is bound and back to VISIBLE after an unbind.
     */
    private RelativeLayout layout01, layout00, layout02, layout03, layout04, layout05;
    /**
     * Icons shown for bound types; each one's visibility is always the opposite of its row's after
     * any state change, and its parent frame follows it through showMarks.
     */
    private ImageView yanglao_img, yiliao_img, shiye_img, jumin_img, jiguanshiye_img, dianzishebao_img;
    /**
     * Read in onCreate and read again in CheckBindingInfo before every query, so a later change in
     * DataCenter's bean is picked up there.
     */
    private String idCard;
    /**
     * Login token from shared preferences. It may be null: binding and unbinding then send the
     * user back to login, while CheckBindingInfo sends an empty string.
     */
    private String token;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setTitle(getString(R.string.my_account));
        mContext = this;
        findView(R.id.layout00).setOnClickListener(this);

        // Requires DataCenter's bean to be set before this activity starts, since getBean() is
        // dereferenced at once.
        idCard = DataCenter.getInstance().getBean().getIdcard();
        // The cast gives null if nothing was saved under this key; the null is kept here and
        // handled by the request methods.
        token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");

        // Must run after setContentView, since initView looks up the views in the inflated layout.
        initView();

    }

    /**
     * Looks up every row and icon, attaches this activity as their click listener, then calls
     * refsh. The fields must be assigned before refsh runs, because refsh and showMarks touch all
     * of them.
     */
    private void initView() {
        layout00 = (RelativeLayout) findView(R.id.layout00);
        layout01 = (RelativeLayout) findView(R.id.layout01);
        layout02 = (RelativeLayout) findView(R.id.layout02);
        layout03 = (RelativeLayout) findView(R.id.layout03);
        layout04 = (RelativeLayout) findView(R.id.layout04);
        layout05 = (RelativeLayout) findView(R.id.layout05);
        layout00.setOnClickListener(this);
        layout01.setOnClickListener(this);
        layout02.setOnClickListener(this);
        layout03.setOnClickListener(this);
        layout04.setOnClickListener(this);
        layout05.setOnClickListener(this);

        yanglao_img = (ImageView) findView(R.id.yanglao_img);
        // The view id is R.id.yilaio_img, and onClick matches that same id, so the two must change
        // together.
        yiliao_img = (ImageView) findView(R.id.yilaio_img);
        shiye_img = (ImageView) findView(R.id.shiye_img);
        jiguanshiye_img = (ImageView) findView(R.id.jiguanshiye_img);
        jumin_img = (ImageView) findView(R.id.jumin_img);
        dianzishebao_img = (ImageView) findView(R.id.dianzishebao_img);

        yanglao_img.setOnClickListener(this);
        yiliao_img.setOnClickListener(this);
        shiye_img.setOnClickListener(this);
        jiguanshiye_img.setOnClickListener(this);
        jumin_img.setOnClickListener(this);
        dianzishebao_img.setOnClickListener(this);

        // Sets the first screen state from the card list already held in DataCenter, with no
        // network call.
        refsh();
    }

    /**
     * Maps each card type in the list to a row and an icon: "1" layout01/yanglao_img, "3"
     * layout00/shiye_img, "4" layout02/yiliao_img, "5" layout03/jiguanshiye_img, "6"
     * layout04/jumin_img, "7" layout05/dianzishebao_img. Example: a list with types "1" and "7"
     * hides layout01 and layout05 and shows yanglao_img and dianzishebao_img. It only moves rows
     * to GONE and icons to VISIBLE, never back, so a type missing from the list keeps whatever
     * state its views already have.
     */
    private void refsh() {
        List<CardBean> list = DataCenter.getInstance().getBean().getCardnumber2();
        // A null or empty list skips the loop, but showMarks still runs below, so the frames match
        // the icons' current state.
        if (list != null && !list.equals("") && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i).getType();

                // Types not in the mapping, such as "2", change nothing.
                if ("1".equals(type)) {
                    layout01.setVisibility(View.GONE);
                    yanglao_img.setVisibility(View.VISIBLE);
                } else if ("3".equals(type)) {
                    layout00.setVisibility(View.GONE);
                    shiye_img.setVisibility(View.VISIBLE);
                } else if ("4".equals(type)) {
                    layout02.setVisibility(View.GONE);
                    yiliao_img.setVisibility(View.VISIBLE);
                } else if (type.equals("5")) {
                    layout03.setVisibility(View.GONE);
                    jiguanshiye_img.setVisibility(View.VISIBLE);
                } else if (type.equals("6")) {
                    layout04.setVisibility(View.GONE);
                    jumin_img.setVisibility(View.VISIBLE);
                } else if (type.equals("7")) {
                    layout05.setVisibility(View.GONE);
                    dianzishebao_img.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs whatever the list held, so the frames always follow the icons after the first
        // refresh.
        showMarks();
    }

    /**
     * Each bound icon stands in a frame with its card's name laid over it, so the frame shows and
     * hides with its icon. Called after every change of the icons' visibility.
     */
    private void showMarks() {
        // Each icon's parent is cast to View and given the icon's own visibility, so every icon
        // needs a parent in the layout.
        for (ImageView mark : new ImageView[]{yanglao_img, yiliao_img, shiye_img, jiguanshiye_img, jumin_img, dianzishebao_img}) {
            ((View) mark.getParent()).setVisibility(mark.getVisibility());
        }
    }


    /**
     * Rows open a confirm dialog whose request code is the card type, not the row number; icons
     * open the detail screen with request code 10 plus the type, or start the SDK unbind for the
     * type-7 icon.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout00:
                // layout00 uses request code 3, because refsh ties type "3" to layout00;
                // onDialogButtonClick then calls CheckBindingInfo(3).
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 3, this).show();

                break;
            case R.id.layout01:
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 1, this).show();
                break;
            case R.id.layout02:
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 4, this).show();

                break;
            case R.id.layout03:
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 5, this).show();

                break;
            case R.id.layout04:
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 6, this).show();

                break;
            case R.id.layout05:
                new AlertDialogCustom(this, "温馨提示", "该业务需要先绑定，是否前往？", true, 7, this).show();
                break;
            case R.id.jumin_img:
                // Request code 16 is 10 plus type 6; onActivityResult case 16 shows layout04 again
                // when the result carries isJieBang.
                intent = new Intent(getBaseContext(),EmployeePensionInfoActivity.class);
                intent.putExtra("type","6");
                intent.putExtra("isShow",true);
                // The other icons follow the same pattern: 15 for type 5, 13 for type 3, 11 for
                // type 1 and 14 for type 4, each matched by a case in onActivityResult.
                startActivityForResult(intent, 16);
                break;
            case R.id.jiguanshiye_img:
                intent = new Intent(getBaseContext(),EmployeePensionInfoActivity.class);
                intent.putExtra("type","5");
                intent.putExtra("isShow",true);
                startActivityForResult(intent, 15);
                break;
            case R.id.shiye_img:
                intent = new Intent(getBaseContext(),EmployeePensionInfoActivity.class);
                intent.putExtra("type","3");
                intent.putExtra("isShow",true);
                startActivityForResult(intent, 13);
                break;
            case R.id.yanglao_img:
                intent = new Intent(getBaseContext(),EmployeePensionInfoActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("isShow",true);
                startActivityForResult(intent, 11);
                break;
            case R.id.yilaio_img:
                intent = new Intent(getBaseContext(),EmployeePensionInfoActivity.class);
                intent.putExtra("type","4");
                intent.putExtra("isShow",true);
                startActivityForResult(intent, 14);
                break;
            case R.id.dianzishebao_img:
                // 电子社保卡解绑
                Map<String, String> params = new HashMap<>();
                // The SDK receives the id card number and true name from DataCenter's bean, not
                // from the idCard field.
                params.put("socialCardNumber", DataCenter.getInstance().getBean().getIdcard());
                params.put("name", DataCenter.getInstance().getBean().getTruename());
                EsccUtil.getInstance().startSDKNoUserInfo(mContext, params, new EsccUtil.EsccCallBackNet() {
                    @Override
                    public void onResult(String result) {
                    }

                    @Override
                    public void onOpenPayResult(String result) {
                    }

                    // Of all the SDK callbacks, only this one acts in the unbind flow; the others
                    // are left empty.
                    @Override
                    public void onUnBindResult(String result) {
                        // The server unbind request runs only from the ok callback of the prompt
                        // TestTools shows, so dismissing the prompt any other way sends no
                        // request.
                        TestTools.switchingNetwork(mActivity, "温馨提示", "请切换到内网！是否切换成功？", new TestTools.OnListener() {
                            @Override
                            public void ok(int which, Object o) {
                                unbinding("7");
                            }
                        });
                    }

                    @Override
                    public void onSceneResult(String result) {

                    }

                    @Override
                    public void onCheckPassResult(String result) {

                    }

                    @Override
                    public void onBindResult(String result) {

                    }

                    @Override
                    public void onToCardResult(String result) {

                    }

                    @Override
                    public void onCloseSdk(String result) {

                    }

                });
                break;
        }
    }

    /**
     * Unbinds a card type on the server. A null token ends the session and opens login without
     * sending anything. Otherwise it finds the card's ID in DataCenter's list, posts an unBinding
     * request, and on success removes cards from that list and switches the type-7 row back on.
     */
    private void unbinding(String type) {
        if (token == null) {
            token = "";
            ToastUtils.show(mContext, "Token失效，请重新登录。", Toast.LENGTH_SHORT);
            // Leaves the session: every activity tracked by AppManager finishes, both login flags
            // are cleared, and LoginActivity starts in a new task.
            AppManager.getAppManager().finishAllActivity();
            MyApplication.isLogin = false;
            XHttpMangerUtil.setLogin(false);
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }


        JSONObject jsonObject = new JSONObject();
        String url = ConstantsMine.URL_UC10103;
        JSONObject txnComCom = new JSONObject();
        txnComCom.put("tRecInPage", "15");
        txnComCom.put("tPageJump", "3");
        txnComCom.put("tStsTraceId", "110567890");
        txnComCom.put("txnIttChnlId", "C001C000000001000000000");
        txnComCom.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject txnBodyCom = new JSONObject();
        // Assumes the card list is not null here; the loop dereferences it without a check.
        List<CardBean> bodyBeanList = DataCenter.getInstance().getBean().getCardnumber2();

        String ID = "";
        // Keeps the last matching card's ID. Example: two cards of type "7" with IDs a and b send
        // b. With no match, ID stays an empty string and the request is still sent.
        for (int i = 0; i < bodyBeanList.size(); i++) {
            CardBean cardBeanTemp = bodyBeanList.get(i);
            if (type.equals(cardBeanTemp.getType())) {
                ID = cardBeanTemp.getiD();
            }

        }
        txnBodyCom.put("ID", ID);
        txnBodyCom.put("cardType", type);
        txnBodyCom.put("operateType", "unBinding");

        jsonObject.put("txnCommCom", txnComCom);
        jsonObject.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(MyAccountActivity.this, "解绑成功.", Toast.LENGTH_SHORT);
                // The list is changed in place and then stored back through setCardnumber2, so
                // DataCenter holds the result either way.
                List<CardBean> list = DataCenter.getInstance().getBean().getCardnumber2();
                LogUtils.e(new Gson().toJson(list));
                if ("7".equals(type)) {
                    LogUtils.e("fdsasf");
                    // Removes only the first type-7 card. The break right after remove stops the
                    // for-each loop from going on over the list it has just changed.
                    for (CardBean cb : list) {
                        String listype = cb.getType();
                        if (listype.equals("7")) {
                            list.remove(cb);
                            break;
                        }
                    }
                    LogUtils.e("fdsasf");
                }


                // When type "7" is unbound, every type-"1" card is removed too. The i-- re-checks
                // the element that slides into index i. Example: types [1,1,3] give a remove at
                // i=0, then i goes back to 0 and removes the second, leaving [3].
                if ("7".equals(type) && list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        CardBean cb = list.get(i);
                        String cbtype = cb.getType();
                        if (cbtype.equals("1")) {
                            list.remove(i);
                            i--;
                        }
                    }
                }
                // Stores an empty list rather than null, so later readers of the bean get a list.
                if (null == list) {
                    list = new ArrayList<>();
                }
                DataCenter.getInstance().getBean().setCardnumber2(list);
                // Only the type-7 row and icon change on screen here, whatever else was removed
                // from the list.
                layout05.setVisibility(View.VISIBLE);
                dianzishebao_img.setVisibility(View.GONE);
                showMarks();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getBaseContext(), msg, Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * Request codes equal card types: 1 to 5 go through CheckBindingInfo, 6 queries first and then
     * opens BindingInfoActivity, and 7 starts the SDK bind. A negative answer does nothing.
     */
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (!isPositive)
            return;
        switch (requestCode) {
            case 1:
                CheckBindingInfo(1);
                break;
            case 2:
                CheckBindingInfo(2);
                break;
            case 3:
                CheckBindingInfo(3);
                break;
            case 4:
                CheckBindingInfo(4);
                break;
            case 5:
                CheckBindingInfo(5);
                break;
            case 6:
                // The loading dialog opens before the request; onFailure dismisses it.
                LoadingDialog.getInstance().showLoadingDialog(mContext);
                JSONObject jsonObject = new JSONObject();

                String url = DataCenter.URL_MNG19021;
                JSONObject txnComCom = new JSONObject();
                txnComCom.put("tRecInPage", "15");
                txnComCom.put("tPageJump", "3");
                txnComCom.put("tStsTraceId", "110567890");
                txnComCom.put("txnIttChnlId", "C001C000000001000000000");
                txnComCom.put("txnIttChnlCgyCode", "AC02C001");

                JSONObject txnBodyCom = new JSONObject();
                txnBodyCom.put("oType", "RSJ");
                txnBodyCom.put("matter_id", "1");
                txnBodyCom.put("parentCode", "110000000000");
                jsonObject.put("txnCommCom", txnComCom);
                jsonObject.put("txnBodyCom", txnBodyCom);
                XHttpMangerUtil.sendPostService(mContext, jsonObject.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Intent intent = new Intent(mContext, BindingInfoActivity.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("result", result);
                        // Request code 6 with type "6": onActivityResult case 6 hides layout04 and
                        // shows jumin_img when the result carries isBind.
                        startActivityForResult(intent, 6);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showShortToast(msg);
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }
                });

                break;

            case 7:
                // 电子社保卡绑定
                Map<String, String> params = new HashMap<>();
                params.put("socialCardNumber", DataCenter.getInstance().getBean().getIdcard());
                params.put("name", DataCenter.getInstance().getBean().getTruename());
                // Both onCheckPassResult and onBindResult lead, after the same network prompt, to
                // binding("7"); the other callbacks are empty.
                EsccUtil.getInstance().startSDKNoUserInfo(mContext, params, new EsccUtil.EsccCallBackNet() {
                    @Override
                    public void onResult(String result) {
                    }

                    @Override
                    public void onOpenPayResult(String result) {

                    }

                    @Override
                    public void onUnBindResult(String result) {

                    }

                    @Override
                    public void onSceneResult(String result) {
                    }

                    @Override
                    public void onCheckPassResult(String result) {

                        TestTools.switchingNetwork(mActivity, "温馨提示", "请切换到内网！是否切换成功？", new TestTools.OnListener() {
                            @Override
                            public void ok(int which, Object o) {
                                binding("7");
                            }
                        });
                    }

                    @Override
                    public void onBindResult(String result) {
                        TestTools.switchingNetwork(mActivity, "温馨提示", "请切换到内网！是否切换成功？", new TestTools.OnListener() {
                            @Override
                            public void ok(int which, Object o) {
                                binding("7");
                            }
                        });
                    }

                    @Override
                    public void onToCardResult(String result) {

                    }

                    @Override
                    public void onCloseSdk(String result) {

                    }

                });
                break;

        }
    }

    /**
     * Posts a binding request for the id card number held in DataCenter. On success it appends a
     * new type-7 CardBean with the ID returned by the server, then hides layout05 and shows its
     * icon. The loading dialog opens before the token check, and a null token ends the session as
     * in unbinding.
     */
    private void binding(String type) {
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        if (token == null) {
            token = "";
            ToastUtils.show(mContext, "Token失效，请重新登录。", Toast.LENGTH_SHORT);
            AppManager.getAppManager().finishAllActivity();
            MyApplication.isLogin = false;
            XHttpMangerUtil.setLogin(false);
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }


        JSONObject jsonObject = new JSONObject();
        String url = ConstantsMine.URL_UC10103;
        JSONObject txnComCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("operateType", "binding");
        txnBodyCom.put("cardType", type);
        txnBodyCom.put("ginsengArea", "");
        // cardNo is the id card number from DataCenter's bean; ginsengArea is sent empty.
        txnBodyCom.put("cardNo", DataCenter.getInstance().getBean().getIdcard());

        txnComCom.put("txnIttChnlCgyCode", "AC02C001");
        txnComCom.put("txnIttChnlId", "C001C000000001000000000");
        txnComCom.put("tStsTraceId", "110567890");
        txnComCom.put("tPageJump", "3");
        // tRecInPage is "1" here, while unbinding sends "15"; the other header fields match.
        txnComCom.put("tRecInPage", "1");


        jsonObject.put("txnCommCom", txnComCom);
        jsonObject.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(getBaseContext(), "绑定成功.", Toast.LENGTH_SHORT);
                JSONObject jsonObject = JSON.parseObject(result);
                // The new card's ID comes from the "iD" key of the response; if the key is
                // missing, fastjson's getString gives null and the card is stored with a null ID.
                String IDs = jsonObject.getString("iD");
                CardBean cardBean = new CardBean();
                cardBean.setNo(DataCenter.getInstance().getBean().getIdcard());   //参保证件号
                cardBean.setiD(IDs);
                cardBean.setName("电子社保卡");
                // This local shadows the parameter, so the stored card is always type "7" and
                // named as the electronic card; only binding("7") calls appear here.
                String type = "7";
                cardBean.setType(type);


                List<CardBean> list = DataCenter.getInstance().getBean().getCardnumber2();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Appends without checking for an existing type-7 card, so a second successful
                // bind adds another entry; unbinding then sends the ID of the last one.
                list.add(cardBean);
                DataCenter.getInstance().getBean().setCardnumber2(list);
                layout05.setVisibility(View.GONE);
                dianzishebao_img.setVisibility(View.VISIBLE);
                showMarks();


            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getBaseContext(), msg, Toast.LENGTH_SHORT);

            }
        });
    }


    /**
     * A null data intent is ignored entirely, including showMarks. Codes 1 and 3 to 6 read isBind
     * and move a type to bound; 11 and 13 to 16 read isJieBang and move it back to unbound.
     * resultCode is not checked, and other codes such as 2 change nothing but still refresh the
     * frames.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            switch (requestCode){
                case 3:
                    if(data.getBooleanExtra("isBind",false)){
                        layout00.setVisibility(View.GONE);
                        shiye_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if(data.getBooleanExtra("isBind",false)){
                        layout02.setVisibility(View.GONE);
                        yiliao_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if(data.getBooleanExtra("isBind",false)){
                        layout03.setVisibility(View.GONE);
                        jiguanshiye_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if(data.getBooleanExtra("isBind",false)){
                        layout04.setVisibility(View.GONE);
                        jumin_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if(data.getBooleanExtra("isBind",false)){
                        layout01.setVisibility(View.GONE);
                        yanglao_img.setVisibility(View.VISIBLE);
                    }
                    break;
                case 11:
                    // Example: code 11 with isJieBang true shows layout01 and hides yanglao_img,
                    // then showMarks hides the icon's frame.
                    if(data.getBooleanExtra("isJieBang",false)){
                        layout01.setVisibility(View.VISIBLE);
                        yanglao_img.setVisibility(View.GONE);
                    }
                    break;
                case 13:
                    if (data.getBooleanExtra("isJieBang", false)) {
                        layout00.setVisibility(View.VISIBLE);
                        shiye_img.setVisibility(View.GONE);
                    }
                    break;
                case 14:
                    if (data.getBooleanExtra("isJieBang", false)) {
                        layout02.setVisibility(View.VISIBLE);
                        yiliao_img.setVisibility(View.GONE);
                    }
                    break;
                case 15:
                    if(data.getBooleanExtra("isJieBang",false)){
                        layout03.setVisibility(View.VISIBLE);
                        jiguanshiye_img.setVisibility(View.GONE);
                    }
                    break;
                case 16:
                    if(data.getBooleanExtra("isJieBang",false)){
                        layout04.setVisibility(View.VISIBLE);
                        jumin_img.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Runs once for any non-null result, after the switch has set the icons.
            showMarks();
        }
    }

    /**
     * 查询参保信息后进入绑定页面
     *
     * @param type 类型
     */
    private void CheckBindingInfo(final int type) {
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        idCard = DataCenter.getInstance().getBean().getIdcard();
        String userName = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "UserName", "UserName");
        // Unlike binding and unbinding, a missing token here does not send the user to login; the
        // request goes out with an empty token.
        token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        if (token == null) {
            token = "";
        }
        // A null or empty id card stops here, before any request, and closes the loading dialog
        // opened above.
        if (idCard == null || idCard.isEmpty()) {
            ToastUtils.show(getBaseContext(), "身份证信息有误", Toast.LENGTH_SHORT);
            LoadingDialog.getInstance().dissMissLoadingDialog();
            return;
        }
        String url = "";
        JSONObject jsonObject = new JSONObject();
        if (type == 1 || type == 5) {
            url = DataCenter.URL_PENSION_ACCOUNT;
            JSONObject txnComCom = new JSONObject();
            txnComCom.put("tRecInPage", "15");
            txnComCom.put("tPageJump", "3");
            txnComCom.put("tStsTraceId", "110567890");
            txnComCom.put("txnIttChnlId", "C001C000000001000000000");
            txnComCom.put("txnIttChnlCgyCode", "AC02C001");

            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("social_sec_num", idCard);   //参保证件号
            if (type == 1) {
                txnBodyCom.put("insurance_type", "110");
            } else if (type == 5) {
                txnBodyCom.put("insurance_type", "120");
            }

            // The name is sent empty for types 1 and 5; only the type-4 follow-up request below
            // sends the true name from DataCenter.
            txnBodyCom.put("name", "");
            txnBodyCom.put("chann_id", "111");
            txnBodyCom.put("matter_id", "111");

            jsonObject.put("txnCommCom", txnComCom);
            jsonObject.put("txnBodyCom", txnBodyCom);
        } else if (type == 3) {
            url = DataCenter.URL_MNG30050;
            JSONObject txnComCom = new JSONObject();
            txnComCom.put("tRecInPage", "15");
            txnComCom.put("tPageJump", "3");
            txnComCom.put("tStsTraceId", "110567890");
            txnComCom.put("txnIttChnlId", "C001C000000001000000000");
            txnComCom.put("txnIttChnlCgyCode", "AC02C001");

            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("name", "");
            txnBodyCom.put("matter_id", "12434765");
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("idno", idCard);   //参保证件号
            jsonObject.put("txnCommCom", txnComCom);
            jsonObject.put("txnBodyCom", txnBodyCom);
        } else if (type == 2) {
            url = DataCenter.URL_MNG60019;
            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("name", "张三");
            txnBodyCom.put("matter_id", " 12434765");
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("cert_type", "01");
            txnBodyCom.put("id_number", idCard);
            jsonObject.put("txnBodyCom", txnBodyCom);
        } else if (type == 4) {
            url = DataCenter.URL_MNG90056;

            JSONObject txnCommCom = new JSONObject();
            txnCommCom.put("tRecInPage", "1");
            txnCommCom.put("tPageJump", "10");
            txnCommCom.put("txnIttChnlId", "1");
            txnCommCom.put("txnIttChnlCgyCode", "1");

            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("matter_id", "1");
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("aac058", "1010");
            txnBodyCom.put("aac002", idCard);
            txnBodyCom.put("aac003", "");   //姓名
            jsonObject.put("txnCommCom", txnCommCom);
            // The type-4 header uses "1" and "10" values instead of the fixed channel values used
            // by the other types.
            jsonObject.put("txnBodyCom", txnBodyCom);
        }

        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed as a JSON object before branching; each type then reads
                // its own keys.
                JSONObject jsonObject = JSON.parseObject(result);
                Intent intent = new Intent(getBaseContext(), BindingInfoActivity.class);
                if (type == 1) {
                    String areano = jsonObject.getString("areano");
                    // Types 1 and 5 pass prov_staff_id and areano; types 3 and 2 pass the
                    // ins_number value under the prov_staff_id extra.
                    intent.putExtra("prov_staff_id", jsonObject.getString("prov_staff_id"));
                    intent.putExtra("type", type + "");
                    intent.putExtra("areano", areano);
                    startActivityForResult(intent, 1);
                }else if(type==5){
                    String name = jsonObject.getString("prov_staff_id");
                    String areano = jsonObject.getString("areano");
                    intent.putExtra("prov_staff_id", name);
                    intent.putExtra("type", type + "");
                    intent.putExtra("areano", areano);
                    startActivityForResult(intent, 5);
                } else if (type == 3) {
                    String name = jsonObject.getString("ins_number");
                    intent.putExtra("prov_staff_id", name);
                    intent.putExtra("type", type + "");
                    startActivityForResult(intent, 3);
                } else if (type == 2) {
                    String name = jsonObject.getString("ins_number");
                    intent.putExtra("prov_staff_id", name);
                    intent.putExtra("type", "2");
                    startActivityForResult(intent, 2);
                } else if (type == 4) {
                    // Type 4 opens the screen with city "NULL" when aaf017 is missing or empty.
                    // The contains test runs on the raw response text, not on the parsed keys.
                    // Otherwise the aaf017 value drives a second request, and its rowdatas becomes
                    // prov_staff_id.
                    if (!result.contains("aaf017") || "".equals(jsonObject.getString("aaf017"))) {
                        intent.putExtra("type", "4");
                        intent.putExtra("city", "NULL");
                        startActivityForResult(intent, 4);
                    } else {

                        String jishizhongxin = jsonObject.getString("aaf017");
                        JSONObject jsonObject1 = new JSONObject();
                        JSONObject txnCommCom = new JSONObject();
                        txnCommCom.put("tRecInPage", "1");
                        txnCommCom.put("tPageJump", "10");
                        txnCommCom.put("txnIttChnlId", "1");
                        txnCommCom.put("txnIttChnlCgyCode", "1");

                        JSONObject txnBodyCom = new JSONObject();
                        txnBodyCom.put("matter_id", "1");
                        txnBodyCom.put("chann_id", "1");
                        txnBodyCom.put("aac058", "1010");
                        txnBodyCom.put("aac002", idCard);
                        txnBodyCom.put("aaf017", jishizhongxin);
                        // The follow-up adds aaf017 from the first response plus the true name and
                        // mobile from DataCenter's bean.
                        txnBodyCom.put("aac003", DataCenter.getInstance().getBean().getTruename());
                        txnBodyCom.put("aac005", DataCenter.getInstance().getBean().getMobile());
                        jsonObject1.put("txnCommCom", txnCommCom);
                        jsonObject1.put("txnBodyCom", txnBodyCom);
                        // The intent built in the outer callback is captured here and started only
                        // after this second response arrives.
                        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject1.toJSONString(), token, DataCenter.URL_MNG80110, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                            @Override
                            public void onSuccess(String result) {

                                // The app-wide login flag is copied from XHttpMangerUtil's state
                                // before the screen opens.
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                JSONObject jsonObject = JSON.parseObject(result);
                                String soicalID = jsonObject.getString("rowdatas");
                                intent.putExtra("prov_staff_id", soicalID);
                                intent.putExtra("type", "4");
                                intent.putExtra("city", jishizhongxin);
                                startActivityForResult(intent, 4);
                            }

                            @Override
                            public void onFailure(String msg) {
                                showShortToast(msg);
                                LoadingDialog.getInstance().dissMissLoadingDialog();
                            }
                        });
                    }


                }
            }

            // A failure of the first request only shows the message.
            @Override
            public void onFailure(String result) {
                showShortToast(result);

            }
        });

    }
}
