/*
 * Backs the contact list. update() posts the member id to the contact-list endpoint, getData
 * copies each returned JSON object into a string map in dataList, and notifyDataSetChanged redraws
 * the rows. Each row's holder keeps its bound position and uses it to find the row's map when
 * tapped, then opens the detail screen, the editor or a delete confirmation. A confirmed delete
 * posts the contact's personal_id and then calls update() again, so the list is reloaded from the
 * server instead of being changed locally. The context must be the hosting activity, because it is
 * cast to Activity and BaseActivity.
 */
package llbt.ccb.dxga.ccbs.mine.activity.contact;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder> {
    /**
     * Created on demand by getDataList; every row map holds the string keys copied in getData.
     */
    private List<Map<String, Object>> dataList;
    private Context context;

    /**
     * Use this instead of the field so callers never see null before the first response; an empty
     * list gives zero rows.
     */
    public List<Map<String, Object>> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The loading dialog is shown before the request and dismissed in both callbacks. The list is
     * replaced only on success, so a failed request keeps the previous rows.
     */
    public void update() {
        Map<String, String> txnCommCom = new HashMap<>();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        Map<String, String> txnBodyCom = new HashMap<>();
        txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        params.put("txnCommCom", txnCommCom);
        params.put("txnBodyCom", txnBodyCom);

        LogUtils.d("ADDR", "请求体：【" + gson.toJson(params) + "】");

        String token = (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
        LoadingDialog.getInstance().showLoadingDialog(context);
        XHttpMangerUtil.sendPost(context, gson.toJson(params), token, DataCenter.URL_CONTACT_LIST, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.d("ADDR", "响应体【" + result + "】");
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("fsx01031MsgOutVo");
                getData(jsonArray);
                // The whole data set is reported as changed, because getData rebuilds the list
                // from scratch.
                ContactsAdapter.this.notifyDataSetChanged();
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.d("ADDR", "地址请求后端失败");
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }
        });
    }

    /**
     * Clears and refills the same list object in place; for example, a response with three objects
     * leaves exactly three maps, whatever was there before. Values are read with getString, so a
     * field missing from the JSON becomes null.
     */
    private List<Map<String, Object>> getData(JSONArray jsonArray) {
        getDataList().clear();
        for (Object item : jsonArray) {
            JSONObject json = (JSONObject) item;
            Map<String, Object> map = new HashMap<>();
            map.put("personal_name", json.getString("personal_name"));
            map.put("mobile", json.getString("mobile"));
            map.put("add_ress", json.getString("add_ress"));
            map.put("add_time", json.getString("add_time"));
            map.put("birth_place", json.getString("birth_place"));
            map.put("com_pany", json.getString("com_pany"));
            map.put("curraddress", json.getString("curraddress"));
            map.put("id_card", json.getString("id_card"));
            map.put("is_default", json.getString("is_default"));
            map.put("job", json.getString("job"));
            map.put("member_id", json.getString("member_id"));
            map.put("nationcode", json.getString("nationcode"));
            map.put("relation", json.getString("relation"));
            map.put("personal_id", json.getString("personal_id"));
            map.put("sex", json.getString("sex"));
            dataList.add(map);
        }
        return dataList;
    }

    @NonNull
    @Override
    public ContactsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsHolder holder, int position) {
        Map<String, Object> map = getDataList().get(position);
        // Stores the bind-time position, because onClick and the delete callback look up the map
        // through it; it is refreshed on every bind when a holder is recycled.
        holder.position = position;
        holder.contactNameTextView.setText((String) map.get("personal_name"));
        holder.contactMobileTextView.setText((String) map.get("mobile"));
        holder.contactIdcardTextView.setText((String) map.get("id_card"));
        // One holder listens for the row and both buttons, and onClick tells them apart by view
        // id.
        holder.contactLayout.setOnClickListener(holder);
        holder.contactEditButton.setOnClickListener(holder);
        holder.contactDelButton.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    class ContactsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

        int position;
        RelativeLayout contactLayout;
        TextView contactNameTextView;
        TextView contactMobileTextView;
        TextView contactIdcardTextView;
        Button contactEditButton;
        Button contactDelButton;

        public ContactsHolder(View itemView) {
            super(itemView);
            contactLayout = itemView.findViewById(R.id.contact_layout);

            contactNameTextView = itemView.findViewById(R.id.contact_name);
            contactMobileTextView = itemView.findViewById(R.id.contact_phonenum);
            contactIdcardTextView = itemView.findViewById(R.id.contact_idno);
            contactEditButton = itemView.findViewById(R.id.contact_edit);
            contactDelButton = itemView.findViewById(R.id.contact_del);
        }

        @Override
        public void onClick(View v) {
            // Copies every map key except add_time into the bundle, which covers all keys
            // ContactDetailActivity reads.
            Map<String, Object> map = getDataList().get(position);
            Bundle extra = new Bundle();
            extra.putString("personal_name", (String) map.get("personal_name"));
            extra.putString("mobile", (String) map.get("mobile"));
            extra.putString("add_ress", (String) map.get("add_ress"));
            extra.putString("birth_place", (String) map.get("birth_place"));
            extra.putString("com_pany", (String) map.get("com_pany"));
            extra.putString("curraddress", (String) map.get("curraddress"));
            extra.putString("id_card", (String) map.get("id_card"));
            extra.putString("is_default", (String) map.get("is_default"));
            extra.putString("job", (String) map.get("job"));
            extra.putString("member_id", (String) map.get("member_id"));
            extra.putString("nationcode", (String) map.get("nationcode"));
            extra.putString("relation", (String) map.get("relation"));
            extra.putString("personal_id", (String) map.get("personal_id"));
            extra.putString("sex", (String) map.get("sex"));

            switch (v.getId()) {
                // The row opens the detail screen for a result, so ContactsActivity reloads the
                // list when it closes, including after a delete done there.
                case R.id.contact_layout: {
                    ((Activity) context).startActivityForResult(new Intent(context, ContactDetailActivity.class).putExtras(extra), ContactsActivity.CONTACT_DETAIL);
                    break;
                }
                // The edit button skips the detail screen and opens the editor directly with the
                // same bundle under CONTACT_EDIT.
                case R.id.contact_edit: {
                    ((Activity) context).startActivityForResult(new Intent("llbt.ccb.dxga.ACTION_CONTACT_DETAIL").addCategory("llbt.ccb.dxga.CATEGORY_CONTACTS").putExtras(extra), ContactsActivity.CONTACT_EDIT);
                    break;
                }
                // The confirmation calls back onDialogButtonClick on this holder, which uses the
                // position stored at bind time.
                case R.id.contact_del: {
                    new AlertDialogCustom(context, "删除联系人", "确认删除【" + contactNameTextView.getText() + "】？", true, 1, this).show();
                    break;
                }
            }
        }

        @Override
        public void onDialogButtonClick(int whichButton, boolean isPositiveButton) {
            if (!isPositiveButton) {
                return;
            }
            String token = (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
            Map<String, String> txnCommCom = new HashMap<>();
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
            txnCommCom.put("tStsTraceId", "3");
            Map<String, Object> txnBodyCom = new HashMap<>();
            txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
            // personal_id is taken from the list map at this holder's position rather than from a
            // view, unlike ContactDetailActivity, which reads it from contactAdd99.
            txnBodyCom.put("personal_id", getDataList().get(position).get("personal_id"));
            Gson gson = new Gson();
            Map<String, Object> params = new HashMap<>();
            params.put("txnCommCom", txnCommCom);
            params.put("txnBodyCom", txnBodyCom);

            XHttpMangerUtil.sendPost(context, gson.toJson(params), token, DataCenter.URL_CONTACT_DEL, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    ((BaseActivity) context).showShortToast("联系人删除成功");
                    // Both outcomes call update(), so the rows are fetched again after any delete
                    // attempt.
                    ContactsAdapter.this.update();
                }

                @Override
                public void onFailure(String errorMsg) {
                    ((BaseActivity) context).showShortToast("删除地址请求失败，请稍后重试");
                    ContactsAdapter.this.update();
                }
            });
        }
    }
}
