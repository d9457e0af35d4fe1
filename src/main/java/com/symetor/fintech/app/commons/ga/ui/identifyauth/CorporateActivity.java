/*
 * Collects a legal entity's details and runs a multi-step verification. The details are the
 * representative's name and ID, the organisation name and registration code, and the entity type,
 * ID type and sex. The "type" intent extra chooses the path. For "province" the form goes out in
 * one request. For "laywer" one request is sent, and its success starts face verification. Any
 * other type requests camera and storage permissions, runs a company check (skipped for one
 * tenancy id) and then face verification. Face verification shows a consent dialog, requests
 * permissions again, runs liveness detection and confirms the result with a server query; only
 * then does sendAuthInfo send the final request. The inputs captured in onClick and the model
 * stored after liveness detection are fields that later asynchronous callbacks read, so onClick
 * must run before any of them.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopTools;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthListener;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthManage;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspMng90051RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc20004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70011RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsFaceVerificationResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx01113ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthLaywerPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthNationalityCompanyPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.CompanyUpdateAuthenPreSenter;
import com.symetor.fintech.app.commons.ga.http.presenter.IssueTypeListPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthLaywer;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthNationalityCompany;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ICompanyUpdateAuthenView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IFaceVerificationView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IIssueTypeListView;
import com.symetor.fintech.app.commons.ga.ui.GABaseActivity;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.utils.AuthUtils;
import com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle.DataPickerDialog;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 工商信息认证页面
 */
public class CorporateActivity extends GABaseActivity implements ICompanyUpdateAuthenView,
    IAuthNationalityCompany,
    IAuthLaywer,
    IIssueTypeListView,
    IFaceVerificationView,
    IAppsConvoyFaceVerifyQueryView {

  private CommonToolBar titleBar;
  private RelativeLayout ts_rl;
  private TextView question_prompt_tv, tv_sex;
  private EditText ed_corporate_name;   // 法人代表人
  private EditText ed_corporate_id;     // 证件号
  private EditText ed_corporate_corporation_name;   // 企业名称
  private EditText ed_corporate_business_num;       // 统一社会信用代码
  private Button btn_corporate_authen;

  /**
   * Filled from the inputs when the confirm button is tapped. The ID and code are upper-cased.
   * Every later callback in the flow reads these fields instead of the views.
   */
  String corporate_name,corporate_corporation_name,corporate_business_num,corporate_id;

  /**
   * typeCode is set only by the entity-type picker, typePersonCode by the ID-type picker and
   * checkedsex by the sex picker. Each stays null until the user picks a value.
   */
  private String typeCode,typePersonCode,type,tv_sex_str,checkedsex;

  /**
   * types and typesCodes are parallel lists: the picker position indexes typesCodes. For
   * "province", position 1 ("个体工商户") gives "C04".
   */
  private List<String> types = new ArrayList();
  private List<String> sexs = new ArrayList();
  private List<String> sexcode = new ArrayList();
  private List<String> typesCodes = new ArrayList();
  /**
   * Holds the ID-type names from the server response, in response order, so a picker position also
   * indexes the response's own list.
   */
  private List<String> typeDocList = new ArrayList<>();

  private TextView txt_corporate_type,txt_corporate_type_person,txt_corporate_type_person_title;
  private RelativeLayout ll_corporate_type,rl_sex,ll_corporate_type_person;
  private View line_type,line_type_person;
  private DataPickerDialog typesDialog,typePersonsDialog,sexDialog;

  private CompanyUpdateAuthenPreSenter companyUpdateAuthenPreSenter;
  private AuthNationalityCompanyPresenter authNationalityCompanyPresenter;
  private AuthLaywerPresenter authLaywerPresenter;
  /**
   * Set when liveness detection succeeds. The two verification callbacks compare the server's
   * reply against it.
   */
  private SignContractSJPX03Model signContractSJPX03Model1;

  @Override
  protected int getLayout() {
    return R.layout.activity_corporate;
  }

  @Override
  protected void initVariables() {
    // The "type" extra chooses the labels, the picker options and the submission branch in
    // onClick.
    Bundle bundle = getIntent().getExtras();
    type = bundle.getString("type");

    companyUpdateAuthenPreSenter = new CompanyUpdateAuthenPreSenter(this);
    authNationalityCompanyPresenter = new AuthNationalityCompanyPresenter(this);
    authLaywerPresenter = new AuthLaywerPresenter(this);
    IssueTypeListPresenter presenter = new IssueTypeListPresenter(this);
    // The reply arrives in onGetServiceTypeListHttpSuccess, which builds the ID-type picker. Until
    // then typePersonsDialog is null and a tap on its row does nothing.
    presenter.getServiceTypeList("CERT_TYPE");
  }

  @Override
  protected void initView() {

    titleBar = (CommonToolBar) findViewById(R.id.corp_title);
    ts_rl = (RelativeLayout) findViewById(R.id.ts_rl);
    question_prompt_tv = (TextView) findViewById(R.id.question_prompt_tv);
    ed_corporate_name = findViewById(R.id.et_corp_represent_name);
    ed_corporate_id = findViewById(R.id.et_corp_identify);
    ed_corporate_corporation_name = findViewById(R.id.et_corp_name);  // 企业名称
    ed_corporate_business_num = findViewById(R.id.et_corp_code);   // 统一社会信用代码
    btn_corporate_authen = findViewById(R.id.btn_confirm);

    txt_corporate_type = findViewById(R.id.tv_corp_type);
    rl_sex = findViewById(R.id.rl_sex);
    tv_sex = findViewById(R.id.tv_sex);
    txt_corporate_type_person = findViewById(R.id.tv_corp_identify_type);
    ll_corporate_type = findViewById(R.id.rl_corp_type);
    ll_corporate_type_person = findViewById(R.id.rl_corp_identify_type);
    txt_corporate_type_person_title = findViewById(R.id.txt_artificial_company_person_type_title);

    // All four rows report to this activity's onClick, which tells them apart by view id.
    ll_corporate_type_person.setOnClickListener(this);
    rl_sex.setOnClickListener(this);
    ll_corporate_type.setOnClickListener(this);
    btn_corporate_authen.setOnClickListener(this);

    // The lawyer form hides both type rows, so onClick skips their checks and typeCode and
    // typePersonCode are never set on this path.
    if ("laywer".equals(type)) {
      ed_corporate_name.setHint("律所负责人姓名");
      ed_corporate_id.setHint("律所负责人身份证号");
      ed_corporate_corporation_name.setHint("律所名称");
      ed_corporate_business_num.setHint("统一社会信用代码");
      ll_corporate_type.setVisibility(View.GONE);
      ll_corporate_type_person.setVisibility(View.GONE);
      titleBar.setTitleText("律师信息认证");
    } else if ("country".equals(type)) {
      titleBar.setTitleText("工商信息认证");
      types.add("企业法人");
      typesCodes.add("C01");
      types.add("社团法人");
      typesCodes.add("C02");
      types.add("机关事业单位法人");
      typesCodes.add("C03");
      types.add("个体工商户");
      typesCodes.add("C04");
      types.add("其他法人");
      typesCodes.add("C09");
      btn_corporate_authen.setText("下一步");
    } else if ("province".equals(type)) {
      titleBar.setTitleText("工商信息认证");
      types.add("企业法人");
      typesCodes.add("C01");
      types.add("个体工商户");
      typesCodes.add("C04");
      btn_corporate_authen.setText("认证");
    }

    // Built after the lists are filled for the current type. For "laywer" the lists stay empty,
    // but the row is hidden anyway.
    typesDialog = new DataPickerDialog.Builder(this)
        .setData(types)
        .setSelection(1)
        .setTitle("取消")
        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
          @Override
          public void onDataSelected(String itemValue, int position) {
            txt_corporate_type.setText(itemValue);
            // Maps the picked position to its code through the parallel list, then shows the
            // explanation panel, whose text the switch below sets.
            typeCode = typesCodes.get(position);
            ts_rl.setVisibility(View.VISIBLE);
            // Each code rewrites the field hints, the ID-type title and the explanation. C04 and
            // C09 label the person as operator instead of legal representative.
            switch (typeCode) {
              case "C01":
                txt_corporate_type_person_title.setText("法人代表人证件类型");
                ed_corporate_name.setHint("法人代表人姓名");
                ed_corporate_id.setHint("法人代表人证件号码");
                ed_corporate_corporation_name.setHint("企业名称");
                ed_corporate_business_num.setHint("统一社会信用代码");
                question_prompt_tv.setText("企业法人：取得法人资格的企业经济组织，如国有企业、集体企业、私企、外企等。");
                break;
              case "C02":
                txt_corporate_type_person_title.setText("法人代表人证件类型");
                ed_corporate_name.setHint("法人代表人姓名");
                ed_corporate_id.setHint("法人代表人证件号码");
                ed_corporate_corporation_name.setHint("企业名称");
                ed_corporate_business_num.setHint("社会组织法人登记证编号");
                question_prompt_tv.setText("社团组织：营利和非营利的社会团体。如合作社、公司等、政治、宗教、科技、文化、艺术、慈善事业等社会群众团体。");
                break;
              case "C03":
                txt_corporate_type_person_title.setText("法人代表人证件类型");
                ed_corporate_name.setHint("法人代表人姓名");
                ed_corporate_id.setHint("法人代表人证件号码");
                ed_corporate_corporation_name.setHint("企业名称");
                ed_corporate_business_num.setHint("机关事业单位法人证编号");
                question_prompt_tv.setText("机关事业单位：具有法人资格的国家机关社团组织、被赋予民事主体资格的从事公益事业的社会组织、如各级政府机关、人民法院等。");
                break;
              case "C04":
                ed_corporate_name.setHint("经营者姓名");
                ed_corporate_id.setHint("经营者证件号码");
                ed_corporate_corporation_name.setHint("企业名称");
                ed_corporate_business_num.setHint("社会组织法人登记证编号");
                txt_corporate_type_person_title.setText("经营者证件类型");
                question_prompt_tv.setText("个体工商户：有经营能力并依照《个体工商户条例》的规定经工商行政管理部门登记，从事工商业经营的公民。");
                break;
              case "C09":
                ed_corporate_name.setHint("经营者姓名");
                ed_corporate_id.setHint("经营者证件号码");
                ed_corporate_corporation_name.setHint("企业名称");
                ed_corporate_business_num.setHint("其他法人或其他组织有效证件号码");
                txt_corporate_type_person_title.setText("经营者证件类型");
                question_prompt_tv.setText("其他法人：如村民委员会和居民委员会、基金会、民办非企业单位。");
                break;
              default:
                break;
            }
          }
          @Override
          public void onCancel() {

          }
        }).create();


    /* 性别 */
    sexs.add("男");
    sexs.add("女");
    // Parallel to sexs, so 男 maps to "0" and 女 to "1". These are the same values sendAuthInfo
    // derives from an ID number.
    sexcode.add("0");
    sexcode.add("1");
    sexDialog = new DataPickerDialog.Builder(this)
          .setData(sexs)
          .setSelection(0)
          .setTitle("取消")
          .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String itemValue,
                int position) {
              tv_sex.setText(itemValue);
              // Read only by sendAuthInfo, and only when the ID type is not "111".
              checkedsex = sexcode.get(position);
            }

            @Override
            public void onCancel() {

            }
          }).create();
  }

  @Override
  public void onGetServiceTypeListHttpSuccess(
      GspFsx01113ResponseBean bean) {
    initVerifyTypeDialog(bean);
  }

  private void initVerifyTypeDialog(GspFsx01113ResponseBean bean) {
    // A null or empty response leaves the list empty, but the picker is still built, so the row
    // opens an empty picker.
    if (bean != null && bean.getSelectVenue() != null && bean.getSelectVenue().size() > 0) {
      for (int i = 0; i < bean.getSelectVenue().size(); i++) {
        typeDocList.add(bean.getSelectVenue().get(i).getName());
      }
    }
    typePersonsDialog = new DataPickerDialog.Builder(this)
        .setData(typeDocList)
        .setSelection(typeDocList.size() > 1 ? 1 : 0)
        .setTitle("取消")
        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
          @Override
          public void onDataSelected(String itemValue, int position) {
            txt_corporate_type_person.setText(itemValue);
            // Reads the code from the captured response by position. This matches because
            // typeDocList was filled from that list in the same order.
            typePersonCode = bean.getSelectVenue().get(position).getValue();
          }
          @Override
          public void onCancel() {
          }
        }).create();
  }
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_confirm) {
        // Stored in fields because the permission, company-check and face callbacks read them
        // after this method returns.
        corporate_name = ed_corporate_name.getText().toString();
        corporate_id = ed_corporate_id.getText().toString().toUpperCase();
        corporate_corporation_name = ed_corporate_corporation_name.getText().toString();       // 企业名称
        tv_sex_str = tv_sex.getText().toString();
        corporate_business_num = ed_corporate_business_num.getText().toString().toUpperCase();    // 统一社会信用代码

        // Hidden rows are skipped, so the lawyer form is checked only on the text fields and the
        // sex row.
        if (View.GONE!=ll_corporate_type.getVisibility()) {
          if(StringUtil.isEmpty(txt_corporate_type.getText().toString(),true)) {
            ToastUtils.show(this, "请输入完整信息", Toast.LENGTH_LONG);
            return;
          }
        }
        if (View.GONE!=ll_corporate_type_person.getVisibility()) {
          if (StringUtil.isEmpty(txt_corporate_type_person.getText().toString(),true)) {
            ToastUtils.show(this, "请输入完整信息", Toast.LENGTH_LONG);
            return;
          }
        }

        // The sex text is required on every path, including province and lawyer.
        if (StringUtil.isEmpty(corporate_corporation_name,true)||StringUtil.isEmpty(corporate_name,true)||
                StringUtil.isEmpty(corporate_business_num,true)||StringUtil.isEmpty(tv_sex_str,true)||
                StringUtil.isEmpty(corporate_id,true)) {
          ToastUtils.show(this, "请输入完整信息", Toast.LENGTH_LONG);
          return;
        }
        // Sends one request built from the form and both picked codes. Its success only shows a
        // toast.
        if("province".equals(type)){
          GspUc70011RequestBean gspUc70011RequestBean = new GspUc70011RequestBean("00","08",
              corporate_name,
              typePersonCode,
              corporate_id,
              corporate_corporation_name,
              corporate_business_num,
              typeCode);

          authNationalityCompanyPresenter.authNationalityCompany(gspUc70011RequestBean);
          return;
        }

        // Success arrives in onAuthLaywerSuccess, which continues with face verification.
        if("laywer".equals(type)){
          sendLaywerInfo();
          return;
        }

        // Request code 1 sends the granted result to authorizationSuccessful case 1, the company
        // check.
        accessPermissions("", 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    } else if (id == R.id.rl_corp_type) {
        typesDialog.show();
    } else if (id == R.id.rl_corp_identify_type) {
          if(null != typePersonsDialog){
            typePersonsDialog.show();
          }
    } else if (id == R.id.rl_sex) {
        if (null != sexDialog){
          sexDialog.show();
        }
    }
  }

  private void sendLaywerInfo() {
    // The argument order differs from the province request: organisation name and code come first,
    // then ID and name.
    GspMng90051RequestBean requestBean = new GspMng90051RequestBean(corporate_corporation_name,corporate_business_num,corporate_id,corporate_name,"1","1");
    authLaywerPresenter.authLaywer(requestBean);
  }

  private void authenByFace(){
    // Only ok() continues the flow. on() is empty, so leaving the dialog that way ends
    // verification.
    FacePopTools.getInstance().switchingDialog(this, "生物鉴别信息采集权限申请", "目的：为保障使用者个人信息安全，需要进行本人生物身份信息核实。方式：调用移动端相机功能，获取使用者面部生物信息。范围：该面部生物信息仅限于当前app必须业务中使用，涉及业务包括刷脸登录，刷脸修改密码，网证申领下载，电子社保卡申领下载以及必须本人办理的事项业务。", new FacePopTools.OnListener() {
      @Override
      public void ok() {
        // When the stored "isChecked" flag is true, "isProtocol" is saved as "yes"; otherwise
        // nothing is stored.
        boolean isChecked = (boolean)FacePopPreferencesUtils.getParam(CorporateActivity.this,"isChecked",false);
        if(isChecked){
          FacePopPreferencesUtils.setParam(CorporateActivity.this,"isProtocol","yes");
        }
        // Request code 2 sends the granted result to authorizationSuccessful case 2, liveness
        // detection.
        accessPermissions("", 2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
      }

      @Override
      public void on() {
      }
    } );
  }

  /*
   * 提交企业认证信息
   * */
  private void sendAuthInfo(String idcard, String realname,String nation,
      String start, String end,
      String corpName,String creditCode) {
    // Both callers pass empty nation, start and end, so the nation field is sent as "族" alone and
    // both dates are empty.
    GspUc20004RequestBean requestBean = new GspUc20004RequestBean(
       "01",
        realname,
        nation + "族",
        typePersonCode,         // 证件类型
        idcard,     //证件号
        start,      //有效期起始日期
        end,    //有效期结束日期
        corpName,   //企业名称
        creditCode, //社会信用代码
            typeCode);    //类型
    // For type "111" the sex comes from the character at index 16. The chars '0' to '9' are codes
    // 48 to 57, so their parity matches the digit: '3' (51) is odd and gives "0", '4' (52) gives
    // "1". The ID must have at least 17 characters, or charAt throws
    // StringIndexOutOfBoundsException.
    if ("111".equals(typePersonCode)) {
      // 身份证第17位奇偶决定性别
      char gender = idcard.charAt(16);
      if (gender % 2 == 0) {
        requestBean.setSex("1");
      } else {
        requestBean.setSex("0");
      }
    } else {
      requestBean.setSex(checkedsex);
    }
    // The result comes back through onCompanyUpdateAuthenSuccess or onCompanyUpdateAuthenFailure.
    companyUpdateAuthenPreSenter.updateAuthen(requestBean);
  }

  @Override
  protected void authorizationSuccessful(int requestCode) {
    // The superclass runs first, then the request code picks the next step.
    super.authorizationSuccessful(requestCode);
    switch (requestCode) {
      case 1:
        // The null checks keep a missing MemoryData or tenancy id on the company-check branch.
        // Only an exact match on this id goes straight to face verification.
        if (MemoryData.getInstance() != null && MemoryData.getInstance().getTenancyId() != null && "410500000000".equals(MemoryData.getInstance().getTenancyId())) {
          authenByFace();
        } else {
          // Uses the fields captured in onClick. A failure shows a toast and ends the flow.
          CloudAuthManage.instance().startCompanyVerify(this, corporate_name, corporate_id, corporate_corporation_name,
              corporate_business_num,
              new CloudAuthListener() {
                @Override
                public void authSuccess() {
                  authenByFace();
                }

                @Override
                public void authFail(String message) {
                  showToast("法人认证失败");
                }
              });
        }
        break;
      case 2:
        // Read before the asynchronous call. This assumes MemoryData holds user info.
        String mobile = MemoryData.getInstance().getUserInfo().getPhone();
        // The callback gives a success flag and a random value. setParamsV2 receives that value
        // with the representative's name, ID and phone.
        new AuthUtils().getFaceRandomCode((flag, random) ->{
            if (flag){
                FaceAuthManage.instance().setParamsV2(random, corporate_name, corporate_id, mobile);
                FaceAuthManage.instance().startDetect(this, Liveness.LIVENESS_NORMAL, true, 3, new FaceResultListener() {
                    @Override
                    public void onSuccess(String code, String message) {
                        // Saved in a field because appsConvoyFaceVerifyQueryHttpSuccess later
                        // checks the server reply against this model's auth fields and card
                        // number.
                        signContractSJPX03Model1 = AuthUtils.getSignContractSJPX03Model(corporate_id,corporate_name,message);
                        AppsConvoyFaceVerifyQueryPresenter appsConvoyFaceVerifyQueryPresenter = new AppsConvoyFaceVerifyQueryPresenter(CorporateActivity.this);
                        appsConvoyFaceVerifyQueryPresenter.validation(
                                new AppsConvoyFaceVerifyQueryRequest(
                                        signContractSJPX03Model1.getComm_Auth_Fields(),
                                        signContractSJPX03Model1.SYS_EVT_TRACE_ID,
                                        signContractSJPX03Model1.getCrdt_No(),
                                        signContractSJPX03Model1.getCst_Nm()
                                )
                        );
                    }

                    @Override
                    public boolean onFail(String code, String message) {
                        // The toast is posted through runOnUiThread so it shows on the main thread
                        // whatever thread runs this callback.
                        runOnUiThread(() -> showToast("人脸认证失败"));
                        return false;
                    }
                });

            }else {
                // A failed random-code request ends the flow the same way a failed detection does.
                runOnUiThread(() -> showToast("人脸认证失败"));
            }
        });
        break;

      default:
        break;
    }
  }

  @Override
  public void onAuthNationalityCompanySuccess() {
    // The province path ends here. Unlike the final submission, it does not update user info or
    // close the screen.
    showToast("认证成功");
  }

  @Override
  public void onAuthLaywerSuccess() {
    // The lawyer path now goes through the same consent and face steps as the country path.
    authenByFace();
  }

  @Override
  public void onFaceVerificationSuccess(int flag, AppsFaceVerificationResponseBean appsFaceVerificationResponseBean) {
    // Only flag 1 is handled; replies with any other flag are ignored.
    if(1 == flag ){
      // Passes only if the code is "0", the auth fields match and the card number matches the
      // stored model. This reads signContractSJPX03Model1, so liveness success must have set it.
      if (appsFaceVerificationResponseBean != null && !TextUtils.isEmpty(appsFaceVerificationResponseBean.getCode()) && appsFaceVerificationResponseBean.getCode().equals("0")
              && signContractSJPX03Model1.getComm_Auth_Fields().equals(appsFaceVerificationResponseBean.getComm_Auth_Fields())
              && signContractSJPX03Model1.getCrdt_No().equals(appsFaceVerificationResponseBean.getCard_no())){
        // The empty strings become the nation and the validity dates in the final request.
        sendAuthInfo(corporate_id,corporate_name,"","","",corporate_corporation_name,corporate_business_num);
      }else {
        showToast("人脸认证失败");
      }
    }
  }

  @Override
  public void onFaceVerificationFail(int flag) {
      if(1 == flag ){
        showToast("人脸认证失败");
      }
  }

  @Override
  public void onCompanyUpdateAuthenSuccess(int requestCode,Object obj) {
    // Posts "已认证" on EventBus, copies the submitted values into the in-memory user info at level
    // "RC03", and closes the screen.
    showToast("您好，实名认证已经完成");
    EventBus.getDefault().post(new AuthenBean("已认证"));
    UserInfoResponseBean userInfoResponseBean = MemoryData.getInstance().getUserInfo();
    userInfoResponseBean.setUserName(corporate_name);
    userInfoResponseBean.setCertNo(corporate_id);
    userInfoResponseBean.setUserRealLvl("RC03");
    userInfoResponseBean.setCorpName(corporate_corporation_name);
    userInfoResponseBean.setLegalCertno(corporate_business_num);
    MemoryData.getInstance().setUserInfo(userInfoResponseBean);
    finish();
  }

  @Override
  public void onCompanyUpdateAuthenFailure(int requestCode,String failureReason) {
    // Shows the server's reason, or a default message when it is empty.
    showToast(StringUtil.isEmpty(failureReason,true)?"法人认证失败":failureReason);

  }

  @Override
  public void onCompanyCancleAuthenSuccess(int requestCode,Object obj) {
    // Posts "未认证" on EventBus and sets the in-memory user level back to "RC02" before closing.
    showToast("您好，实名认证已经取消");
    EventBus.getDefault().post(new AuthenBean("未认证"));
    UserInfoResponseBean userInfoResponseBean = MemoryData.getInstance().getUserInfo();
    userInfoResponseBean.setUserRealLvl("RC02");
    MemoryData.getInstance().setUserInfo(userInfoResponseBean);
    finish();
  }

  @Override
  public void onCompanyCancleAuthenFailure(int requestCode,String failureReason) {
    showToast(StringUtil.isEmpty(failureReason,true)?"取消实名认证失败":failureReason);
  }

  @Override
  public void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse appsConvoyFaceVerifyQueryResponse) {
    // The same three-part check as onFaceVerificationSuccess, except the stored auth fields are
    // compared with the reply's uuid and the card number with getCardNo.
    if (appsConvoyFaceVerifyQueryResponse != null && !TextUtils.isEmpty(appsConvoyFaceVerifyQueryResponse.getCode()) && appsConvoyFaceVerifyQueryResponse.getCode().equals("0")
            && signContractSJPX03Model1.getComm_Auth_Fields().equals(appsConvoyFaceVerifyQueryResponse.getUuid())
            && signContractSJPX03Model1.getCrdt_No().equals(appsConvoyFaceVerifyQueryResponse.getCardNo())){
      sendAuthInfo(corporate_id,corporate_name,"","","",corporate_corporation_name,corporate_business_num);
    }else {
      showToast("人脸认证失败");
    }
  }

  @Override
  public void appsConvoyFaceVerifyQueryHttpFailure() {
    // A failed query shows the same message as a failed detection, and the flow stops.
    showToast("人脸认证失败");
  }
}
