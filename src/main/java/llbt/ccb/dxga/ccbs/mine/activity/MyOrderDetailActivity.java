/*
 * Shows one appointment's details, taken from a JSON string passed in the launching intent, and
 * lets the user cancel it. onCreate reads the top-level fields, decides whether the cancel button
 * is visible, and passes the RSRVTN_DETAIL array to getData. getData refills the list shown
 * through the adapter. While doing so it also stores the row values that the cancel requests need
 * into fields. The button picks one of three request methods by rsrvtn_type; each posts a shared
 * header and a type-specific body to its own endpoint. getData must run before any cancel request,
 * because the request bodies read the fields it fills.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.adapter.MyOrderDetailViewAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.MyOrderAutoData;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity{

	private ListView listView;
	private MyOrderDetailViewAdapter myOrderDetailViewAdapter;
	/**
	 * The same list instance is given to the adapter, so getData clears and refills it in place
	 * rather than replacing it.
	 */
	private List<MyOrderAutoData> list = new ArrayList<MyOrderAutoData>();
	private String result;
	private String matter_id; //事项id
	private String member_id;
	private String rsrvtn_dt;  // 预约时间
	private String order_number;
	private String rsrvtn_type;  //1 婚姻 3办税 4省级投资
	private String id; //预约id
	private String rsrvtn_status; //预约状态
	private String rsrvtn_no; //预约序号

	//办税预约取消时需要的
	private String jzsj;
	private String yyrq;
	private String yyxlh;
	private String kssj;
    /**
     * dtDm and ywfzdm are read from a row's "code" key, not its "value" key, unlike the other
     * captured fields.
     */
    private String dtDm;
	private String ywfzdm;
	private String matter_name;
	//省级投资预约取消时需要的
    private String depId;
	/**
	 * These stay null when the matching detail row is absent. A null field is then sent as null in
	 * the investment cancel body.
	 */
	private String proceedId;
	private String proj_Code;
	private String accpetAdress;
	private String reallName;
	private String phone;
	private Button cancleBtn; //取消预约按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
		listView = (ListView) findViewById(R.id.my_orderdetail_listview);
		// The extras must hold "result" as JSON object text and "rsrvtn_type". The parsing below
		// depends on both.
		Bundle bundle = getIntent().getExtras();
		result = bundle.getString("result");
		rsrvtn_type = bundle.getString("rsrvtn_type");
		cancleBtn = (Button) findViewById(R.id.cancleBtn);
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    if ("3".equals(rsrvtn_type)) { //预约办税
                    requestCancle();
                } else if ("1".equals(rsrvtn_type)){ //婚姻预约
					requestCancle4Marry();
				}else if ("4".equals(rsrvtn_type)){ //省级投资预约
					requestCancle4Investment();
				}
			}
		});
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
			// isNull is true for a missing key or an explicit JSON null. In both cases the screen
			// falls back to the default title.
			if(jsonObject.isNull("MATTER_NAME")){
				matter_name = "预约详情";
				setTitle(matter_name);
			}else{
				matter_name = jsonObject.getString("MATTER_NAME");
				setTitle(matter_name);
			}
			// getString throws JSONException for a missing key. The catch then skips everything
			// that follows: no adapter is set and the button keeps its layout visibility.
			String rsrvtn_detail = jsonObject.getString("RSRVTN_DETAIL");
			id = jsonObject.getString("ID");
			matter_id = jsonObject.getString("MATTER_ID");
			member_id = jsonObject.getString("MEMBER_ID");
			rsrvtn_status = jsonObject.getString("RSRVTN_STATUS");
			rsrvtn_dt = jsonObject.getString("RSRVTN_DT");
			rsrvtn_no = jsonObject.getString("RSRVTN_NO");
			// The button shows only for a cancellable type whose status is "2". For example, type
			// "3" with status "2" shows it, while type "3" with status "3" or type "2" with status
			// "2" hides it.
			if (("3".equals(rsrvtn_type) || "1".equals(rsrvtn_type) || "4".equals(rsrvtn_type)) && "2".equals(rsrvtn_status)){
				cancleBtn.setVisibility(View.VISIBLE);
			}else {
				cancleBtn.setVisibility(View.GONE);
			}

			// RSRVTN_DETAIL is itself a string that must parse as a JSON array of label/value
			// rows.
			JSONArray jsonArray = new JSONArray(rsrvtn_detail);
			getData(jsonArray);
			myOrderDetailViewAdapter = new MyOrderDetailViewAdapter(this, list);
			listView.setAdapter(myOrderDetailViewAdapter);
		} catch (JSONException e) {
			e.printStackTrace();			
		}		
	}

	/**
	 * Each row is handled in its own try block, so a malformed row drops only that row and later
	 * rows are still processed.
	 */
	private void getData(JSONArray jsonArray){
		String lable1 = "";
		String content1 = "";
		list.clear();
		for(int i=0;i<jsonArray.length();i++){
			try {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				MyOrderAutoData myOrderAutoData = new MyOrderAutoData();	
				// Department and matter numbers are captured here, before the display logic. The
				// content branch below excludes these two labels, so these rows never reach the
				// capture block.
				if ("预约部门编号".equals(jsonObject2.getString("lable"))){
                    depId = jsonObject2.getString("value");
                }
				if ("预约事项编号".equals(jsonObject2.getString("lable"))){
                    proceedId = jsonObject2.getString("value");
                }

				// A missing "lable" key has already thrown at the checks above. So this branch
				// only meets an explicit null, which is given a one-space label so the row still
				// passes the final non-empty check.
				if(jsonObject2.isNull("lable")){
					lable1 = " ";
					myOrderAutoData.setLable(lable1);
				} else if("预约时间".equals(jsonObject2.getString("lable"))) {
					// The appointment-time row is relabelled as a date. Its content comes from the
					// top-level RSRVTN_DT, formatted by CommonUtils.stampToDate in mode 1, and not
					// from the row's value.
					lable1 = "预约日期";
					myOrderAutoData.setLable(lable1);
				} else if ("预约部门编号".equals(jsonObject2.getString("lable")) || "预约事项编号".equals(jsonObject2.getString("lable"))){
					// 部门编号和事项编号不显示
				} else {
					lable1 = jsonObject2.getString("lable");
					myOrderAutoData.setLable(lable1);
				}
				if("预约时间".equals(jsonObject2.getString("lable"))){
					content1 = CommonUtils.stampToDate(rsrvtn_dt,1);
					myOrderAutoData.setContent(content1);
				}else if("受理日期".equals(jsonObject2.getString("lable"))) {
					// The acceptance-date row shows the formatted RSRVTN_DT, a space, then the
					// row's own value.
					content1 = CommonUtils.stampToDate(rsrvtn_dt,1) + " " + jsonObject2.getString("value");
					myOrderAutoData.setContent(content1);
				} else if(jsonObject2.isNull("value") && !"预约时间".equals(jsonObject2.getString("lable"))){
					content1 = " ";
					myOrderAutoData.setContent(content1);
				} else if (!"预约部门编号".equals(jsonObject2.getString("lable")) && !"预约事项编号".equals(jsonObject2.getString("lable"))) {
					// Long values are hard-wrapped. Over 42 characters they split into
					// 14-character lines: a 50-character value becomes 14+14+14+8. From 29 to 42
					// characters they split as 14, 14 and the rest. From 15 to 28 the first line
					// takes 13 characters: a 20-character value becomes 13+7. Values of 14 or
					// fewer are left unchanged.
					if(jsonObject2.getString("value").length()>42){
						content1 = jsonObject2.getString("value").substring(0, 14) + "\n" 
								+ jsonObject2.getString("value").substring(14, 28) + "\n" 
								+ jsonObject2.getString("value").substring(28, 42) + "\n" 
								+ jsonObject2.getString("value").substring(42);
						myOrderAutoData.setContent(content1);
					}else if(jsonObject2.getString("value").length()>28){
						content1 = jsonObject2.getString("value").substring(0, 14) + "\n" 
								+ jsonObject2.getString("value").substring(14, 28) + "\n" 
								+ jsonObject2.getString("value").substring(28);
						myOrderAutoData.setContent(content1);
					}else if(jsonObject2.getString("value").length()>14){
						content1 = jsonObject2.getString("value").substring(0, 13) + "\n" 
								+ jsonObject2.getString("value").substring(13);
						myOrderAutoData.setContent(content1);
					}else{
						content1 = jsonObject2.getString("value");
						myOrderAutoData.setContent(content1);
					}

					// If a hall or business-group row lacks "code", getString throws here. This
					// happens after the content is set but before list.add, so the whole row
					// disappears from the list.
					if ("办税大厅".equals(jsonObject2.getString("lable"))){
					    dtDm = jsonObject2.getString("code");
                    }
					if ("预约序列号".equals(jsonObject2.getString("lable"))){
					    yyxlh = jsonObject2.getString("value");
                    }
					if ("预约日期".equals(jsonObject2.getString("lable"))){
					    yyrq = jsonObject2.getString("value");
                    }

					if ("预约截止时间".equals(jsonObject2.getString("lable"))){
					     jzsj = jsonObject2.getString("value");
                    }

					if ("预约开始时间".equals(jsonObject2.getString("lable"))){
					    kssj = jsonObject2.getString("value");
                    }

					if ("业务分组名称".equals(jsonObject2.getString("lable"))){
					    ywfzdm = jsonObject2.getString("code");
                    }

					// Either label fills order_number, which only the marriage cancel request
					// sends.
					if ("预约号".equals(jsonObject2.getString("lable")) || "预约码".equals(jsonObject2.getString("lable"))){
						order_number = jsonObject2.getString("value");
					}

					if ("预约部门编号".equals(jsonObject2.getString("lable"))){
                        depId = jsonObject2.getString("value");
                    }

					if ("预约事项编号".equals(jsonObject2.getString("lable"))){
                        proceedId = jsonObject2.getString("value");
                    }

					if ("项目代码".equals(jsonObject2.getString("lable"))){
                        proj_Code = jsonObject2.getString("value");
                    }

					if ("受理地点".equals(jsonObject2.getString("lable"))){
                        accpetAdress = jsonObject2.getString("value");
                    }

					if ("联络人姓名".equals(jsonObject2.getString("lable"))){
                        reallName = jsonObject2.getString("value");
                    }

					if ("联络人电话".equals(jsonObject2.getString("lable"))){
                        phone = jsonObject2.getString("value");
                    }
				}
				// Only a label equal to the empty string keeps the row out of the list.
				if(!"".equals(myOrderAutoData.getLable())){
					list.add(myOrderAutoData);						
				}
			} catch (JSONException e) {
					e.printStackTrace();
			}		
		}
	}

	/**
	 * Cancels a tax appointment by posting to URL_MNG80050. The body sends rsrvtn_status "3".
	 * member_id and sjh come from the logged-in user in DataCenter, not from the MEMBER_ID in the
	 * result JSON.
	 */
	private void requestCancle() {
		LoadingDialog.getInstance().showLoadingDialog(this);
		com.alibaba.fastjson.JSONObject jsonObjectData = new com.alibaba.fastjson.JSONObject();  // 请求数据
        com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();   //通讯区data
        // This communication header is built identically by all three cancel methods, so a change
        // here must be copied to the other two.
        txnCommCom.put("tPageJump",1);
        txnCommCom.put("tRecInPage","1");
        txnCommCom.put("tStsTraceId","110567890");
        txnCommCom.put("txnIttChnlId","C001C000000001000000000");
        jsonObjectData.put("txnCommCom",txnCommCom);

        com.alibaba.fastjson.JSONObject txnBodyComObject = new com.alibaba.fastjson.JSONObject();  // 交易区body
        txnBodyComObject.put("member_id",DataCenter.getInstance().getBean().getUser_Id());//用户id
        txnBodyComObject.put("matter_id",matter_id);
        txnBodyComObject.put("id",id);
		txnBodyComObject.put("dtDm",dtDm);
		txnBodyComObject.put("jzsj",jzsj);
		txnBodyComObject.put("kssj",kssj);
		txnBodyComObject.put("matter_name",matter_name);
		txnBodyComObject.put("rsrvtn_status","3");
		txnBodyComObject.put("sjh",DataCenter.getInstance().getBean().getMobile());
		txnBodyComObject.put("ywfzdm",ywfzdm);
		txnBodyComObject.put("yyrq",yyrq);
		txnBodyComObject.put("yyxlh",yyxlh);
		jsonObjectData.put("txnBodyCom",txnBodyComObject);

        // The login token is read from shared preferences under the key "Login_Token" and sent
        // with the request.
        String token = (String)ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(getBaseContext(),jsonObjectData.toJSONString(),token, DataCenter.URL_MNG80050,
                LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // After a successful call, the global login flag is refreshed from
                        // XHttpMangerUtil.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        Utils.getInstance().showDialog(MyOrderDetailActivity.this,"取消成功");
                        // Hiding the button after success stops the user from sending a second
                        // cancel for the same appointment from this screen.
                        cancleBtn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure the server's message is shown and the button stays visible,
                        // so the user can retry.
                        Utils.getInstance().showDialog(MyOrderDetailActivity.this,errMsg);
                    }
                });
	}

	/**
	 * Cancels a marriage appointment by posting to URL_MNG60042. It sends a fixed chann_id of "1"
	 * and the order_number captured from the 预约号 or 预约码 row.
	 */
	private void requestCancle4Marry() {
		LoadingDialog.getInstance().showLoadingDialog(this);
		com.alibaba.fastjson.JSONObject jsonObjectData = new com.alibaba.fastjson.JSONObject();  // 请求数据
		com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();   //通讯区data
		txnCommCom.put("tPageJump",1);
		txnCommCom.put("tRecInPage","1");
		txnCommCom.put("tStsTraceId","110567890");
		txnCommCom.put("txnIttChnlId","C001C000000001000000000");
		jsonObjectData.put("txnCommCom",txnCommCom);

		com.alibaba.fastjson.JSONObject txnBodyComObject = new com.alibaba.fastjson.JSONObject();  // 交易区body
		txnBodyComObject.put("member_id",DataCenter.getInstance().getBean().getUser_Id());//用户id
		txnBodyComObject.put("matter_id",matter_id);
		txnBodyComObject.put("id",id);
		txnBodyComObject.put("chann_id","1");
		txnBodyComObject.put("order_number",order_number);
		jsonObjectData.put("txnBodyCom",txnBodyComObject);

		String token = (String)ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
		XHttpMangerUtil.sendPost(getBaseContext(),jsonObjectData.toJSONString(),token, DataCenter.URL_MNG60042,
				LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
					@Override
					public void onSuccess(String response) {
						MyApplication.isLogin = XHttpMangerUtil.isLogin();
						Utils.getInstance().showDialog(MyOrderDetailActivity.this,"取消成功");
						cancleBtn.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(String errMsg) {
						Utils.getInstance().showDialog(MyOrderDetailActivity.this,errMsg);
					}
				});
	}

	/**
	 * Cancels an investment appointment by posting to URL_MNG30061. appointNo is the top-level
	 * RSRVTN_NO, and date is the raw RSRVTN_DT, not the formatted text shown in the list. bussType
	 * is fixed to "2".
	 */
	private void requestCancle4Investment() {
		LoadingDialog.getInstance().showLoadingDialog(this);
		com.alibaba.fastjson.JSONObject jsonObjectData = new com.alibaba.fastjson.JSONObject();  // 请求数据
		com.alibaba.fastjson.JSONObject txnCommCom = new com.alibaba.fastjson.JSONObject();   //通讯区data
		txnCommCom.put("tPageJump",1);
		txnCommCom.put("tRecInPage","1");
		txnCommCom.put("tStsTraceId","110567890");
		txnCommCom.put("txnIttChnlId","C001C000000001000000000");
		jsonObjectData.put("txnCommCom",txnCommCom);

		com.alibaba.fastjson.JSONObject txnBodyComObject = new com.alibaba.fastjson.JSONObject();  // 交易区body
		txnBodyComObject.put("bussType","2");
		txnBodyComObject.put("appointNo",rsrvtn_no);
		txnBodyComObject.put("id",id);
		// depId and proceedId come from the hidden department and matter rows captured at the top
		// of getData.
		txnBodyComObject.put("depId",depId);
		txnBodyComObject.put("proceedId",proceedId);
		txnBodyComObject.put("proj_Code",proj_Code);
		txnBodyComObject.put("date",rsrvtn_dt);
		txnBodyComObject.put("accpetAdress",accpetAdress);
		txnBodyComObject.put("reallName",reallName);
		txnBodyComObject.put("phone",phone);
		txnBodyComObject.put("member_id",DataCenter.getInstance().getBean().getUser_Id());//用户id
		jsonObjectData.put("txnBodyCom",txnBodyComObject);

		String token = (String)ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
		XHttpMangerUtil.sendPost(getBaseContext(),jsonObjectData.toJSONString(),token, DataCenter.URL_MNG30061,
				LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
					@Override
					public void onSuccess(String response) {
						MyApplication.isLogin = XHttpMangerUtil.isLogin();
						Utils.getInstance().showDialog(MyOrderDetailActivity.this,"取消成功");
						cancleBtn.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(String errMsg) {
						Utils.getInstance().showDialog(MyOrderDetailActivity.this,errMsg);
					}
				});
	}
}
