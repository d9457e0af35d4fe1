/*
 * Second step of adding an authorization. It reads the chosen organization, the user info and a
 * JSON list of matters from the intent extras, then groups the authorizable matters by
 * organization name. Organizations show on the left and the tapped organization's matters on the
 * right, both fed from the shared map. Typing in the search box replaces both lists with title
 * matches drawn from every matter. Taps on the right and the select-all toggle keep the flags on
 * the AuthBean objects and the selectAuthBeans list in step, and the next button passes that list
 * on to AuthrizeAddActivity3.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.LeftAuthAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.RightAuthAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthUserInfoBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.LeftAuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.RightAuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.StepView;

/**
 * 功能：选择授权事项
 */
public class AuthrizeAddActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private StepView stepView;
    private Context mContext;
    private RecyclerView rv_1, rv_2;
    private EditText search_tv1;
    private TextView current_authuser, number_select, select_quan, btn_next;
    private LeftAuthAdapter leftAuthAdapter;
    private RightAuthAdapter rightAuthAdapter;
    private CompanyListBean selectCompany;//选中的机构
    /**
     * Value of "path" in the first element of the list00 extra; it is passed on unchanged to the
     * next step.
     */
    private String lv;
    /**
     * Matters the user has ticked, in tick order. The contains checks stop a bean from being added
     * twice, and the next button will not continue while this list is empty.
     */
    private List<AuthBean> selectAuthBeans = new ArrayList<>();

    /**
     * Every matter parsed from list00, authorizable or not. Search and select-all walk this full
     * list, while left/right browsing uses only map.
     */
    private List<AuthBean> authBeans;
    /**
     * Maps an organization name to its authorizable matters (matterIdAuth "1") in input order. It
     * is filled once in onCreate and read by initData, onItemClick and the search handler.
     */
    private Map<String, List<AuthBean>> map;

    /**
     * Left-column rows, one per distinct organization name. The positions passed to onItemClick
     * index this list, so its order must match what the adapter shows.
     */
    public List<LeftAuthBean> list = new ArrayList<>();
    List<RightAuthBean> list1 = new ArrayList<>();

    private Bundle bundle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_add2);
        setTitle("新增授权人");
        mContext = this;
        init();

        // The extras carry selectCompany, userInfo (JSON for AuthUserInfoBean) and list00;
        // userInfo is read again from the intent when moving on.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        }
        String user = bundle.getString("userInfo");
        AuthUserInfoBean userInfoBean = JSON.parseObject(user, AuthUserInfoBean.class);
        String name = userInfoBean.getTruename();
        current_authuser.setText("当前授权人:" + name);
        //传递过来的
        String list00 = bundle.getString("list00");
        if (list00 == null || "".equals(list00)) {
            return;
        }

        // list00 is a JSON array and only its first element is read. That element holds both the
        // path and, as a nested string, the list of matters.
        JSONArray jsonArray = JSON.parseArray(list00);

        lv = JSON.parseObject(jsonArray.getString(0)).getString("path");
        LogUtils.e("lv::", lv);
        String list11 = JSON.parseObject(jsonArray.getString(0)).getString("list11");
        // Any early return here or below skips initData, so both lists stay empty.
        if (list11 == null || "".equals(list11))
            return;
        authBeans =
                JSON.parseArray(list11, AuthBean.class);

        if (authBeans == null || authBeans.size() == 0)
            return;

        List<LeftAuthBean> leftAuthBeans = new ArrayList<>();
        List<String> str = new ArrayList<>();
        map = new HashMap<>();
        // Grouping example: matters A(orgX,"1"), B(orgY,"1"), C(orgX,"1"), D(orgX,"0") give left
        // rows [orgX, orgY] and map orgX→[A, C], orgY→[B]. D stays only in authBeans. initData
        // overwrites the select flag set here.
        for (int i = 0; i < authBeans.size(); i++) {
            LeftAuthBean bean = new LeftAuthBean();
            if (i == 0)
                bean.setSelect(true);
            else
                bean.setSelect(false);
            String orgName = authBeans.get(i).getOrgName();
            if ("1".equals(authBeans.get(i).getMatterIdAuth())) {

                //作为key值存起来
                if (!str.contains(orgName)) {
                    str.add(orgName);
                    bean.setName(authBeans.get(i).getOrgName());//机构名称
                    leftAuthBeans.add(bean);
                    List<AuthBean> list = new ArrayList<>();
                    list.add(authBeans.get(i));
                    map.put(orgName, list);

                } else {
                    // The name was seen before, so its list already exists. The bean is appended
                    // in place and the put stores the same list again.
                    List<AuthBean> authBeanslist = map.get(orgName);
                    authBeanslist.add(authBeans.get(i));
                    map.put(orgName, authBeanslist);
                }
            }
        }
        list = leftAuthBeans;
        initData();
    }


    /**
     * Marks the first organization selected, shows its matters on the right, and installs the
     * right-hand click handler that keeps the selection.
     */
    private void initData() {
        for (int i = 0; i < list.size(); i++) {
            LeftAuthBean bean = list.get(i);
            if (i == 0)
                bean.setSelect(true);
            else
                bean.setSelect(false);
        }
        // list holds only organizations with at least one authorizable matter; if none exist the
        // adapters are not given data.
        if (list != null && list.size() != 0) {
            leftAuthAdapter.setNewData(list);
            rightAuthAdapter.setNewData(map.get(list.get(0).getName()));
        }

        rightAuthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data is either one organization's list from map or the current search
                // results. In both cases the bean is the same object held in authBeans, so its
                // flag is shared with select-all.
                List<AuthBean> result = adapter.getData();

                // Search results can include matters that cannot be authorized, so they are
                // refused here before any flag changes.
                if (!"1".equals(result.get(position).getMatterIdAuth())) {
                    ToastUtils.show(mContext, "该办事项无法授权", Toast.LENGTH_SHORT);
                    return;
                }
                // The tick image's selected state decides which way to toggle, and the bean's flag
                // is set to match so that select-all and redraws see the same state.
                ImageView imageView = (ImageView) view.findViewById(R.id.img_right);
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                    result.get(position).setSelect(false);
                    // Unticking any one matter means not everything is selected any more.
                    if (select_quan.isSelected())
                        select_quan.setSelected(false);

                    if (selectAuthBeans.contains(result.get(position))) {
                        selectAuthBeans.remove(result.get(position));
                    }
                } else {
                    imageView.setSelected(true);
                    result.get(position).setSelect(true);
                    // "Select all" lights up only when every bean in authBeans has its flag set.
                    // That includes other organizations but skips beans that cannot be authorized.
                    boolean flag = false;
                    for (int i = 0; i < authBeans.size(); i++) {
                        if ("1".equals(authBeans.get(i).getMatterIdAuth()) && !authBeans.get(i).isSelect()) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag)
                        select_quan.setSelected(true);

                    if (!selectAuthBeans.contains(result.get(position))) {
                        selectAuthBeans.add(result.get(position));
                    }
                }

                // The count comes from selectAuthBeans, so it includes matters ticked under other
                // organizations or in earlier searches.
                number_select.setText("已选择数量:" + selectAuthBeans.size());
            }
        });

        LoadingDialog.getInstance().dissMissLoadingDialog();
    }

    /**
     * Binds the views, shows step 1 of the four-step header, attaches both adapters to vertical
     * lists and wires the left-click and search listeners. It runs before the extras are read, and
     * the search handler guards against authBeans being null and list being empty.
     */
    private void init() {

        stepView = (StepView) findViewById(R.id.sv);
        select_quan = (TextView) findView(R.id.select_quan);
        btn_next = (TextView) findView(R.id.btn_next);
        select_quan.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        String[] mTitles = {"选择授权人", "配置授权内容", "确认授权内容", "授权成功"};
        stepView.setTitles(mTitles);
        stepView.setCurrentStep(1);
        rv_1 = (RecyclerView) findView(R.id.rv_1);
        rv_2 = (RecyclerView) findView(R.id.rv_2);
        search_tv1 = (EditText) findView(R.id.search_tv1);

        current_authuser = (TextView) findView(R.id.current_authuser);
        number_select = (TextView) findView(R.id.number_select);

        leftAuthAdapter = new LeftAuthAdapter();
        rightAuthAdapter = new RightAuthAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_1.setLayoutManager(manager);
        rv_1.setAdapter(leftAuthAdapter);

        rv_2.setLayoutManager(new LinearLayoutManager(mContext));
        rv_2.setAdapter(rightAuthAdapter);

        rv_1.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                switch (state) {

                }
            }
        });

        leftAuthAdapter.setOnItemClickListener(this);

        //搜索框
        search_tv1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str_content = s.toString();
                // Clearing the box brings back the organization list and the first organization's
                // matters, with row 0 marked selected again.
                if ("".equals(str_content)) {
                    if (list.isEmpty())
                        return;
                    list.get(0).setSelect(true);
                    leftAuthAdapter.setNewData(list);
                    rightAuthAdapter.setNewData(map.get(list.get(0).getName()));
                } else {
                    // Any text replaces the left column with a single "搜索结果" row, which is why
                    // onItemClick ignores taps while the box has text.
                    LeftAuthBean bean = new LeftAuthBean();
                    bean.setName("搜索结果");
                    bean.setSelect(true);
                    bean.setPosition(0);
                    List<LeftAuthBean> list1 = new ArrayList<LeftAuthBean>();
                    list1.add(bean);
                    leftAuthAdapter.setNewData(list1);
                    //按事项名称搜索
                    List<AuthBean> beans = new ArrayList<>();
                    if (authBeans != null) {
                        for (AuthBean data : authBeans) {
                            if (data.getMatterIdTitle().contains(str_content)) {
                                beans.add(data);
                            }

                        }
                    }
                    rightAuthAdapter.setNewData(beans);
                }
            }
        });
    }

    /**
     * A left-column tap marks only the tapped organization selected and swaps the right list to
     * its matters from map.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While searching, the left adapter shows only the result row, so position would not index
        // list; the tap is ignored.
        if (search_tv1.getText().length() > 0)
            return;
        for (LeftAuthBean bean : list) {
            bean.setSelect(false);
        }
        final LeftAuthBean bean = list.get(position);
        bean.setSelect(true);
        leftAuthAdapter.notifyDataSetChanged();

        rightAuthAdapter.setNewData(map.get(list.get(position).getName()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //下一步
                if (selectAuthBeans == null || selectAuthBeans.size() == 0) {
                    ToastUtils.show(mContext, "请选择授权事项", Toast.LENGTH_SHORT);
                    return;
                }

                Bundle bundle = new Bundle();
                // Sends the ticked beans, the company and userInfo, which AuthrizeAddActivity3
                // reads, along with lv, which it passes on.
                bundle.putSerializable("beans", (Serializable) selectAuthBeans);
                bundle.putSerializable("selectCompany", selectCompany);
                bundle.putString("lv", lv);
                bundle.putString("userInfo", getIntent().getExtras().getString("userInfo"));
                startActivity(AuthrizeAddActivity3.class, bundle);
                break;
            case R.id.select_quan:
                // Select-all acts on every organization's matters at once, not just the visible
                // list.
                if (authBeans == null)
                    break;
                if (select_quan.isSelected()) {
                    select_quan.setSelected(false);
                    // Turning it off clears every flag and empties the selection, including
                    // matters picked under other organizations.
                    for (int i = 0; i < authBeans.size(); i++) {
                        authBeans.get(i).setSelect(false);
                    }
                    rightAuthAdapter.notifyDataSetChanged();
                    selectAuthBeans.clear();
                } else {
                    select_quan.setSelected(true);
                    // Turning it on sets the flag on every matter, even ones that cannot be
                    // authorized, but only matterIdAuth "1" matters enter selectAuthBeans. For
                    // example, 5 matters with 2 unauthorizable give a count of 3.
                    for (int i = 0; i < authBeans.size(); i++) {
                        authBeans.get(i).setSelect(true);
                    }
                    rightAuthAdapter.notifyDataSetChanged();
                    for (int i = 0; i < authBeans.size(); i++) {
                        if (!"1".equals(authBeans.get(i).getMatterIdAuth()))
                            continue;
                        if (!selectAuthBeans.contains(authBeans.get(i))) {
                            selectAuthBeans.add(authBeans.get(i));
                        }
                    }
                }
                number_select.setText("已选择数量:" + selectAuthBeans.size());
                break;
        }
    }
}
