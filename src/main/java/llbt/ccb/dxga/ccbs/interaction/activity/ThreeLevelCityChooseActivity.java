/*
 * Lets the user pick a region through up to three cascading lists, each filled by the same server
 * request with a different region code. On start the activity posts a fixed region code to fetch
 * the top-level list. Tapping an item in level 1 or level 2 posts that item's code and fills the
 * next list with its children. The chosen CityInfo is returned to the caller with result code 1
 * and the activity finishes when the server answers a level-1 or level-2 tap with the literal "[]"
 * or when a level-3 item is tapped. The names picked so far are kept in three fields and joined
 * into the returned name when the pick ends at level 2 or 3. Level-1 load problems show a
 * retryable placeholder panel, while lower-level problems only show a toast.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

/**
 * Acts as its own click listener so the placeholder panel can trigger a reload of the top-level
 * list.
 */
public class ThreeLevelCityChooseActivity extends BaseActivity implements View.OnClickListener {
    private ListView level1List;
    private CityChooseAdapter mLevel1ChooseAdapter;
    /**
     * Placeholder panel shown when the top-level load returns no list or fails; tapping it hides
     * it and requests level 1 again.
     */
    private RelativeLayout noDataView;
    private ListView level2List;
    private CityChooseAdapter mLevel2ChooseAdapter;
    private ListView level3List;
    private CityChooseAdapter mLevel3ChooseAdapter;
    private ImageView hint;
    private TextView noDataHint;
    /**
     * Display names picked at each level, set on each tap; they are joined with no separator when
     * a result is returned, so picks "A", "B", "C" yield "ABC".
     */
    private String level1Address;
    private String level2Address;
    private String level3Address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_three_level_city_choose);
        setTitle("城市选择");

        // Views and listeners must exist before the first request, because its callbacks write to
        // level1List, noDataView, hint and noDataHint.
        initView();
        loadLevel1Data();

    }

    /**
     * Posts the top-level request. Its region code is fixed here, whereas the click handlers send
     * the tapped item's code. On success it either shows the placeholder or installs a new level-1
     * adapter.
     */
    private void loadLevel1Data() {
        final DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLoadingDialog(ThreeLevelCityChooseActivity.this);

//从sp里面取token值
        String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");

//拼接json
        JSONObject jsonObject = new JSONObject();
        // This control block is built identically in all three requests; only the body's regn_code
        // differs between them.
        JSONObject tControList = new JSONObject();
        tControList.put("tRecInPage", "10");
        tControList.put("tPageJump", "2");
        tControList.put("tStsTraceId", "ZL5110567890");
        tControList.put("txnIttChnlId", "C001C000000001000000000");
        tControList.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject tStringList = new JSONObject();
        tStringList.put("regn_code", "110115000000");


        jsonObject.put("txnCommCom", tControList);
        jsonObject.put("txnBodyCom", tStringList);
        XHttpMangerUtil.sendPost(this, jsonObject.toJSONString(),
                token, DataCenter.URL_FSX03001, LoginActivity.class, new XHttpMangerUtil
                        .HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        // The dialog is dismissed before the response is parsed, so it closes on
                        // every success path, including the no-data one.
                        dialogUtils.dissMissLoadingDialog();
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LogUtils.e("location result:::" + result);
                        JSONObject jsonObject1 = JSON.parseObject(result);
                        // getString yields null when the response has no "list" key, which is
                        // treated as no data. An empty array string "[]" is not special-cased at
                        // this level and simply gives an empty list.
                        String list = jsonObject1.getString("list");
                        if (list == null) {
                            noDataView.setVisibility(View.VISIBLE);
                            hint.setImageResource(R.mipmap.no_data);
                            noDataHint.setText(getString(R.string.no_data));
                        } else {
                            LogUtils.e("location list:::" + list);

                            // Each successful load builds a fresh adapter around the parsed list,
                            // replacing any earlier one.
                            List<CityInfo> locations = JSON.parseArray(list, CityInfo.class);
                            mLevel1ChooseAdapter = new CityChooseAdapter(ThreeLevelCityChooseActivity.this, locations);
                            level1List.setAdapter(mLevel1ChooseAdapter);
                        }

                    }

                    @Override
                    public void onFailure(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        dialogUtils.dissMissLoadingDialog();
                        noDataView.setVisibility(View.VISIBLE);
                        hint.setImageResource(R.mipmap.no_net);
                        // The failure text from the callback becomes the placeholder's message
                        // next to the no-network image.
                        noDataHint.setText(result);

                    }
                });

    }

    private void initView() {

        level1List = (ListView) findViewById(R.id.level1_list);
        level1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's CityInfo comes from the current level-1 adapter by position;
                // final so the async callback can return it.
                final CityInfo cityInfo = mLevel1ChooseAdapter.getItem(position);
                level1Address = cityInfo.getREGNNM();
                // A new level 1 choice empties the level 2 and level 3 lists so no children of the
                // previous branch stay visible. The level 2 list is refilled once the request
                // succeeds.
                if (mLevel2ChooseAdapter != null) {
                    mLevel2ChooseAdapter.clearData();
                }
                if (mLevel3ChooseAdapter != null) {
                    mLevel3ChooseAdapter.clearData();
                }
                // Each request gets its own DialogUtils instance, so the callback dismisses
                // exactly the dialog this tap opened.
                final DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showLoadingDialog(ThreeLevelCityChooseActivity.this);

//从sp里面取token值
                String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");

//拼接json
                JSONObject jsonObject = new JSONObject();
                JSONObject tControList = new JSONObject();
                tControList.put("tRecInPage", "10");
                tControList.put("tPageJump", "2");
                tControList.put("tStsTraceId", "ZL5110567890");
                tControList.put("txnIttChnlId", "C001C000000001000000000");
                tControList.put("txnIttChnlCgyCode", "AC02C001");

                JSONObject tStringList = new JSONObject();
                // Sending the tapped item's code asks the server for that item's children.
                tStringList.put("regn_code", cityInfo.getREGNCODE());


                jsonObject.put("txnCommCom", tControList);
                jsonObject.put("txnBodyCom", tStringList);
                XHttpMangerUtil.sendPost(ThreeLevelCityChooseActivity.this, jsonObject.toJSONString(),
                        token, DataCenter.URL_FSX03001, LoginActivity.class, new XHttpMangerUtil
                                .HttpManagerCallback() {

                            @Override
                            public void onSuccess(String result) {
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                dialogUtils.dissMissLoadingDialog();
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                LogUtils.e("location result:::" + result);
                                JSONObject jsonObject1 = JSON.parseObject(result);
                                String list = jsonObject1.getString("list");
                                LogUtils.e("list:::" + (list == null) + " "+ list);

                                if (list == null) {
                                    // With no list key, the lower lists stay as cleared above and
                                    // only a toast is shown.
                                    ToastUtils.show(ThreeLevelCityChooseActivity.this, "没有数据", Toast.LENGTH_SHORT);
                                } else {
                                    LogUtils.e("location list:::" + list);
                                    // 先判断是否存在第二级，如果没有就直接返回
                                    if ("[]".equals(list)) {
                                        // No children exist, so the level-1 item itself is
                                        // returned with its own name unchanged, unlike the deeper
                                        // levels which rebuild the name.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("cityInfo", cityInfo);
                                        intent.putExtras(bundle);
                                        setResult(1, intent);
                                        finish();
                                    } else {
                                        // The cleared old adapter is dropped and a new one built
                                        // from the children, which also resets the list's scroll
                                        // position.
                                        List<CityInfo> locations = JSON.parseArray(list, CityInfo.class);
                                        mLevel2ChooseAdapter = new CityChooseAdapter(ThreeLevelCityChooseActivity.this, locations);
                                        level2List.setAdapter(mLevel2ChooseAdapter);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String result) {
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                dialogUtils.dissMissLoadingDialog();
                                // Lower-level failures only toast the message; the placeholder
                                // panel is reserved for the top-level list.
                                ToastUtils.show(ThreeLevelCityChooseActivity.this, result, Toast.LENGTH_SHORT);
                                LogUtils.e("city choose:::" + result);
                            }
                        });
            }
        });

        // Level-2 taps clear only level 3, since level 1 still holds the branch the user is in.
        level2List = (ListView) findViewById(R.id.level2_list);
        level2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter installed by the latest successful level-1 request.
                final CityInfo cityInfo = mLevel2ChooseAdapter.getItem(position);
                level2Address = cityInfo.getREGNNM();
                if (mLevel3ChooseAdapter != null) {
                    mLevel3ChooseAdapter.clearData();
                }
                final DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showLoadingDialog(ThreeLevelCityChooseActivity.this);

//从sp里面取token值
                String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");

//拼接json
                JSONObject jsonObject = new JSONObject();
                JSONObject tControList = new JSONObject();
                tControList.put("tRecInPage", "10");
                tControList.put("tPageJump", "2");
                tControList.put("tStsTraceId", "ZL5110567890");
                tControList.put("txnIttChnlId", "C001C000000001000000000");
                tControList.put("txnIttChnlCgyCode", "AC02C001");

                JSONObject tStringList = new JSONObject();
                tStringList.put("regn_code", cityInfo.getREGNCODE());


                jsonObject.put("txnCommCom", tControList);
                jsonObject.put("txnBodyCom", tStringList);
                XHttpMangerUtil.sendPost(ThreeLevelCityChooseActivity.this, jsonObject.toJSONString(),
                        token, DataCenter.URL_FSX03001, LoginActivity.class, new XHttpMangerUtil
                                .HttpManagerCallback() {
                            @Override
                            public void onSuccess(String result) {
                                dialogUtils.dissMissLoadingDialog();
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                LogUtils.e("location result:::" + result);
                                JSONObject jsonObject1 = JSON.parseObject(result);
                                String list = jsonObject1.getString("list");
                                LogUtils.e("list:::" + (list == null) + " "+ list);
                                if (list == null) {
                                    ToastUtils.show(ThreeLevelCityChooseActivity.this, "没有数据", Toast.LENGTH_SHORT);
                                } else {
                                    LogUtils.e("location list:::" + list);
                                    // 在选到第三级前先判断是否存在第三级，如果没有就直接返回
                                    if ("[]".equals(list)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // The returned name is rebuilt from the level-1 and
                                        // level-2 picks, e.g. "X" and "Y" give "XY"; the CityInfo
                                        // object from the adapter is changed in place.
                                        cityInfo.setREGNNM(level1Address.concat(level2Address));
                                        bundle.putSerializable("cityInfo", cityInfo);
                                        intent.putExtras(bundle);
                                        setResult(1, intent);
                                        finish();
                                    } else {
                                        List<CityInfo> locations = JSON.parseArray(list, CityInfo.class);
                                        mLevel3ChooseAdapter = new CityChooseAdapter(ThreeLevelCityChooseActivity.this, locations);
                                        level3List.setAdapter(mLevel3ChooseAdapter);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String result) {
                                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                dialogUtils.dissMissLoadingDialog();
                                ToastUtils.show(ThreeLevelCityChooseActivity.this, result, Toast.LENGTH_SHORT);
                                LogUtils.e("city choose:::" + result);
                            }
                        });
            }
        });

        level3List = (ListView) findViewById(R.id.level3_list);
        level3List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A level-3 tap ends the choice directly, with no further request.
                CityInfo cityInfo = mLevel3ChooseAdapter.getItem(position);
                level3Address = cityInfo.getREGNNM();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // All three picks are joined in level order, e.g. "X" + "Y" + "Z" gives "XYZ",
                // replacing the item's own name in the returned object.
                cityInfo.setREGNNM(level1Address.concat(level2Address).concat(level3Address));
                bundle.putSerializable("cityInfo", cityInfo);
                intent.putExtras(bundle);
                // Result code 1 is the same value used by the two early-return paths, so the
                // caller sees one outcome for every completed choice.
                setResult(1, intent);
                finish();
            }
        });

        noDataView = (RelativeLayout) findViewById(R.id.no_data_view);
        noDataView.setOnClickListener(this);
        hint = (ImageView) findViewById(R.id.hint);
        noDataHint = (TextView) findViewById(R.id.no_data_hint);
    }

    @Override
    public void onClick(View v) {
        // Only the placeholder is registered with this listener, and tapping it hides the panel
        // before retrying so a new failure can show it again.
        if (v.getId() == R.id.no_data_view) {
            noDataView.setVisibility(View.GONE);
            loadLevel1Data();
        }
    }

    /**
     * Adapter for all three levels, holding the list passed in and showing each item's REGNNM.
     */
    private class CityChooseAdapter extends BaseAdapter {
        private Context mContext;
        private List<CityInfo> cityInfos;

        public CityChooseAdapter(Context context, List<CityInfo> cityInfos) {
            mContext = context;
            this.cityInfos = cityInfos;
        }

        public void clearData() {
            // Clears the adapter's own list in place and refreshes, so the ListView shows an empty
            // level until a new adapter is set.
            cityInfos.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cityInfos.size();
        }

        @Override
        public CityInfo getItem(int position) {
            return cityInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; no stable ids come from the data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a new row is inflated only when no recycled view is
            // supplied, and its holder is stored as the tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_choose, null);
                holder = new ViewHolder();
                // The root view of item_city_choose is cast straight to TextView, so that layout's
                // root must stay a TextView or this cast fails.
                holder.textView = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows show REGNNM as returned by the server, not the joined name built when a result
            // is returned.
            holder.textView.setText(getItem(position).getREGNNM());
            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
        }
    }


}
