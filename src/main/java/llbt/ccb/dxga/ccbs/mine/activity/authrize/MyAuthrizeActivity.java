/*
 * A menu screen that passes the selected company and the company lists on to one of two
 * authorization screens. onCreate copies three serializable extras into fields. Each click handler
 * builds an identical bundle from those fields and starts AuthPersonListActivity or
 * AuthMatterListActivity.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.os.Bundle;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;

/**
 * @describe描述：我的授权
 */

public class MyAuthrizeActivity extends BaseActivity {
    private LinearLayout authrize_setting, authrize_query;
    private CompanyListBean selectCompany;//相关单位信息
    private List<CompanyListBean> listBeans = new ArrayList<>();
    private List<String> companyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_authrize);
        setTitle("我的授权");
        Bundle bundle = getIntent().getExtras();
        selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        // getSerializable returns null for an absent key, which replaces the empty ArrayList
        // initializers, and the unchecked casts are not verified at runtime.
        listBeans = (List<CompanyListBean>) bundle.getSerializable("listBeans");
        companyList = (List<String>) bundle.getSerializable("companyList");
        init();
    }

    private void init() {
        authrize_setting = findViewById(R.id.authrize_setting);
        // Settings tap: the same three extras are forwarded to AuthPersonListActivity.
        authrize_setting.setOnClickListener(view-> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCompany",selectCompany);
            // The cast only satisfies the putSerializable signature, since the fields are declared
            // as List.
            bundle.putSerializable("listBeans", (Serializable) listBeans);
            bundle.putSerializable("companyList", (Serializable) companyList);
            startActivity(AuthPersonListActivity.class,bundle);
        });

        authrize_query = findViewById(R.id.authrize_query);
        // Query tap: the bundle is identical but opens AuthMatterListActivity, which receives the
        // same company context.
        authrize_query.setOnClickListener(view-> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCompany",selectCompany);
            bundle.putSerializable("listBeans", (Serializable) listBeans);
            bundle.putSerializable("companyList", (Serializable) companyList);
            startActivity(AuthMatterListActivity.class,bundle);
        });
    }
}
