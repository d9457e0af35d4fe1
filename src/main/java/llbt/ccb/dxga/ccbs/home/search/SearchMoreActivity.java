/*
 * Shows paged search results for the keyword and type passed in the Intent, in an AutoListView
 * that supports pull-to-refresh and load-more. initData posts a search with page number
 * saerch_index and page size 20. Each info_list entry in the reply becomes an AutoData. loadData
 * then either replaces the list (mode 0, refresh) or appends to it (mode 1, load more), and
 * notifies the adapter. A row click branches on Type to open details, a guide page or an apply
 * flow.
 */
package llbt.ccb.dxga.ccbs.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.Adapter.ListViewAdapter;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.HomeWebViewActivity;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.SearchRecord;
import llbt.ccb.dxga.widget.AutoListView;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchMoreActivity extends BaseActivity implements
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	private AutoListView lstv;
	private ListViewAdapter adapter;
	/**
	 * The list given to the adapter. loadData changes it in place, then calls
	 * notifyDataSetChanged.
	 */
	private List<AutoData> list=new ArrayList<>();
	List<AutoData> resultlist;
	String Type=null;
	String keyword=null;
	/**
	 * Page number sent as tPageJump, starting at 1. onRefresh resets it to 1 and onLoad raises it
	 * before requesting. onRequestFailed lowers it after a failed load-more, so the next attempt
	 * asks for the same page.
	 */
	private int saerch_index =1;// 第几页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more);
		
		// Type and keyword are sent with every search request, and Type also chooses what a row
		// click does.
		if (getIntent() !=null){
			Type=getIntent().getStringExtra("Type");
			keyword=getIntent().getStringExtra("keyword");
			String Title=getIntent().getStringExtra("Title");
			getBackgroundLayout().setTitleText(Title);
		}

		lstv=findViewById(R.id.lstv);
		adapter=new ListViewAdapter(this, list);
		lstv.setAdapter(adapter);
			
		lstv.setOnRefreshListener(this);
		lstv.setOnLoadListener(this);

		// The first fetch runs in refresh mode for page 1.
		initData(0);
		initListener();
	}

	private void initListener(){
		lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				// Type "5" first fetches the item's details by info id. The web view opens only
				// after that request succeeds.
				if(Type.equals("5")){
					JSONObject req1 = new JSONObject();
					JSONObject Body_h_com = new JSONObject();
					Body_h_com.put("id", list.get(position-1).getInfo_Id());
					req1.put("txnBodyCom", Body_h_com);
					XHttpMangerUtil.sendPost(SearchMoreActivity.this, req1.toJSONString(), "",DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback(){
						@Override
						public void onSuccess(String result) {
							MyApplication.isLogin = XHttpMangerUtil.isLogin();
							try {
								org.json.JSONObject jsonObject =new org.json.JSONObject(result);
								// The details sit under "date", and their "get_memo" text is shown
								// with the row's name as the title.
								org.json.JSONObject data = jsonObject.getJSONObject("date");
								LogUtils.e("data : " + data);
								Intent i = new Intent(mActivity, HomeWebViewActivity.class);
								i.putExtra("ex_data","infotextview");
								i.putExtra("Get_Memo",data.getString("get_memo"));
								i.putExtra("Get_title",list.get(position-1).getInfo_Name());

								startActivityForResult(i, 1);

								// Recorded with code "04" after the screen has started. Both
								// callbacks ignore the outcome.
								SearchRecord.sendSreachRecord(getBaseContext(), list.get(position-1).getInfo_Name(),"04",list.get(position-1).getInfo_Id(),"",new SearchRecord.HttpManagerCallback(){
									@Override
									public void onSuccess(String result) {
									}
									@Override
									public void onFailure(String result) {
									}
								});
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
						
						@Override
						public void onFailure(String result) {	
						}
					});
				}else if(Type.equals("2")){
					// For Type "2" the guide page is opened inside onSuccess, so it opens only
					// when recording the search succeeds.
					SearchRecord.sendSreachRecord(getBaseContext(), list.get(position-1).getInfo_Name(),"01",list.get(position-1).getDetailId(),"",new SearchRecord.HttpManagerCallback(){
						@Override
						public void onSuccess(String result) {
							// The guide URL is built from the info id and businessId, which may be
							// null.
							String guidUrl = CommonUtils.getGuideUrl(getBaseContext(), DataCenter.baseUrl, list.get(position-1).getInfo_Id(), list.get(position-1).getBusinessId(), "01");
							LogUtils.d("URL", "指南URL：："+guidUrl);
							Bundle bundle = new Bundle();
							bundle.putString("url", guidUrl);
							startActivity(HomeWebviewActivity.class, bundle);
						}

						@Override
						public void onFailure(String result) {
						}
					});
				}else {
					// Type "1" maps to "00" and Type "4" to "03". Any other type passes a null
					// least_type.
					String least_type=null;
					if(Type.equals("1")){
						least_type="00";
					}else if(Type.equals("4")){
						least_type="03";
					}
					CommonUtils.jumpToApply(SearchMoreActivity.this,list.get(position-1).getInfo_Name(),list.get(position-1).getInfo_Id(),
							list.get(position-1).getInfo_Url(), list.get(position-1).getInlineApply(),list.get(position-1).getVisitFlag(),
							list.get(position-1).getLoginFlag(), "2",least_type,list.get(position-1).getDetailId(),list.get(position-1).getBusinessId());
				}
				
			}
		});
	}
	
	private void initData(final int what) {
		LoadingDialog.getInstance().showLoadingDialog(this);
		// A fresh list per request, so this page's rows are collected apart from the displayed
		// list until loadData merges them.
		resultlist = new ArrayList<AutoData>();
		resultlist.clear();
		JSONObject req = new JSONObject();
		JSONObject header = new JSONObject();

		// Page number and page size of 20. The remaining header and body values are fixed
		// constants.
		header.put("tPageJump", saerch_index);
		header.put("tRecInPage", 20);
		header.put("tStsTraceId", "110567890");
		header.put("txnIttChnlId", "C001C000000001000000000");
		header.put("txnIttChnlCgyCode", "AC02C001");

		JSONObject Body = new JSONObject();
		Body.put("keyword", keyword);
		Body.put("type", Type);
		Body.put("regn_code", "110115000000");
		Body.put("handleWay", "1");
		
		req.put("txnCommCom", header);
		req.put("txnBodyCom", Body);
		
		XHttpMangerUtil.sendPost(getBaseContext(), req.toJSONString(),"", DataCenter.URL_SEARCH,
				LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
			@Override
			public void onSuccess(String result) {
				LogUtils.d("result", "result::: " + result);
				try {
					org.json.JSONObject bodyJson = new org.json.JSONObject(result);
					LogUtils.e("bodyJson:::" + bodyJson);

					// The reply has a top-level "list" array, and each element carries its own
					// "info_list" of rows.
					JSONArray array = bodyJson.getJSONArray("list");

					for (int i = 0; i < array.length(); i++) {
						
						org.json.JSONObject itemList = array
								.getJSONObject(i);

						LogUtils.e("itemList:::" + itemList);

						JSONArray info_list = itemList
								.getJSONArray("info_list");
						
						if(info_list.length()>0){
							// loadData runs once per non-empty group. On refresh the rows keep
							// accumulating, so groups of 3 and 2 rows call it with 3 and then 5
							// rows, and the list ends with 5. On load-more this clear keeps
							// earlier groups from being appended twice: 3 rows, then 2 more.
							if(what==1){
								resultlist.clear();
							}
							for (int j = 0; j < info_list.length(); j++) {
								org.json.JSONObject infoObject = info_list
										.getJSONObject(j);
								AutoData adata = new AutoData();
								adata.setInfo_Name(infoObject
										.optString("info_name"));
								adata.setInfo_Id(infoObject
										.optString("info_id"));
								adata.setInfo_Url(infoObject
										.optString("info_url"));
								adata.setIcon_Url(infoObject
										.optString("info_icon"));
								adata.setInlineApply(infoObject
										.optString("inlineApply"));
								adata.setFaceHandleFlag(infoObject
										.optString("faceHandleFlag"));
								adata.setOpenFlag(infoObject
										.optString("openFlag"));
								adata.setVisitFlag(infoObject
										.optString("visitFlag"));
								adata.setHandleWay(infoObject.optString("handleWay"));
								adata.setLoginFlag(infoObject.optString("loginFlag"));
								adata.setDetailId(infoObject.optString("detailId"));
								if (!infoObject.isNull("businessId")) {
									adata.setBusinessId(infoObject.getString("businessId"));
								}
								resultlist.add(adata);
							}
							loadData(what, resultlist);
						}else{
							if(what==1){
								lstv.onLoadComplete();
								lstv.setResultSize(0, what);
								ToastUtils.show(getBaseContext(),
										"没有更多数据了!",Toast.LENGTH_SHORT);
							}else{
								lstv.onRefreshComplete();
							}
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply is handled like a network failure, including the page
					// rollback on load-more.
					onRequestFailed(what);
				}
				// The loading dialog is dismissed whether or not parsing succeeded.
				LoadingDialog.getInstance().dissMissLoadingDialog();
			}

			@Override
			public void onFailure(String result) {
				onRequestFailed(what);
				LoadingDialog.getInstance().dissMissLoadingDialog();
			}
		});

	}

	/**
	 * Mode 0 replaces the shown rows and ends the refresh indicator. Mode 1 appends and ends the
	 * load indicator. Any other mode changes nothing except the size report and adapter notify
	 * below.
	 */
	private void loadData(int what, List<AutoData> resultList) {
		switch (what) {
		case 0:
			lstv.onRefreshComplete();
			if (!list.isEmpty()) {
				list.clear();
			}
			list.addAll(resultList);
			break;
			
		case 1:
			lstv.onLoadComplete();
			list.addAll(resultList);
			break;
			
		default:
			break;
		}
		// Reports the batch size and mode to the list view before the adapter redraws.
		lstv.setResultSize(resultList.size(), what);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Ends the indicator for the failed mode. Only load-more undoes the page increment, because
	 * refresh always restarts at page 1.
	 */
	private void onRequestFailed(int what) {
		if (what == 0) {
			lstv.onRefreshComplete();
		} else {
			lstv.onLoadComplete();
			saerch_index--;
		}
	}

	@Override
	public void onRefresh() {
			// Restarts from page 1 in replace mode.
			saerch_index = 1;
			initData(0);
	}

	@Override
	public void onLoad() {
			// The page number is raised before the request. A failure lowers it again.
			saerch_index ++;
			initData(1);
	}
}
