/*
 * Displays a list of license records, each a string-keyed map, in a RecyclerView. Each row shows
 * one of four layouts, chosen by its "license_turstworthiness" value: an "A" card, a "D" card, an
 * "A-HEAD" header, or, for any other value, a D header. Card rows get subject and department text
 * plus a background looked up from a static type-code table, with a different fallback image for
 * each card kind. Tapping a card opens a web view for that license. The delete button asks for
 * confirmation, posts a JSON delete request, and then calls requestData on the hosting
 * LicensesActivity so the list is reloaded. Each holder remembers its bound position, and its
 * click and dialog handlers use it to index the shared dataList.
 */
package llbt.ccb.dxga.ccbs.mine.activity.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.utils.webview.MyWebViewActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LicensesAdapter extends  RecyclerView.Adapter<LicensesAdapter.LicensesHolder>{

    /**
     * Rows in display order. This stays null until it is given by the constructor or update, and
     * getItemCount treats null as zero rows. The adapter keeps the caller's list reference, not a
     * copy.
     */
    private List<Map<String,Object>> dataList;
    /**
     * Must be an Activity for the detail page to start with a result, and a LicensesActivity for
     * the reload after delete; otherwise the casts throw ClassCastException.
     */
    private Context context;

    public LicensesAdapter(Context context) {
        this.context = context;
    }

    public  LicensesAdapter(Context context, List<Map<String,Object>> dataList){
        this(context);
        this.dataList = dataList;
    }

    /**
     * Swaps in the new list reference and redraws every row, since no finer-grained change
     * notification is given.
     */
    public void update(List<Map<String,Object>> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LicensesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_license,parent,false);
        return new LicensesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LicensesHolder holder, int position) {
        // Saved so the holder's click and dialog callbacks can later fetch this same row's map
        // from dataList.
        holder.position = position;
        Map<String, Object> map = dataList.get(position);

        // Every branch sets all four layouts and the delete button explicitly. Holders are
        // recycled, so a branch that left one untouched would keep the visibility from the row
        // bound before.
        if("A".equals(map.get("license_turstworthiness"))){
            holder.licenseALayout.setVisibility(View.VISIBLE);
            holder.licenseDLayout.setVisibility(View.GONE);
            holder.licenseAHeadLayout.setVisibility(View.GONE);
            holder.licenseDHeadLayout.setVisibility(View.GONE);
            holder.delLicenseButton.setVisibility(View.VISIBLE);
            holder.licenseASubjectTextView.setText((String)map.get("license_subject"));
            holder.licenseADepartmentTextView.setText((String)map.get("license_department"));
            // The type code is used as the key. A missing or unknown code gives null and falls
            // back to a default image. For example, "tongyong" maps to license_tongyong, while an
            // unlisted code on an "A" row gets license_tezhongzuoye.
            Integer drawable = licenseTypeMap.get(map.get("license_type_code"));
            if (drawable!=null){
                holder.licenseALayout.setBackground( context.getResources().getDrawable(drawable));
            } else {
                holder.licenseALayout.setBackground( context.getResources().getDrawable(R.mipmap.license_tezhongzuoye));
            }
            holder.licenseALayout.setOnClickListener(holder);
        } else if("D".equals(map.get("license_turstworthiness"))){
            holder.licenseALayout.setVisibility(View.GONE);
            holder.licenseDLayout.setVisibility(View.VISIBLE);
            holder.licenseAHeadLayout.setVisibility(View.GONE);
            holder.licenseDHeadLayout.setVisibility(View.GONE);
            holder.delLicenseButton.setVisibility(View.VISIBLE);

            holder.licenseDSubjectTextView.setText((String)map.get("license_subject"));
            holder.licenseDDepartmentTextView.setText((String)map.get("license_department"));
            // Same lookup as for "A" cards, but an unknown code falls back to license_tongyong.
            Integer drawable = licenseTypeMap.get(map.get("license_type_code"));
            if (drawable!=null){
                holder.licenseDLayout.setBackground( context.getResources().getDrawable(drawable));
            } else {
                holder.licenseDLayout.setBackground( context.getResources().getDrawable(R.mipmap.license_tongyong));
            }
            holder.licenseDLayout.setOnClickListener(holder);

        } else if("A-HEAD".equals(map.get("license_turstworthiness"))){
            holder.licenseALayout.setVisibility(View.GONE);
            holder.licenseDLayout.setVisibility(View.GONE);
            holder.licenseAHeadLayout.setVisibility(View.VISIBLE);
            holder.licenseDHeadLayout.setVisibility(View.GONE);
            holder.delLicenseButton.setVisibility(View.GONE);

        } else {
            holder.licenseALayout.setVisibility(View.GONE);
            holder.licenseDLayout.setVisibility(View.GONE);
            holder.licenseAHeadLayout.setVisibility(View.GONE);
            holder.licenseDHeadLayout.setVisibility(View.VISIBLE);
            holder.delLicenseButton.setVisibility(View.GONE);

        }
        // The listener is attached on every row, but the button is only visible on "A" and "D"
        // cards, so header rows cannot trigger a delete.
        holder.delLicenseButton.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    /**
     * One object handles the card and delete clicks and also receives the dialog result, so both
     * paths read the same position field set at bind time.
     */
    class LicensesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {
        RelativeLayout licenseALayout;
        TextView licenseASubjectTextView;
        TextView licenseADepartmentTextView;

        RelativeLayout licenseDLayout;
        TextView licenseDSubjectTextView;
        TextView licenseDDepartmentTextView;

        LinearLayout licenseAHeadLayout;
        LinearLayout licenseDHeadLayout;
        Button delLicenseButton;

        /**
         * The adapter position last bound to this holder; it indexes dataList in onClick and
         * onDialogButtonClick.
         */
        int position;

        public LicensesHolder(View view) {
            super(view);

            licenseALayout = view.findViewById(R.id.license_a_layout);
            licenseASubjectTextView = view.findViewById(R.id.license_a_subject);
            licenseADepartmentTextView = view.findViewById(R.id.license_a_department);

            licenseDLayout = view.findViewById(R.id.license_d_layout);
            licenseDSubjectTextView = view.findViewById(R.id.license_d_subject);
            licenseDDepartmentTextView = view.findViewById(R.id.license_d_department);

            licenseAHeadLayout = view.findViewById(R.id.license_a_head_layout);
            licenseDHeadLayout = view.findViewById(R.id.license_d_head_layout);

            delLicenseButton = view.findViewById(R.id.del_license);
        }

        @Override
        public void onClick(View view) {
            Map<String, Object> map = dataList.get(position);

            // Both card layouts share one action. The delete button opens a confirmation, and any
            // other view id is ignored.
            switch (view.getId()) {
                case R.id.license_a_layout:
                case R.id.license_d_layout:
                    String el_no = (String) map.get("license_number");
                    String oid = (String) map.get("oid");
                    String userData = (String) ObjectSaveToSP.getObjectFromShare(context,"Login_Token","Login_Token");
                    Map<String, String> messageHeader = new HashMap<>();
                    Map<String, String> messageBody = new HashMap<>();
                    Map<String, Object> requestBodyMap = new HashMap<>();
                    Gson gson = new Gson();

                    messageHeader.put("txnIttChnlId", "C001C000000001000000000");
                    messageHeader.put("txnIttChnlCgyCode", "AC02C001");
                    messageHeader.put("tStsTraceId", "3");

                    messageBody.put("el_no",el_no);
                    messageBody.put("oid",oid);

                    // open the license detail page in the in-app web view
                    Intent intent = new Intent(context, MyWebViewActivity.class);
                    // The web page URL is the query base with the record's oid appended by string
                    // concatenation, so a missing oid yields the text "null". The license number
                    // and subject travel along as extras. The hosting Activity receives the result
                    // under request code 2.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", DataCenter.URL_LICENSE_QUERY_new + oid);
                    bundle.putString("license_number",(String)map.get("license_number"));
                    bundle.putString("license_subject",(String)map.get("license_subject"));
                    intent.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent, 2);

                    break;
                case R.id.del_license:
                    // The dialog shows the record's subject in the prompt and passes this holder
                    // as the listener, so the answer arrives in onDialogButtonClick.
                    new AlertDialogCustom(context, "删除", "确认删除【" + map.get("license_subject") + "】？", true, 1, this).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDialogButtonClick(int which, boolean confirmed) {
            // A cancelled dialog sends nothing and leaves the list unchanged.
            if (!confirmed){
                return;
            }
            // The row is re-read at the stored position when the user confirms, not when the
            // dialog opened.
            Map<String, Object> map = dataList.get(position);
            String licenseNumber = (String) map.get("license_number");
            Map<String, String> header = new HashMap<>();
            Map<String, Object> body = new HashMap<>();
            Map<String, Object> reqMap = new HashMap<>();

            Gson gson = new Gson();

            header.put("txnIttChnlId", "C001C000000001000000000");
            header.put("txnIttChnlCgyCode", "AC02C001");
            header.put("tStsTraceId", "3");

            // The body identifies the owner by the logged-in user's ID card number from
            // DataCenter. It identifies the license by its number plus the template id and version
            // taken from the row.
            body.put("possessor_code", DataCenter.getInstance().getBean().getIdcard());
            body.put("el_no", licenseNumber);
            body.put("template_id", map.get("license_template_id"));
            body.put("version", map.get("license_template_version"));

            // The request envelope puts the header under txnCommCom and the body under txnBodyCom;
            // Gson serializes it as the JSON body below.
            reqMap.put("txnCommCom", header);
            reqMap.put("txnBodyCom", body);

            // The login token stored in shared preferences is sent as the
            // C-Dynamic-Password-Foruser header.
            String userData = (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");

            RequestParams params = new RequestParams(DataCenter.URL_LICENSE_DEL);
            params.addHeader("C-Dynamic-Password-Foruser", userData);
            params.addHeader("Content_Type", "application/json");
            params.addHeader("C-App-Id", "YOUR_APP_ID");
            params.addHeader("C-Tenancy-Id", "110000000000");
            params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
            params.addHeader("Referer", "https://portal.example");
            params.setAsJsonContent(true);
            params.setBodyContent(gson.toJson(reqMap));
            // Connect timeout of 60 000 ms, one minute.
            params.setConnectTimeout(60 * 1000);

            // reload the list whether the deletion succeeded or failed
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                // The response text is not read, so any reply that reaches onSuccess triggers a
                // reload.
                @Override
                public void onSuccess(String result) {
                    ((LicensesActivity)context).requestData();
                }

                // The error is not shown to the user; the reload just re-fetches the current list.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    ((LicensesActivity)context).requestData();
                }

                // A cancelled request skips the reload, so the list keeps showing the old rows.
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {


                }
            });

        }
    }

    /**
     * Static table from license type code to card background drawable, shared by all adapters.
     * Double-brace initialization builds an anonymous HashMap subclass. Several codes share one
     * image, and codes not listed fall back per card kind in onBindViewHolder.
     */
    private static final Map<String, Integer> licenseTypeMap = new HashMap<String, Integer>() {{
        put("115300000151005147001", R.mipmap.license_tezhongguanli);// 特种管理
        put("115300000151005147002", R.mipmap.license_tezhongzuoye);// 特种作业
        put("11100000000013151X009", R.mipmap.license_lvshizhiye);// 律师职业
        put("11100000000013151X010", R.mipmap.license_lvshisuo);// 律师所
        put("11530000015100311J001", R.mipmap.license_lvshigongzuo);// 律师工作
        put("115300000151004711001", R.mipmap.license_shengyufuwu);// 生育服务
        put("115300000151004711002", R.mipmap.license_shengyufuwu);// 生育服务
        put("115300000151004711003", R.mipmap.license_shengyufuwu);// 生育服务
        put("11530000015100418X001", R.mipmap.license_yanglaobaoxian);// 养老保险
        put("11530000MB1517773L001", R.mipmap.license_yibaocanbao);// 医保参保
        put("111000000000136028001", R.mipmap.license_jiaoshizige);// 教师资格
        put("111000000000136028002", R.mipmap.license_biyezheng);// 毕业证
        put("11100000000013127D001", R.mipmap.license_shenfenzheng);// 身份证
        put("11100000000013127D004", R.mipmap.license_hukoubu);// 户口簿
        put("111000000000131433001", R.mipmap.license_jiehunzheng);// 结婚证
        put("111000000000131433002", R.mipmap.license_lihunzheng);// 离婚证
        put("11100000MB03271699001", R.mipmap.license_budongchanquan);// 不动产权
        put("111000007178369727002", R.mipmap.license_chushengzhengming);// 出生证明
        put("11100000MB0143028R001", R.mipmap.license_yingyezhizhao);// 营业执照
        put("tongyong", R.mipmap.license_tongyong);// 通用
    }};  //电子证照类型code:背景图片资源id
}
