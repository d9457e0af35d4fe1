/*
 * Sends items of type "chat" to native screens instead of web pages. The target screen is picked
 * by matter ID in a fixed switch. Each case builds a plain Intent with no extras and starts it
 * from the given activity. Matter IDs with no matching case are silently ignored.
 */
package llbt.ccb.dxga.widget.presenter;

import android.content.Intent;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.ui.mine.IntegrationActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MySystemMessageListActivity;
import com.symetor.fintech.app.commons.ga.ui.utils.service.LoadServicePresenter;

import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ui.mine.activity.PersonalSettingActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;

public class LoadChatAppPresenter extends LoadServicePresenter {
    public LoadChatAppPresenter() {
    }

    @Override
    public boolean isFit(ServiceInfoResponseBean param) {
        // The literal-first comparison makes a null type return false.
        return "chat".equals(param.getType());
    }

    @Override
    public void handle(ServiceInfoResponseBean param, BaseActivity activity) {
        // A switch on a String throws NullPointerException when the matter ID is null. An
        // unmatched ID falls out of the switch without starting anything.
        switch (param.getMatter_id()) {
            case "02-fw-ggtsg":
                Intent intent1 = new Intent(activity, LibActivity.class);
                activity.startActivity(intent1);
                break;
            case "02-wd-xxxt":
                Intent intent_sysmsg = new Intent(activity, MySystemMessageListActivity.class);
                activity.startActivity(intent_sysmsg);
                break;
            case "02-wd-xxtz":
                Intent intent_msg = new Intent(activity, MyMessageNotiActivity.class);
                activity.startActivity(intent_msg);
                break;
            case "02-fw-ggjysp":
                Intent intent2 = new Intent(activity, VitalizeLearningActivity.class);
                activity.startActivity(intent2);
                break;


            // Matter ID for self-service renaming, which opens the personal settings screen.
            case "02-wd-szyhm"://自助改名
                Intent intent_name = new Intent(activity, PersonalSettingActivity.class);
                activity.startActivity(intent_name);
                break;
            // These three IDs fall through to the same case, so each of them opens the settings
            // screen.
            case "02-wd-sztc":
            case "02-wd-szzx":
            case "02-wd-grzx": //设置
                Intent intent_set = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent_set);
                break;
            // Matter ID for the points ledger, which opens IntegrationActivity.
            case "02-wd-jfls": //积分流水
                Intent intent5 = new Intent(activity, IntegrationActivity.class);
                activity.startActivity(intent5);
                break;
        }

    }
}
