/*
 * Shows the user's saved addresses as a list and lets each one be edited or deleted. update()
 * parses a JSON string's "list" array into flat maps under the keys that the rows and the edit
 * screen read, replaces dataList's contents, and refreshes the list. onBindViewHolder masks the
 * name and phone number before display. Each holder is its own click and dialog listener: the edit
 * view starts MyAddressesAddActivity for result with the unmasked fields, and a confirmed delete
 * sends an Fsx04003RequestBean to the activity's presenter.
 */
package llbt.ccb.dxga.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.bean.http.request.Fsx04003RequestBean;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesActivity;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesAddActivity;
import llbt.ccb.dxga.widget.AlertDialogCustom;

public class MyAddressesAdapter extends RecyclerView.Adapter<MyAddressesAdapter.MyAddressesHolder> {
    private MyAddressesActivity addressesActivity;
    private Context context;
    /**
     * One map per address, filled by getData. getDataList creates an empty list on first use, so
     * counting and binding work before the first update.
     */
    private List<Map<String, Object>> dataList;

    public List<Map<String, Object>> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<Map<String, Object>>();
        }
        return dataList;
    }

    public MyAddressesAdapter(Context context, MyAddressesActivity addressesActivity) {
        this.context = context;
        this.addressesActivity = addressesActivity;
    }

    public void update(String json) {
        // Expects a JSON object with a "list" array; getData casts every element of that array to
        // JSONObject.
        JSONArray list = JSONObject.parseObject(json).getJSONArray("list");
        // The return value is ignored because getData fills dataList in place.
        getData(list);
        notifyDataSetChanged();
    }

    private List<Map<String, Object>> getData(JSONArray list) {
        // Clears the field directly, so dataList must already exist, created by getDataList,
        // before update is called.
        dataList.clear();
        Iterator<Object> i = list.iterator();
        while (i.hasNext()) {
            JSONObject j = (JSONObject) i.next();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("addr_id", j.getString("post_id"));
            map.put("addr_name", j.getString("post_name"));
            map.put("addr_phonenum", j.getString("post_tel"));
            map.put("addr_tag", j.getString("address_tag"));
            // Any is_default value other than the string "0", including a missing one (null),
            // counts as the default address.
            map.put("addr_default", !"0".equals(j.getString("is_default")));
            // The display address joins the province, city and county codes and the street with
            // single spaces, for example "P C D street". A missing field appears as the text null.
            map.put("addr_address", j.getString("prov_code") + " " + j.getString("city_code") + " " + j.getString("cnty_code") + " " + j.getString("address"));
            // The separate code fields are kept so the edit screen receives each one individually.
            map.put("post_code", j.getString("post_code"));
            map.put("prov_code", j.getString("prov_code"));
            map.put("city_code", j.getString("city_code"));
            map.put("cnty_code", j.getString("cnty_code"));
            dataList.add(map);
        }
        return dataList;
    }

    @NonNull
    @Override
    public MyAddressesHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Each row inflates activity_my_address, which must contain every id the holder looks up.
        return new MyAddressesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_address, parent, false));
    }

    /*
    * 处理手机号码
    * */
    private String dealPhoneNumber(String phone_num) {
        // Stays null for null or empty input, so the row's phone text is set to null in that case.
        String num = null;
        if (!TextUtils.isEmpty(phone_num)) {
            int length = phone_num.length();
            StringBuilder sb = new StringBuilder();
            /*
             *  输出结果：123 **** 7890
             *   */
            for (int index = 0; index < length; index++) {
                // Indices 3 to 6 become stars, and a space follows index 2 and index 6 unless that
                // index is the last character. For example, 12345678901 gives "123 **** 8901",
                // 12345 gives "123 **", and 123 stays "123".
                if (index > 2 && index < 7) {
                    sb.append("*");
                } else {
                    sb.append(phone_num.charAt(index));
                }
                if ((index == 2 || index == 6) && index != length - 1) {
                    sb.append(" ");
                }
            }
            num = sb.toString();
        }
        return num;
    }


    @Override
    public void onBindViewHolder(@NonNull MyAddressesHolder holder, int position) {
        // The position is stored on the holder at bind time; its edit and delete handlers use it
        // later.
        Map<String, Object> dataMap = getDataList().get(position);
        holder.position = position;
        String name = (String) dataMap.get("addr_name");
        // Keeps the first character and masks the rest. One or two characters become the first
        // character plus a star (ab becomes a*); three or more keep the first and last (abcd
        // becomes a*d); an empty name stays empty.
        if (name.length() < 3) {
            name = name.isEmpty() ? name : name.substring(0, 1) + "*";
        } else {
            name = name.substring(0, 1) + "*" + name.substring(name.length() - 1);
        }

        holder.myAddressNameTextView.setText(name);
        String phone = (String) dataMap.get("addr_phonenum");
        phone = dealPhoneNumber(phone);
        holder.myAddressPhonenumTextView.setText(phone);
        String addrTag = (String) dataMap.get("addr_tag");
        // The tag is shown only when StringUtil.isEmpty(addrTag, true) returns false; otherwise
        // the view is set to GONE so it takes no space.
        if (!StringUtil.isEmpty(addrTag, true)) {
            holder.myAddressTagTextView.setText(addrTag);
            holder.myAddressTagTextView.setVisibility(View.VISIBLE);
        } else {
            holder.myAddressTagTextView.setVisibility(View.GONE);
        }
        // A missing flag counts as not default; getData always stores a Boolean here.
        boolean isDefault = dataMap.get("addr_default") == null ? false : (Boolean) dataMap.get("addr_default");
        if (isDefault) {
            holder.myAddressDefaultTextView.setVisibility(View.VISIBLE);
        } else {
            holder.myAddressDefaultTextView.setVisibility(View.GONE);
        }
        holder.myAddressAddressTextView.setText((String) dataMap.get("addr_address"));
        // The holder handles both clicks and tells them apart by view id.
        holder.myAddressRightTextView.setOnClickListener(holder);
        holder.myAddressDelButton.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    /**
     * Serves as the click listener for the row's edit and delete views and as the delete
     * confirmation dialog's callback.
     */
    class MyAddressesHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {
        RelativeLayout myAddressLayout;
        TextView myAddressNameTextView;
        TextView myAddressPhonenumTextView;
        TextView myAddressTagTextView;
        TextView myAddressDefaultTextView;
        TextView myAddressAddressTextView;
        TextView myAddressRightTextView;
        Button myAddressDelButton;
        /**
         * Adapter position captured in onBindViewHolder and read by both handlers.
         */
        int position;

        public MyAddressesHolder(View itemView) {
            super(itemView);
            myAddressLayout = itemView.findViewById(R.id.addr_layout);
            myAddressNameTextView = itemView.findViewById(R.id.addr_name);
            myAddressPhonenumTextView = itemView.findViewById(R.id.addr_phonenum);
            myAddressTagTextView = itemView.findViewById(R.id.addr_tag);
            myAddressDefaultTextView = itemView.findViewById(R.id.addr_default);
            myAddressAddressTextView = itemView.findViewById(R.id.addr_address);
            myAddressRightTextView = itemView.findViewById(R.id.my_address_right);
            myAddressDelButton = itemView.findViewById(R.id.addr_del);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addr_del:
                    // Only opens the confirmation dialog with request code 1; the delete request
                    // is sent from onDialogButtonClick.
                    new AlertDialogCustom(context, "删除地址", "确认删除该地址？", true, 1, this).show();
                    break;
                case R.id.my_address_right: {
                    // Passes the unmasked stored values, not the masked text shown in the row. The
                    // addr_default unboxing needs a Boolean in the map, which getData always
                    // stores.
                    Map<String, Object> map = getDataList().get(position);
                    Bundle b = new Bundle();
                    b.putString("addr_name", (String) map.get("addr_name"));
                    b.putString("addr_phonenum", (String) map.get("addr_phonenum"));
                    b.putString("addr_tag", (String) map.get("addr_tag"));
                    b.putBoolean("addr_default", (Boolean) map.get("addr_default"));
                    b.putString("addr_address", (String) map.get("addr_address"));
                    b.putString("addr_id", (String) map.get("addr_id"));
                    b.putString("post_code", (String) map.get("post_code"));
                    b.putString("prov_code", (String) map.get("prov_code"));
                    b.putString("city_code", (String) map.get("city_code"));
                    b.putString("cnty_code", (String) map.get("cnty_code"));
                    ((Activity) context).startActivityForResult(new Intent(context, MyAddressesAddActivity.class).putExtras(b), MyAddressesActivity.MY_ADDRESS_EDIT);
                    break;
                }
            }
        }

        @Override
        public void onDialogButtonClick(int requestCode, boolean isPositive) {
            if (isPositive) {
                Fsx04003RequestBean bean = new Fsx04003RequestBean();
                // Builds the delete request from the logged-in account id and this row's addr_id,
                // turning the id into a String by concatenation.
                bean.setMember_id(MemoryData.getInstance().getUserInfo().getLoginAccountId());
                bean.setPostid(dataList.get(position).get("addr_id") + "");
                // Deletion is handed to the activity's presenter; this adapter's list changes only
                // on a later call to update.
                addressesActivity.getPresenter().delete(bean);
            }
        }
    }
}
