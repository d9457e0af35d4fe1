/*
 * Lets the user change the nickname: a non-empty, legal entry is sent as a "nickname" binding
 * through the edit-user presenter. On success the new name is posted as a String on EventBus,
 * where the profile screen's String subscriber shows it. The screen then closes.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.textview.DisableCopyAndPasteEditText;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.EditUserInfoPresenter;
import llbt.ccb.dxga.bean.http.request.Uc10101RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IEditUserinfoView;
import llbt.ccb.dxga.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class UserNickNameActivity extends DxBaseActivity implements View.OnClickListener, IEditUserinfoView {
    private DisableCopyAndPasteEditText user_nick_name;
    private Button submit;
    private EditUserInfoPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_nick_name;
    }

    @Override
    protected void initView() {
        presenter = new EditUserInfoPresenter(this);

        setTitle(getString(R.string.personal_name));
        user_nick_name =findViewById(R.id.user_nick_name);
        submit =findViewById(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // An empty field gets its own toast, and the legality check runs only on non-empty
                // text.
                if (user_nick_name.getText().toString().isEmpty()) {
                    ToastUtils.show(this, "昵称不能为空", Toast.LENGTH_SHORT);
                } else {
                    if (checkInput()) {
                        modifier();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Utils.isLegalNickName decides. The dialog text states the rule to the user.
     */
    private boolean checkInput() {
        String etNickName = user_nick_name.getText().toString();
        if (!Utils.isLegalNickName(etNickName)) {
            Utils.getInstance().showDialog(this, "昵称不合法,仅支持中文、数字、大小写字母(4-20字符)");
            return false;
        }
        return true;
    }

    public void modifier() {
        Uc10101RequestBean requestBean = new Uc10101RequestBean();
        requestBean.setBindingType("nickname");
        // The value is read from the field at send time; success reads the field again to post it.
        requestBean.setBindingVal(user_nick_name.getText().toString());
        presenter.editeName(requestBean);
    }

    @Override
    public void success() {
        // finish sets no result here, so the caller receives RESULT_CANCELED and gets the name
        // through this post, not through its request-code 4 handler.
        EventBus.getDefault().post(user_nick_name.getText().toString());
        ToastUtils.show(this, "修改成功", Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void fail() {

    }
}
