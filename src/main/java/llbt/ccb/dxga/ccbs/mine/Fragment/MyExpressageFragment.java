/*
 * Shows three fixed sample delivery records in a ListView through MyExpressageListAdapter. Each
 * record has five fields: status, item title, arrival text, carrier and tracking number, and
 * route. onActivityCreated finds list_view in the inflated rootView and calls reqData, which
 * clears and refills the list and then binds the adapter. The visibility flags follow the
 * user-visible hint.
 */
package llbt.ccb.dxga.ccbs.mine.Fragment;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.ccbs.mine.adapter.MyExpressageListAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.MyExpressageBean;

public class MyExpressageFragment extends BaseFragment {

    private String mCid;
    private ArrayList<MyExpressageBean> listviewList = new ArrayList<>();
    protected boolean isVisible = false;
    protected boolean isLoad = false;

    private ListView list_view;
    private MyExpressageListAdapter adapter;

    public MyExpressageFragment() {
    }

    /**
     * The cid is kept only in a field, so it is null after a recreation through the empty
     * constructor.
     */
    public static MyExpressageFragment getInstance(String cid) {
        MyExpressageFragment fragment = new MyExpressageFragment();
        fragment.mCid = cid;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // list_view has to be set before reqData, because reqData binds the adapter to it.
        list_view = (ListView) rootView.findViewById(R.id.list_view);
        reqData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            // isLoad stays true once the fragment has been visible.
            isLoad = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * Each call clears listviewList and then adds three fixed entries.
     */
    private void reqData() {
        listviewList.clear();
        MyExpressageBean mMessageBean = new MyExpressageBean();
        mMessageBean.setFirstTitle("进行中");
        mMessageBean.setSecondTitle("企业退休人员领取养老基金养老待遇资格认证");
        mMessageBean.setArriveTime("运输中 预计明天送达");
        mMessageBean.setTrackingNum("中通快递：2602312334566");
        mMessageBean.setLocation("玉溪市-昆明市");
        listviewList.add(mMessageBean);

        MyExpressageBean mMessageBean1 = new MyExpressageBean();
        mMessageBean1.setFirstTitle("已完成");
        mMessageBean1.setSecondTitle("出租车驾驶员完成继续教育备案");
        mMessageBean1.setArriveTime("签收时间：06-22 12:00");
        mMessageBean1.setTrackingNum("中通快递：2602312334566");
        mMessageBean1.setLocation("丽江市-昆明市");
        listviewList.add(mMessageBean1);

        MyExpressageBean bean = new MyExpressageBean();
        bean.setFirstTitle("企业资料项目备案");
        // This entry has an empty second title, so the adapter receives one record without that
        // text.
        bean.setSecondTitle("");
        bean.setArriveTime("签收时间：06-22 12:00");
        bean.setTrackingNum("中通快递：2602312334566");
        bean.setLocation("丽江市-昆明市");
        listviewList.add(bean);

        // The adapter is created once and bound to the current list view; later calls pass the same list to updateView.
        if (listviewList != null) {
            if (adapter == null) {
                adapter = new MyExpressageListAdapter(getContext(), listviewList);
            } else {
                adapter.updateView(listviewList);
            }
            // Binding after either branch lets a newly found list view reuse the existing adapter.
            list_view.setAdapter(adapter);
        }
    }


    @Override
    public void initUI() {
    }

    @Override
    public int inflaterRootView() {
        // Shares its layout with the message and affairs fragments, so the layout needs a ListView
        // with id list_view.
        return R.layout.activity_my_message;
    }

}
