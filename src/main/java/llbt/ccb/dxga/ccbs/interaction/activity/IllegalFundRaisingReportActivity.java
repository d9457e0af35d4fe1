/*
 * Shows the user's own illegal fund-raising reports on a ViewPager and lets them start a new
 * report. The pager holds one IllegalFundRaisingReportFragment per entry in mTitles, so it
 * currently has a single page. The "want to report" button branches on the user's real-name
 * status: authenticated users see a non-cancellable notice whose OK button comes back through
 * onDialogButtonClick, and others are offered a jump to AuthenActivity.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.fragment.IllegalFundRaisingReportFragment;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;

public class IllegalFundRaisingReportActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    /**
     * Fragments are built from this array in init, and the adapter indexes both this array and
     * mFragments by the same position, so the two must stay the same length and in the same order.
     */
    String[] mTitles = {"我的发布"};

    private ImageView back;
    private TextView title;
    private TextView wantToReport;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private PagerAdapter viewAdapter;

    ViewPager pager;

    private Context ctx;
    /**
     * Dialog type passed to the notice dialog; onDialogButtonClick opens the report form only for
     * this type.
     */
    public static final int CONFIRM_DISTRIBUTE = 1;
    private String illegalFundRaisingReport;
    private String myDistribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_fund_raising_report);

        this.ctx = this;
        // The activity draws its own back button and title from its layout instead of the base
        // layout's bar.
        getBackgroundLayout().setBackGround(false);
        illegalFundRaisingReport = getString(R.string.illegal_fund_raising_report);
        myDistribute = getString(R.string.my_distribute);
        init();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        // The title is "我的" followed by the string resource read in onCreate, which must be loaded
        // before init runs.
        title.setText("我的" + illegalFundRaisingReport);

        wantToReport = (TextView) findViewById(R.id.want_to_report);
        wantToReport.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.viewpager);


        for (String title : mTitles) {
            mFragments.add(IllegalFundRaisingReportFragment.getInstance(title));
        }

        viewAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, which with one page means
        // no fragment is ever destroyed by paging.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(viewAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelect(int position) {
        pager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.want_to_report:
                // Only the value "01" counts as authenticated; any other value, including null,
                // takes the prompt branch.
                if ("01".equals(DataCenter.getInstance().getBean().getIs_Auth())) {
                    AlertDialogCustom dialog = new AlertDialogCustom(this, "尊敬的用户",
                            "根据《云南省非法集资举报奖励实施细则》规定，本平台仅支持实名举报，您的个人信息将会推送到相关监管部门以便发放举报奖励。\n" +
                                    "本平台依法对您的个人信息严格保密，请知悉！",
                            true, CONFIRM_DISTRIBUTE, this);
                    dialog.show();
                    // Called after show, making the notice dismissible only through its buttons,
                    // so the user must answer it explicitly.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                } else {
                    AlertDialogCustom dialog3 = new AlertDialogCustom(ctx, "温馨提示",
                            "该业务需要实名认证，是否前往认证？",
                            true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int dialogType, boolean isOk) {
                            if (isOk) {
                                ctx.startActivity(new Intent(ctx, AuthenActivity.class));
                            }
                        }
                    });
                    dialog3.show();
                }
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onDialogButtonClick(int dialogType, boolean isOk) {
        // Cancel on the notice does nothing; OK opens the report form in "new" mode.
        if (!isOk)
            return;
        if (dialogType == CONFIRM_DISTRIBUTE) {
            Bundle bundle = new Bundle();
            bundle.putString("oper", "new");
            startActivity(IllegalFundRaisingReportDistributeActivity.class, bundle);

        }

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return mFragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }


}
