/*
 * Serves as the login entry screen: it clears any stored user, access link and bank token, then
 * offers legal-person and personal login. Both login buttons require the agreement checkbox to be
 * ticked; if it is not, a protocol dialog appears instead, and its agree button only ticks the
 * box. Each login button and each agreement link opens DxLoginAcitivity with a "url" extra taken
 * from IConstants.BASE_URL_COM. The screen registers with EventBus in initView and unregisters in
 * onDestroy, and any String event closes it.
 */
package llbt.ccb.dxga.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.symetor.fintech.app.commons.base.widget.statusbar.StatusBarCompat;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.router_annotation.JXRouter;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.user.Activity.DxLoginAcitivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@JXRouter(path = "/APP/LoginActivity")
public class LoginActivity extends DxBaseActivity {


    private Button legal_person;
    private Button personage;
    /**
     * Both fields are copied from the incoming extras and forwarded unchanged to DxLoginAcitivity;
     * if the bundle lacks a key, getString returns null in place of the empty default.
     */
    private String flag = "";
    private String linkNmae = "";
    private TextView casual_look;
    private CheckBox cb;
    private TextView tvUserauth1;
    private TextView tvUserauth2;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        // Clearing happens first, so every visit to this screen starts logged out.
        UserInfoUtil.cleanUser();
        SharedPreferencesUtils.getInstance(this).saveAcessLink("");
        SharedPreferencesUtils.getInstance(this).saveBlankToken("");

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                flag = bundle.getString("flag");
                linkNmae = bundle.getString("linkNmae");
            }
        }
        StatusBarCompat.translucentStatusBar(this);
        legal_person = findViewById(R.id.legal_person);
        legal_person.setOnClickListener(this);


        personage = findViewById(R.id.personage);
        cb = findViewById(R.id.cb);
        tvUserauth2 = findViewById(R.id.tv_userauth2);
        tvUserauth1 = findViewById(R.id.tv_userauth1);

        personage.setOnClickListener(this);
        tvUserauth2.setOnClickListener(this);
        tvUserauth1.setOnClickListener(this);

        tvUserauth1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserauth2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        casual_look = findViewById(R.id.casual_look);

        casual_look.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        casual_look.getPaint().setAntiAlias(true);
        casual_look.setOnClickListener(this);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a modal dialog that the back key cannot dismiss, so only the agree or decline buttons
     * close it.
     */
    private void showProtocolHint() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_protocol, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // ColorDrawable(0) makes the dialog window background transparent.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tv = view.findViewById(R.id.tv);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only ticks the box; the user must tap a login button again to continue.
                cb.setChecked(true);
                alertDialog.dismiss();

            }
        });
        TextView tvNotAgree = view.findViewById(R.id.tv_not_agree);

        tvNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        SpannableString agreementAndPolicyContent = new SpannableString(getString(R.string.agreement_and_policy));

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xF3224B);

        // The two links open the user agreement (1) and the privacy policy (2).
        ClickableSpan clickableSpanAgreement = new CustomiedClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toPolicyActivity(1);
            }
        };
        ClickableSpan clickableSpanPolicy = new CustomiedClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toPolicyActivity(2);
            }
        };

        // Offsets 76–84 and 85–93 (end exclusive) must match where the two document titles sit in
        // agreement_and_policy; if that string changes, these ranges must move with it.
        agreementAndPolicyContent.setSpan(foregroundColorSpan, 76, 84, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementAndPolicyContent.setSpan(foregroundColorSpan, 85, 93, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementAndPolicyContent.setSpan(clickableSpanAgreement, 76, 84, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementAndPolicyContent.setSpan(clickableSpanPolicy, 85, 93, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(agreementAndPolicyContent);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        alertDialog.show();
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The width is set to 80% of the display width after show(); for example, a 1080-pixel
        // display gives 864.
        lp.width = (int) (d.getWidth() * 0.8);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Draws span text in #F3224B with no underline; its own onClick does nothing, so each instance
     * above overrides it.
     */
    private class CustomiedClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#F3224B"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    /**
     * 1 selects the user agreement and any other value selects the privacy policy; both open in
     * DxLoginAcitivity as a plain web page.
     */
    private void toPolicyActivity(int flag) {
        String url;
        if (flag == 1) {
            url = IConstants.BASE_URL_COM.get("USER_AGREEMENT");
        } else {
            url = IConstants.BASE_URL_COM.get("PRIVACY_AGREEMENT");
        }
        startActivity(new Intent(this, DxLoginAcitivity.class).putExtra("url", url));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Browsing without logging in closes this screen and opens MainActivity.
            case R.id.casual_look:
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.legal_person: {
                // An unticked box shows the protocol dialog and stops here, so no login page
                // opens.
                if (!cb.isChecked()) {
                    showProtocolHint();
                    return;
                }
                Bundle bundle = new Bundle();

                bundle.putString("flag", flag);
                bundle.putString("linkNmae", linkNmae);
                bundle.putString("url", IConstants.BASE_URL_COM.get("LOGIN_LEGAL_URL"));
                startActivity(DxLoginAcitivity.class, bundle);
                break;
            }
            case R.id.personage: {
                if (!cb.isChecked()) {
                    showProtocolHint();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("flag", flag);
                bundle.putString("linkNmae", linkNmae);
                bundle.putString("url", IConstants.BASE_URL_COM.get("LOGIN_PERSON_URL"));
                startActivity(DxLoginAcitivity.class, bundle);
                break;
            }
            // These opens match toPolicyActivity(1) and toPolicyActivity(2).
            case R.id.tv_userauth1: {
                String url = IConstants.BASE_URL_COM.get("USER_AGREEMENT");
                startActivity(new Intent(this, DxLoginAcitivity.class).putExtra("url", url));
                break;
            }
            case R.id.tv_userauth2: {
                String url = IConstants.BASE_URL_COM.get("PRIVACY_AGREEMENT");
                startActivity(new Intent(this, DxLoginAcitivity.class).putExtra("url", url));
                break;
            }
        }
    }

    /**
     * Runs on the main thread for any String posted to the default bus, not only "close";
     * DxLoginAcitivity posts "close" after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(String close) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
