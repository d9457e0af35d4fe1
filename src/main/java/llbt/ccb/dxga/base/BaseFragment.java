/*
 * Base fragment that inflates the layout a subclass names in inflaterRootView and binds it with
 * ButterKnife. Once the host activity is created, it calls initUI for the subclass's setup. It
 * keeps the host as a BaseActivity when it is one, and its navigation helpers send users who are
 * not logged in to LoginActivity.
 */
package llbt.ccb.dxga.base;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symetor.fintech.app.commons.ga.utils.HttpCallback;
import com.google.gson.Gson;

import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public abstract class BaseFragment extends Fragment implements HttpCallback {

    protected View rootView;
    protected Gson mGson;
    protected Context context;
    protected ViewGroup container;
    private Unbinder unBinder;
    protected SharedPreferencesUtils mSharedPf;

    /**
     * Set in onAttach only when the host is a BaseActivity and null otherwise. Every start helper
     * below uses it as the Intent's context.
     */
    private BaseActivity mActivity;

    public ViewGroup getContainer() {
        return container;
    }

    public View getActivityRootView() {
        // Returns the host's android.R.id.content view; call this only while attached, since
        // getActivity returns null when detached.
        return getActivity().findViewById(android.R.id.content);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        mGson = new Gson();
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = paramLayoutInflater.inflate(inflaterRootView(), container, false);
        unBinder = ButterKnife.bind(this, rootView);
        mSharedPf = SharedPreferencesUtils.getInstance(context);
        if (rootView != null) {
            return rootView;
        }
        return super.onCreateView(paramLayoutInflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.mActivity = (BaseActivity) getActivity();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView and the bound views are ready when initUI runs.
        initUI();
    }

    /**
     * 初始化UI
     */
    public abstract void initUI();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unBinder!=null){
            unBinder.unbind();
        }
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @LayoutRes
    public abstract int inflaterRootView();

    @Override
    public void onHttpSuccess(int code, String result) {

    }

    @Override
    public void onHttpFailure(int code, String result) {

    }

    @Override
    public void onHttpFinished(int code) {

    }



    /**
     * Checks login here, and startActivity(Class, Bundle) checks it again.
     */
    public void startActivity(Class<?> clazz) {

        if (MyApplication.isLogin) {
            startActivity(clazz,null);
        } else {
            startActivity(LoginActivity.class,null);
        }


    }

    public void startActivityForResult(Class<?> clazz,int requestCode) {
        if (MyApplication.isLogin) {
            startActivityForResult(clazz,null,requestCode);
        } else {
            startActivityForResult(LoginActivity.class,null,requestCode);
        }
    }

    /**
     * When logged in, Fragment.startActivityForResult sends the result to this fragment's
     * onActivityResult. When logged out, LoginActivity starts without requestCode, so no result
     * for that code comes back.
     */
    public  void startActivityForResult(Class<?> clazz,Bundle bundle,int requestCode) {
        if (MyApplication.isLogin) {
            Intent intent = new Intent();
            intent.setClass(getBaseActivity(), clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(LoginActivity.class,null);
        }

    }

    /**
     * When logged out, both the target and the bundle are replaced by a bare LoginActivity intent.
     * Either way, API 21 and up adds a scene transition from the host activity.
     */
    public  void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (MyApplication.isLogin) {
            intent.setClass(getBaseActivity(), clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        }else {
            intent.setClass(getBaseActivity(), LoginActivity.class);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getBaseActivity()).toBundle());
        } else {
            startActivity(intent);
        }
    }
}
