/*
 * Shows either recommended items or affair items in a single list, chosen by the "type" fragment
 * argument and sent as the request's function code. Each load first ends the pull-to-refresh of
 * the first MyServiceNewFragment found among the fragment manager's fragments. It then requests
 * data for the current user's status. Tapping an entry goes through getToken, which stores a URL
 * prefix and asks for an access link. getAcessLinkSuccess then opens a web view on the prefix
 * joined with that link, so the two callbacks must arrive in that order.
 */
package llbt.ccb.dxga.ui.handle.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.http.bean.request.GspBj00001Request;
import llbt.ccb.dxga.http.bean.response.GspBj00001Response;
import llbt.ccb.dxga.http.presenter.GspBjPresenter;
import llbt.ccb.dxga.http.viewinterface.GspBjView;
import llbt.ccb.dxga.ui.handle.MyServiceNewFragment;
import llbt.ccb.dxga.ui.handle.adapter.RecommendAndAffairsListAdapter;

public class RecommendAndAffairsFragment extends DxBaseFragment implements GspBjView, IAcessLinkView, RecommendAndAffairsListAdapter.RecommendAndAffairsListener {

    RecommendAndAffairsListAdapter recommendAndAffairsListAdapter;

    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_AFFAIRS = 2;

    GspBjPresenter gspBjPresenter;
    AccessLinkPresenter accessLinkPresenter;


    RecyclerView recyclerView;


    /**
     * 1：推荐
     * 2：办件
     */
    private int type = -1;


    /**
     * Page counter advanced by reenwalData; loadMore reads it without changing it.
     */
    private int page =1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_recommend_affairs;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recommend_affairs_list);
    }

    @Override
    protected void init() {

        if (getArguments() != null) {

            type = getArguments().getInt("type", TYPE_RECOMMEND);

        }

        recommendAndAffairsListAdapter = new RecommendAndAffairsListAdapter(getContext(), new SingleLayoutHelper());
        gspBjPresenter = new GspBjPresenter(this);
        accessLinkPresenter = new AccessLinkPresenter(this);

        recommendAndAffairsListAdapter.setRecommendAndAffairsListener(this);
        recyclerView.setAdapter(recommendAndAffairsListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter and layout manager are attached before this first request, so its response
        // can be shown.
        getData(1);

    }

    public void reenwalData() {

        page++;
        getData(page);

    }

    public void loadMore(){
        getData(page + 1);
    }


    public void getData(int requestPage) {

        // Only the first MyServiceNewFragment found is told to finish refreshing; the loop stops
        // there.
        List<Fragment> list = getFragmentManager().getFragments();
        for (Fragment fragment:list){
            if(fragment instanceof MyServiceNewFragment){
                ((MyServiceNewFragment) fragment).finishRefresh();
                break;
            }
        }
        // User type 10 maps to status 1 and 20 maps to status 2; any other type, or no user info,
        // sends 3.
        int userStatus = 3;
        if (MemoryData.getInstance().getUserInfo() != null) {
            if (MemoryData.getInstance().getUserInfo().getUser_Type() == 10) {
                userStatus = 1;
            } else if (MemoryData.getInstance().getUserInfo().getUser_Type() == 20) {
                userStatus = 2;
            }
        }


        GspBj00001Request gspBj00001Request = new GspBj00001Request();
        gspBj00001Request.setFunction(type + "");
        gspBj00001Request.setUserStatus(userStatus + "");
        gspBjPresenter.getRecommend(gspBj00001Request, 3);

    }


    private String accessLink;

    @Override
    public void onRecommendAndAffairsSuccess(GspBj00001Response recommendAndAffairsBean, int requestCode) {


        // A null response, a null list or an empty list all leave the current items in place.
        if (recommendAndAffairsBean == null) {
            return;
        }

        if (recommendAndAffairsBean.getDataList() == null) {
            return;
        }

        if (recommendAndAffairsBean.getDataList().size() > 0) {
            recommendAndAffairsListAdapter.flesh(recommendAndAffairsBean.getDataList());
        }
    }


    @Override
    public void onRecommendAndAffairsFailure(int requestCode, String type) {

    }


    @Override
    public void getAcessLinkSuccess(String acessLink) {

        Intent licence = new Intent(getContext(), DXBaseWebViewActivity.class);
        // `accessLink` is the prefix stored by getToken; if getToken has not run, the field is
        // still null.
        licence.putExtra("url", accessLink + acessLink);
        startActivity(licence);

    }

    @Override
    public void getToken(String accessLink) {
        this.accessLink = accessLink;
        accessLinkPresenter.getAccessLink(getContext());
    }
}
