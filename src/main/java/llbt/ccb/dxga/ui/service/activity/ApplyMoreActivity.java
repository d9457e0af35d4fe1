/*
 * Shows a four-column grid of app entries passed in through the launching Intent, and sends a tap
 * on any entry to its destination. initView reads the "title" and "bean" extras, binds the list to
 * an AppGridviewAdapter and registers the activity as the click listener. onItemClick compares the
 * tapped entry's app name with fixed names to open an in-app screen, a web view with a fixed url,
 * or the scan screen; any other entry goes to loadService. Most matched branches first call
 * record, which sends a click record through a presenter that is created on first use and reused
 * afterwards.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterClickEventRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.SearchRecordAddPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISearchRecordAddView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ui.service.adapter.AppGridviewAdapter;
import llbt.ccb.dxga.widget.utils.ZhugeMaidianUtil;

/**
 * 服务集成所有跳转到相关应用，包括外链，或者应用界面
 */
public class ApplyMoreActivity extends DxBaseActivity implements BaseQuickAdapter.OnItemClickListener{
    private RecyclerView recyclerView;
    /**
     * This is the same list that is given to the adapter, so the click position i indexes straight
     * into it.
     */
    private List<GspFsx11007ResponseBean.ListBean.ApplistBean> listBeans;
    private SearchRecordAddPresenter searchRecordAddPresenter;
    @Override
    protected int getLayout() {
        return R.layout.activity_service_more;
    }

    @Override
    protected void initView() {
        // The title extra must be present, because isEmpty is called on it. An empty title falls
        // back to the default heading.
        String title = getIntent().getStringExtra("title");
        if (title.isEmpty()){
            setTitle("更多应用");
        }else {
            setTitle(title);
        }

        recyclerView = (RecyclerView)findViewById(R.id.rv);
        AppGridviewAdapter appGridviewAdapter = new AppGridviewAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(appGridviewAdapter);

        // This is an unchecked cast of the serialized extra. Both the adapter and onItemClick read
        // this one list, so its order is the grid order.
        listBeans = (List<GspFsx11007ResponseBean.ListBean.ApplistBean>) getIntent().getSerializableExtra("bean");
        appGridviewAdapter.setNewData(listBeans);
        appGridviewAdapter.setOnItemClickListener(this);
    }
    /**
     * Request code passed to accessPermissions for the camera request in the pharmacy branch.
     */
    private static int REQUEST_CAMEARE = 1001;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        String name = listBeans.get(i).getApp_name();
        // The analytics click event is sent for every tap before any branch is chosen, including
        // taps that later stop at the login check.
        ZhugeMaidianUtil.zhugeClickEvent(this, "publicService", name);

        // These branches need an exact name match. The login-guarded branch further down uses
        // contains, so any name that includes its text matches it.
        if ("兴学网".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //兴学网
            Intent intent = new Intent(this, VitalizeLearningActivity.class);
            startActivity(intent);
        }else if ("大兴图书馆".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //大兴图书馆（应用跳转）
            Intent intent = new Intent(this, LibActivity.class);
            startActivity(intent);
        }else if ("大兴剧院".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //大兴剧院（外链）
            Intent intent = new Intent(this, DXBaseWebViewActivity.class);
            Bundle bundle2 = new Bundle();
            // The web view branches pass the target address in the bundle under the "url" key.
            bundle2.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
            intent.putExtras(bundle2);
            startActivity(intent);
        }else if ("大兴就业".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //大兴就业（外链）
            Intent intent = new Intent(this, DXBaseWebViewActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("url", "http://jobs.example");
            intent.putExtras(bundle2);
            startActivity(intent);
        }else if ("药房购药登记".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //药房购药登记
            accessPermissions("获取相机相关权限", REQUEST_CAMEARE, new String[]{Manifest.permission.CAMERA});
            Intent intent2 = new Intent(this, MyScanActivity.class);
            startActivity(intent2);
        }else if ("大兴新华书店".equals(name)){
            record(name, listBeans.get(i).getId());//百姓搜码埋点
            //大兴新华书店（外链）
            Intent intent = new Intent(this, DXBaseWebViewActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("url", "http://shop40628915.youzan.com/v2/feature/NJ6K39fhg3");
            intent.putExtras(bundle2);
            startActivity(intent);
        }else if (name.contains("惠懂你")){
            //惠懂你
            if (!UserInfoUtil.isLogin()) {
                //未登录
                showTip();
                // A user who is not logged in gets the tip, and this return skips both record and
                // the screen launch.
                return;
            }
            //百姓搜码埋点
            record(name, listBeans.get(i).getId());
            startActivity(PuhuiJinrongActivity.class);
        }else {
            // Any name not matched above is handed to loadService as the whole entry, and no
            // record call is made for it here.
            loadService(listBeans.get(i));
        }
    }

    /**
     * 记录点击行为
     * @param name
     */
    public void record(String name, String id){
        //百姓搜码发送点击行为
        AppsMatterClickEventRequestBean appsMatterClickEventRequestBean = new AppsMatterClickEventRequestBean();
        // Builds one click-event request: the tapped name as keywords, the entry id as business
        // id, and fixed codes for search type, matter mode and standard flag, which are sent as
        // they are.
        appsMatterClickEventRequestBean.setKeywords(name);
        appsMatterClickEventRequestBean.setSearch_type("04");
        appsMatterClickEventRequestBean.setBusinessId(id);
        appsMatterClickEventRequestBean.setRel_matter_mode("2");
        appsMatterClickEventRequestBean.setStandard_matter("0");
        getSearchRecordAddPresenter().addSearchRecord(appsMatterClickEventRequestBean);
    }
    //百姓搜码view
    public SearchRecordAddPresenter getSearchRecordAddPresenter(){
        // The presenter is created only on the first call. Later calls return the same instance
        // and its view.
        if(searchRecordAddPresenter == null) {
            // The anonymous view ignores the loading dialog calls, toasts and the tag. Success is
            // the only outcome that produces output, a log line.
            searchRecordAddPresenter = new SearchRecordAddPresenter(new ISearchRecordAddView() {
                @Override
                public void setNetworkStackTag(int tag) {
                }

                @Override
                public void onHttpLoadingDialogShow() {

                }

                @Override
                public void onHttpLoadingDialogDismiss() {

                }

                @Override
                public void addSearchRecordSuccess() {
                    LogUtils.i("向后台发送用户搜索或点击记录【成功】");
                }

                @Override
                public void showToast(String s) {

                }
            });
        }
        return searchRecordAddPresenter;
    }
}
