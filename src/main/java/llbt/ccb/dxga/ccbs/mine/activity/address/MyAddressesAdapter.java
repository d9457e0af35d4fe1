/*
 * Fetches the user's addresses from the server, turns each JSON entry into a map with fixed keys,
 * and binds those maps to list rows. update() posts the user id with the stored login token; on
 * success getData() rebuilds dataList and the whole list is redrawn. Each row's holder remembers
 * its bound position. Tapping the right-hand text opens the edit screen with the row's fields in a
 * Bundle. The delete button asks for confirmation, posts a delete by the row's address id, then
 * calls update() whether that succeeded or failed. The keys written in getData() are read by
 * onBindViewHolder, the holder and the edit Bundle, so they must change together.
 */
package llbt.ccb.dxga.ccbs.mine.activity.address;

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

import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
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
import llbt.ccb.dxga.ccbs.login.LoginActivity;

/**
 * 配置适配器
 */
public class MyAddressesAdapter extends RecyclerView.Adapter<MyAddressesAdapter.MyAddressesHolder> {

    /**
     * Must be an Activity that is also a BaseActivity, because it is cast to Activity to start the
     * edit screen and to BaseActivity to show toasts.
     */
    private Context context;

    //地址数据列表
    private List<Map<String, Object>> dataList;
    /**
     * Creates the list lazily, so it is non-null and empty before any response has arrived.
     */
    public List<Map<String, Object>> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<Map<String, Object>>();
        }
        return dataList;
    }

    //数据初始化
    public MyAddressesAdapter(Context context) {
        this.context = context;
    }

    //更新数据
    public void update() {

        // These header values are constant and identical in every address request in this package:
        // list, add, update and delete.
        Map<String, Object> txnCommCom = new HashMap<>();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "3");

        Map<String, Object> txnBodyCom = new HashMap<>();
        // The body carries only the member id, so the server returns this user's whole address
        // list.
        txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());

        Gson gson = new Gson();

        Map<String, Object> map = new HashMap<>();
        map.put("txnCommCom", txnCommCom);
        map.put("txnBodyCom", txnBodyCom);

        LogUtils.d("ADDR", "请求体：【" + gson.toJson(map) + "】");

        // The loading dialog opened here is closed in both callbacks: after the redraw on success,
        // after the toast on failure.
        LoadingDialog.getInstance().showLoadingDialog(context);
        // The token is read from shared preferences under the key "Login_Token", and the same call
        // shape is used for every request in these screens.
        XHttpMangerUtil.sendPost(context,
                gson.toJson(map),
                (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token"),
                DataCenter.URL_ADDRASS_LIST, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Copies the helper's login state into the app-wide flag after each
                        // successful call, as every success callback here does.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LogUtils.d("ADDR", "响应体【" + json + "】");
                        //1.解析json
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);

                        //2.获取List列表对应的MyAddress
                        final com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("list");

                        //3.数据
                        getData(jsonArray);

                        //4.让recycleView进行绘制
                        notifyDataSetChanged();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }

                    @Override
                    public void onFailure(String json) {
                        // The failure text from the helper is appended both to the log line and to
                        // the toast.
                        LogUtils.d("ADDR", "地址请求后端失败" + json);
                        ((BaseActivity) context).showShortToast("地址请求后端失败" + json);
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }
                });
    }

    /**
     * 获取数据，填充dataList
     *
     * @param jsonArray
     * @return
     */
    private List<Map<String, Object>> getData(com.alibaba.fastjson.JSONArray jsonArray) {

        //每次刷新数据必须要先清除之前的数据
        dataList.clear();

        //5.将数据放入一个List<Map<String, Object> dataList中，显示最终的结果
        for (Object o : jsonArray) {
            // Each array element is cast to a JSON object, and its server field names are mapped
            // to the row keys below.
            com.alibaba.fastjson.JSONObject jsonO = (com.alibaba.fastjson.JSONObject) o;
            Map<String, Object> map = new HashMap<>();
            map.put("addr_id", jsonO.getString("post_id"));
            map.put("addr_name", jsonO.getString("post_name"));
            map.put("addr_phonenum", jsonO.getString("post_tel"));
            map.put("addr_tag", jsonO.getString("address_tag"));
            // Only the exact string "0" gives false; "1", any other value or a missing field gives
            // true. For example "0" → false, "1" → true.
            String is_default = jsonO.getString("is_default");
            boolean isDefault = true;
            if ("0".equals(is_default)) {
                isDefault = false;
            }
            map.put("addr_default", isDefault);
            // Worked example: prov "P", city "C", county "D", address "12 Some Rd" gives "P C D 12
            // Some Rd". The edit screen splits this back with a limit of 4, so spaces inside the
            // street part survive.
            map.put("addr_address", jsonO.getString("prov_code") + " " + jsonO.getString("city_code") + " " + jsonO.getString("cnty_code") + " " + jsonO.getString("address"));
            // The three region names are also stored on their own, next to the combined string.
            map.put("post_code", jsonO.getString("post_code"));
            map.put("prov_code", jsonO.getString("prov_code"));
            map.put("city_code", jsonO.getString("city_code"));
            map.put("cnty_code", jsonO.getString("cnty_code"));
            dataList.add(map);
        }
        // Returns the same dataList field that was filled; update() ignores the value.
        return dataList;
    }

    //每一栏的显示(把地址条目布局加载控件并创建布局)
    @NonNull
    @Override
    public MyAddressesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //layoutInflater转布局
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.activity_my_address, parent, false);

        //配置Holder
        MyAddressesHolder myAddressesHolder = new MyAddressesHolder(view);

        return myAddressesHolder;
    }

    //每一栏的文本配置填写(在适配器中给控件赋值，绑定数据)
    @Override
    public void onBindViewHolder(@NonNull MyAddressesHolder holder, int position) {

        // position is the adapter position at bind time; it is stored on the holder so the click
        // and dialog handlers can find this row's map again.
        Map<String, Object> map = getDataList().get(position);
        //用于当点击控件时记录是哪一栏的信息
        holder.position = position;

        holder.myAddressNameTextView.setText((String) map.get("addr_name"));
        holder.myAddressPhonenumTextView.setText((String) map.get("addr_phonenum"));

        String tag = (String) map.get("addr_tag");
        // Both branches set visibility because recycled holders keep the previous row's state.
        // GONE removes the tag label from the layout.
        if (!StringUtil.isEmpty(tag, true)) {
            holder.myAddressTagTextView.setText(tag);
            holder.myAddressTagTextView.setVisibility(View.VISIBLE);
        } else {
            holder.myAddressTagTextView.setVisibility(View.GONE);
        }

        // A missing value counts as not default, though getData() always stores a Boolean here.
        boolean aDefault = map.get("addr_default") == null ? false : (boolean) map.get("addr_default");
        // As with the tag, each branch resets visibility so that a reused holder doesn't keep a
        // stale default label.
        if (aDefault) {
            holder.myAddressDefaultTextView.setVisibility(View.VISIBLE);
        } else {
            holder.myAddressDefaultTextView.setVisibility(View.GONE);
        }

        holder.myAddressAddressTextView.setText((String) map.get("addr_address"));

        //配置控件的点击事件
        holder.myAddressRightTextView.setOnClickListener(holder);
        holder.myAddressDelButton.setOnClickListener(holder);
    }

    //取值个数
    @Override
    public int getItemCount() {
        // Follows dataList, so the count is 0 until the first successful load.
        return getDataList().size();
    }

    /**
     * 控件类，配置控件所需功能，实现开发功能
     */
    class MyAddressesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

        /**
         * Overwritten on every bind; onClick and onDialogButtonClick index dataList with it.
         */
        int position;

        RelativeLayout myAddressLayout;

        TextView myAddressNameTextView;
        TextView myAddressPhonenumTextView;
        TextView myAddressTagTextView;
        TextView myAddressDefaultTextView;
        TextView myAddressAddressTextView;
        TextView myAddressRightTextView;
        Button myAddressDelButton;

        public MyAddressesHolder(View view) {
            super(view);

            //查找控件
            myAddressLayout = view.findViewById(R.id.addr_layout);

            myAddressNameTextView = view.findViewById(R.id.addr_name);
            myAddressPhonenumTextView = view.findViewById(R.id.addr_phonenum);
            myAddressTagTextView = view.findViewById(R.id.addr_tag);
            myAddressDefaultTextView = view.findViewById(R.id.addr_default);
            myAddressAddressTextView = view.findViewById(R.id.addr_address);
            myAddressRightTextView = view.findViewById(R.id.my_address_right);
            myAddressDelButton = view.findViewById(R.id.addr_del);
        }

        /**
         * Chooses the action by the id of the clicked view: edit for the right-hand text, delete
         * for the button.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //修改地址逻辑
                case R.id.my_address_right:
                    // Copies the ten row fields into a Bundle; the edit screen switches to edit
                    // mode whenever it receives extras.
                    Map<String, Object> map = getDataList().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("addr_name", (String) map.get("addr_name"));
                    bundle.putString("addr_phonenum", (String) map.get("addr_phonenum"));
                    bundle.putString("addr_tag", (String) map.get("addr_tag"));
                    // Unboxes directly, since getData() always stores a Boolean under this key.
                    bundle.putBoolean("addr_default", (boolean) map.get("addr_default"));
                    bundle.putString("addr_address", (String) map.get("addr_address"));
                    bundle.putString("addr_id", (String) map.get("addr_id"));
                    bundle.putString("post_code", (String) map.get("post_code"));
                    bundle.putString("prov_code", (String) map.get("prov_code"));
                    bundle.putString("city_code", (String) map.get("city_code"));
                    bundle.putString("cnty_code", (String) map.get("cnty_code"));
                    ((Activity) context).startActivityForResult(new Intent(context, MyAddressesAddActivity.class).putExtras(bundle), MyAddressesActivity.MY_ADDRESS_EDIT);
                    break;
                //删除地址逻辑
                case R.id.addr_del:
                    // This holder receives the dialog's button result in onDialogButtonClick.
                    new AlertDialogCustom(context, "删除地址", "确认删除该地址？", true, 1, this).show();
                    break;
            }
        }

        @Override
        public void onDialogButtonClick(int identify, boolean isPositive) {
            // The negative button leaves everything as it is; only confirmation sends the delete.
            if (!isPositive) {
                return;
            }

            Map<String, Object> txnCommCom = new HashMap<>();
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
            txnCommCom.put("tStsTraceId", "3");

            Map<String, Object> txnBodyCom = new HashMap<>();
            txnBodyCom.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
            // Deletes by the addr_id of the row this holder was last bound to, sent under the body
            // key "postid".
            txnBodyCom.put("postid", dataList.get(position).get("addr_id"));

            Gson gson = new Gson();

            Map<String, Object> map = new HashMap<>();
            map.put("txnCommCom", txnCommCom);
            map.put("txnBodyCom", txnBodyCom);

            // Unlike update(), this call opens no loading dialog, although the update() calls in
            // both callbacks open one.
            XHttpMangerUtil.sendPost(context,
                    gson.toJson(map),
                    (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token"),
                    DataCenter.URL_ADDRASS_DEL, LoginActivity.class,
                    new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String json) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            ((BaseActivity) context).showShortToast("地址删除成功");
                            // Reloads after success so the removed row disappears from the list.
                            update();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            ((BaseActivity) context).showShortToast("地址删除失败，请稍后重试");
                            // Reloads after failure too, so the list shows whatever the server now
                            // holds.
                            update();
                        }
                    });
        }
    }
}
