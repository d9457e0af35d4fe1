/*
 * Library screen with six tiles, each of which opens a fixed web page in HomeWebviewActivity. The
 * page opens only after the user confirms a prompt asking them to switch to the external network.
 * The activity itself is the single click listener for all six tiles and picks the url from the
 * clicked view's id inside the confirmation callback.
 */
package llbt.ccb.dxga.ccbs.apply.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.widget.ChangeNetUtils;

/**
 * 图书馆
 */
public class LibActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lib);
        // The six tiles are still looked up by findViewById below, so their fields do not depend
        // on this bind.
        ButterKnife.bind(this);
        setTitle("北京市大兴图书馆");

        lib_know = (LinearLayout) findViewById(R.id.lib_know);
        lib_check = (LinearLayout) findViewById(R.id.lib_check);
        lib_res = (LinearLayout) findViewById(R.id.lib_res);
        lib_learn = (LinearLayout) findViewById(R.id.lib_learn);
        lib_child = (LinearLayout) findViewById(R.id.lib_child);
        lib_voice = (LinearLayout) findViewById(R.id.lib_voice);

        // Only these six ids get this listener, so the switch in onClick always sets a url.
        lib_know.setOnClickListener(this);
        lib_check.setOnClickListener(this);
        lib_res.setOnClickListener(this);
        lib_learn.setOnClickListener(this);
        lib_child.setOnClickListener(this);
        lib_voice.setOnClickListener(this);
    }


    /**
     * Assigned in onCreate and used only to attach the shared click listener.
     */
    private LinearLayout lib_know;
    private LinearLayout lib_check;
    private LinearLayout lib_res;
    private LinearLayout lib_learn;
    private LinearLayout lib_child;
    private LinearLayout lib_voice;


    @Override
    public void onClick(final View v) {


        // v is final so the confirmation callback can read its id after the user confirms.
        ChangeNetUtils.getInstance().create(this, "请切换到外网", new ChangeNetUtils.AlertBack() {
            @Override
            public void onSure() {
                // The bundle is built only on confirmation; if the prompt is dismissed, nothing
                // starts.
                Bundle bundle = new Bundle();
                switch (v.getId()) {

                    case R.id.lib_know://读书知识
                        bundle.putString("url", "http://mp.weixin.qq.com/s?__biz=MzA5NDcyMTEyOA==&mid=200365723&idx=1&sn=5d9e2a101477c82e1a3072deabf91455#rd");
                        break;
                    case R.id.lib_check://书目检索
                        bundle.putString("url", "http://agentdockingopac.featurelib.libsou.com/showhome/search/showSearch?schoolId=1775");
                        break;
                    case R.id.lib_res://资源推荐
                        bundle.putString("url", "http://m.5read.com/1775");
                        break;
                    case R.id.lib_learn://学习指导
                        bundle.putString("url", "http://www.kefuju.cn/app/index.php?i=5&c=entry&t=804&do=home%2Fhome&m=wf_site");
                        break;
                    case R.id.lib_child://少儿绘本
                        bundle.putString("url", "http://shaoerhuiben.chaoxing.com/mobile?siteId=59");
                        break;
                    case R.id.lib_voice://语音图书
                        bundle.putString("url", "https://voicewk.bookan.com.cn/28687/index");
                        break;
                }
                // BaseActivity's startActivity overload passes the bundle to HomeWebviewActivity,
                // which reads the page address from the "url" key.
                startActivity(HomeWebviewActivity.class, bundle);
            }
        });

    }
}
