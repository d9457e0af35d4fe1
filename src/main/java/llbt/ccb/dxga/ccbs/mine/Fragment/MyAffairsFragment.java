/*
 * Shows four fixed sample affairs entries in a ListView through MyAffairsListAdapter.
 * onActivityCreated finds list_view in the inflated rootView and then calls reqData, which clears
 * and refills the list before binding the adapter. The visibility flags follow the user-visible
 * hint.
 */
package llbt.ccb.dxga.ccbs.mine.Fragment;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.ccbs.mine.adapter.MyAffairsListAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.MyMessageBean;

public class MyAffairsFragment extends BaseFragment {

    private String mCid;
    private ArrayList<MyMessageBean> listviewList = new ArrayList<>();
    protected boolean isVisible = false;
    protected boolean isLoad = false;

    private ListView list_view;
    private MyAffairsListAdapter adapter;

    public MyAffairsFragment() {
    }

    /**
     * mCid is set only on this instance and not in arguments, so a fragment recreated through the
     * empty constructor has it null.
     */
    public static MyAffairsFragment getInstance(String cid) {
        MyAffairsFragment fragment = new MyAffairsFragment();
        fragment.mCid = cid;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before reqData, which calls setAdapter on list_view.
        list_view = (ListView) rootView.findViewById(R.id.list_view);
        reqData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            // isLoad is only ever set to true, never back to false.
            isLoad = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * Each call clears listviewList and refills it with four fixed entries.
     */
    private void reqData() {
        listviewList.clear();
        MyMessageBean mMessageBean = new MyMessageBean();
        mMessageBean.setTitle("您有一笔养老金待支取");
        mMessageBean.setTime("已办结");
        mMessageBean.setContent("您有一笔养老金待支取，请点击前往办理");
        listviewList.add(mMessageBean);

        MyMessageBean mMessageBean1 = new MyMessageBean();
        mMessageBean1.setTitle("生育服务事项已办结");
        mMessageBean1.setTime("审核中");
        mMessageBean1.setContent("您申请的生育服务事项已于2019年1月29日办结");
        listviewList.add(mMessageBean1);

        MyMessageBean bean = new MyMessageBean();
        bean.setTitle("站内通知");
        bean.setTime("已受理");
        bean.setContent("您的实名认证信息已通过审核，即刻起您可以享受更多...");
        listviewList.add(bean);

        MyMessageBean mMessageBean2 = new MyMessageBean();
        mMessageBean2.setTitle("您有一笔水费待缴费");
        mMessageBean2.setTime("已办结");
        mMessageBean2.setContent("您户号为XXXX的水费需于2108年10月1日前完成缴费。");
        listviewList.add(mMessageBean2);

        // The adapter is created once and bound to the current list view; later calls pass the same list to updateView.
        if (listviewList != null) {
            if (adapter == null) {
                adapter = new MyAffairsListAdapter(getContext(), listviewList);
            } else {
                adapter.updateView(listviewList);
            }
            // setAdapter runs on both branches, so a new list view from a recreated view also gets
            // the existing adapter.
            list_view.setAdapter(adapter);
        }
    }


    @Override
    public void initUI() {
    }

    @Override
    public int inflaterRootView() {
        // Same layout as the other list fragments; it must contain a ListView with id list_view.
        return R.layout.activity_my_message;
    }

}
