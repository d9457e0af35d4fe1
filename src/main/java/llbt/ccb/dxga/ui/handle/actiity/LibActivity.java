/*
 * Menu of library services in which each of six rows opens a fixed web page. initView finds the
 * rows and sets the activity as their click listener. onClick picks the address by view id, stores
 * it in a Bundle under "url" and starts DXBaseWebViewActivity with that bundle.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseActivity;

public class LibActivity extends DxBaseActivity implements View.OnClickListener {

    private LinearLayout lib_know, lib_check, lib_res, lib_learn, lib_child, lib_voice, lib_pub, lib_papar, lib_magazine;

    @Override
    protected int getLayout() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initView() {
        setTitle("北京市大兴图书馆");
        lib_know = findViewById(R.id.lib_know);
        lib_check = findViewById(R.id.lib_check);
        lib_res = findViewById(R.id.lib_res);
        lib_learn = findViewById(R.id.lib_learn);
        lib_child = findViewById(R.id.lib_child);
        lib_voice = findViewById(R.id.lib_voice);
        // Only these six rows get the listener, so onClick only ever sees their ids.
        lib_know.setOnClickListener(this);
        lib_check.setOnClickListener(this);
        lib_res.setOnClickListener(this);
        lib_learn.setOnClickListener(this);
        lib_child.setOnClickListener(this);
        lib_voice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Each case only fills the bundle; the web view is opened once, after the switch.
        switch (v.getId()) {
            case R.id.lib_know:
                bundle.putString("url", "http://mp.weixin.qq.com/s?__biz=MzA5NDcyMTEyOA==&mid=200365723&idx=1&sn=5d9e2a101477c82e1a3072deabf91455#rd");
                break;
            case R.id.lib_check:
                bundle.putString("url", "http://agentdockingopac.featurelib.libsou.com/showhome/search/showSearch?schoolId=1775");
                break;
            case R.id.lib_res:
                bundle.putString("url", "http://m.5read.com/1775");
                break;
            case R.id.lib_learn:
                bundle.putString("url", "http://www.kefuju.cn/app/index.php?i=5&c=entry&t=804&do=home%2Fhome&m=wf_site");
                break;
            case R.id.lib_child:
                bundle.putString("url", "http://shaoerhuiben.chaoxing.com/mobile?siteId=59");
                break;
            case R.id.lib_voice:
                bundle.putString("url", "https://voicewk.bookan.com.cn/28687/index");
                break;
        }
        // Uses the base class's startActivity(Class, Bundle) helper, so the web activity receives
        // "url" as an extra.
        startActivity(DXBaseWebViewActivity.class, bundle);
    }
}
