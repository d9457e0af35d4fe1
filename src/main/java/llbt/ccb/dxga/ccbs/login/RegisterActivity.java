/*
 * Shows a registration screen with two tabs, personal and legal-person, each backed by a fragment.
 * A FragmentPagerAdapter serves the fragments to a ViewPager, and the TabLayout is bound to that
 * pager. Once the layout is ready, setIndicator uses reflection on TabLayout's internal tab strip
 * to give each tab equal width and side margins. The agreement is fetched once in onCreate, and
 * getProtocolName and getProtocolContent return null until its reply has been parsed.
 */
package llbt.ccb.dxga.ccbs.login;

import llbt.ccb.dxga.ui.user.LoginActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ccbs.login.fragment.Legal_PersonFragment;
import llbt.ccb.dxga.ccbs.login.fragment.PersonageFragment;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{
    //    定义
    private TabLayout register_tablayout;//标签
    private ViewPager register_view_pager;//页面
    private FragmentTransaction transtion;//碎片
    /**
     * titles and list must keep the same length and order, because the adapter indexes both by the
     * same position.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle("注册");
//        相应id的实例化
        initview();
//        获取数据
        initDate();
        getServiceAgreement();
    }

    private void initview() {
        register_tablayout = (TabLayout) findViewById(R.id.register_tablayout);
        register_view_pager = (ViewPager) findViewById(R.id.register_view_pager);
        // Posted so it runs after onCreate returns, once initDate has added the tabs whose views
        // it resizes.
        register_view_pager.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(register_tablayout,10,10);
            }
        });   }

    private void initDate() {
        titles = new ArrayList<>();
        titles.add("个人注册");
        titles.add("法人注册");

        list = new ArrayList<>();
        // Position 0 is the personal registration fragment and position 1 the legal-person one,
        // matching the order of titles.
        PersonageFragment personageFragment=new PersonageFragment();
        Legal_PersonFragment legal_personFragment=new Legal_PersonFragment();
        list.add(personageFragment);
        list.add(legal_personFragment);
//        创建适配器，初始化事务，绑定标签
        FragmentManager Manager = getSupportFragmentManager();
        MyFragmentPageAdapter myFragmentPageAdapter = new MyFragmentPageAdapter(Manager);
        transtion = Manager.beginTransaction();
        transtion.commit();
        register_view_pager.setAdapter(myFragmentPageAdapter);

        register_tablayout.addTab(register_tablayout.newTab().setText(titles.get(0)), true);
        register_tablayout.addTab(register_tablayout.newTab().setText(titles.get(1)), false);
        // setupWithViewPager rebuilds the tabs from the adapter, so the visible labels come from
        // getPageTitle.
        register_tablayout.setupWithViewPager(register_view_pager);
        register_tablayout.setTabsFromPagerAdapter(myFragmentPageAdapter);
    }

    /**
     * 适配器
     */
    class MyFragmentPageAdapter extends FragmentPagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

//        碎片的获取
        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances that initDate created, rather than new ones.
            return list.get(position);
        }

//        标签页的名称
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

//        销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Delegates to FragmentPagerAdapter, which detaches the fragment's view but keeps the
            // fragment itself.
            super.destroyItem(container, position, object);
        }
    }


    /**
     * 更改tabLayout外观
     * @param tabs
     */
    public void setIndicator (TabLayout tabs, int leftDip, int rightDip){
        /** 如果 mTabStrip null 改变长度就没效果 **/
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        /** 利用反射，读取tabLayout mTabStrip对象，  并设置ccessible为true （也就是有权限读取该方法的）**/
        tabStrip.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
//            通过反射获取tablayout里面tabstrip的mTabStrip成员变量
            linearLayout = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
//        dip转化px
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());
        /** 读取到mTabStrip对象后，循环下获取view,就是tabView（一个个tab） **/
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);
            //动态改变tab 距左位置
            child.setPadding(10,15,20,25);
            // Zero width with weight 1 makes every tab take an equal share of the strip's width,
            // minus the margins set next.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0/*width*/, LinearLayout.LayoutParams.MATCH_PARENT, 1/*weight 权重=1*/);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    String mProtocolName;
    String mProtocolContent;

    /**
     * 获取协议
     */
    private void getServiceAgreement() {

        Map<String, Object> data = new HashMap<>();
        data.put("protocolId", "008");
        RequestBody body = RequestBody.getRequestBody(data);
        XHttpMangerUtil.sendPost(mActivity, JSON.toJSONString(body), "", ConstantsAccount.URL_UC99003, LoginActivity
                .class, 7, this);

    }

    /**
     * Only the agreement request goes through this callback, so the tag is ignored. If either key
     * is missing, getString throws, the exception is printed, and the fields keep their previous
     * values.
     */
    @Override
    public void onHttpSuccess(int tag, String result) {

        try {
            JSONObject object = new JSONObject(result);
            mProtocolName = object.getString("protocolName");
            mProtocolContent = object.getString("protocolContent");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFailure(int tag, String msg) {

        // Failures are shown to the user as a dialog with the server's message.
        Utils.getInstance().showDialog(mActivity, msg);

    }

    /**
     * Returns null until the agreement reply has been parsed in onHttpSuccess.
     */
    public String getProtocolName(){

        return mProtocolName;

    }

    public String getProtocolContent(){
        return mProtocolContent;
    }
}
