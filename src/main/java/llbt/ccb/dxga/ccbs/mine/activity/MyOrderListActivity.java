/*
 * Shows the "my appointments" menu and routes each tapped entry. Two entries start an application
 * flow through CommonUtils.jumpToApply with fixed identifiers and URLs. The other four open
 * MyOrderActivity, passing an rsrvtn_type code and a title. The activity itself is the click
 * listener for all six layouts, and onClick branches on the view id.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.utils.CommonUtils;

public class MyOrderListActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layout01;
    private LinearLayout layout02;
	private LinearLayout layout03;
	private LinearLayout layout04;
	private LinearLayout layout05;
	private LinearLayout layout_Investment;
	private String token = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_list);
		setTitle("我的预约");
		token = (String)ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
		initView();
	}

	/**
	 * Each layout must exist in activity_my_order_list, or setOnClickListener on its null result
	 * fails with a NullPointerException.
	 */
	private void initView(){
		layout01 = (LinearLayout) findViewById(R.id.layout01);
		layout02 = (LinearLayout) findViewById(R.id.layout02);
		layout03 = (LinearLayout) findViewById(R.id.layout03);
		layout04 = (LinearLayout) findViewById(R.id.layout04);
		layout05 = (LinearLayout) findViewById(R.id.layout05);
		layout_Investment = (LinearLayout) findViewById(R.id.layout_Investment);
		layout01.setOnClickListener(this);
		layout02.setOnClickListener(this);
		layout03.setOnClickListener(this);
		layout04.setOnClickListener(this);
		layout05.setOnClickListener(this);
		layout_Investment.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {	
		// The bundle is only filled and used by the cases that open MyOrderActivity; the
		// jumpToApply cases ignore it.
		Bundle bundle = new Bundle();
		switch(v.getId()){
		case R.id.layout01:
			// The same identifier is passed twice, in the second and tenth arguments; the pension
			// and rental entries both follow this pattern.
			CommonUtils.jumpToApply(mActivity,"预约养老","7BD89FF8292BCEB9E05314ECC4800588", DataCenter.URL_ORDER_YANGLAO, "01", "01", "00",
					"2", "03", "7BD89FF8292BCEB9E05314ECC4800588", "");
			break;
        case R.id.layout02:
            CommonUtils.jumpToApply(mActivity, "预约租房", "7BB051968EA8486CE05314ECC48010C1", DataCenter.URL_MY_BOOKING_RENT, "01",
                    "01", "00", "2", "03", "7BB051968EA8486CE05314ECC48010C1", "");
            break;
		case R.id.layout03:
			// Type "1" matches the marriage branch of the cancel dispatch in
			// MyOrderDetailActivity.
			bundle.putString("rsrvtn_type", "1");
			bundle.putString("title", "云南省婚姻登记预约");
			startActivity(MyOrderActivity.class,bundle);						
			break;
		case R.id.layout04:
			// Type "2" has no cancel branch in MyOrderDetailActivity. If this type reaches that
			// screen, its cancel button stays hidden.
			bundle.putString("rsrvtn_type", "2");	
			bundle.putString("title", "出国境证件业务办理预约");
			startActivity(MyOrderActivity.class,bundle);						
			break;
		case R.id.layout05:
			bundle.putString("rsrvtn_type", "3");
			bundle.putString("title", "预约办税");
			startActivity(MyOrderActivity.class,bundle);	
			break;
			case R.id.layout_Investment: //省级投资审批事项预约

				// Type "4" selects the investment cancel request in MyOrderDetailActivity.
				bundle.putString("rsrvtn_type", "4");
				bundle.putString("title", "省级投资审批事项预约");
				startActivity(MyOrderActivity.class,bundle);
				break;
		}	
	}
	
}
