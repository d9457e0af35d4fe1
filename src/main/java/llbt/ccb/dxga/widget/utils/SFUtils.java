/*
 * Stores and restores service-menu lists and cached page strings in the "dxga" SharedPreferences
 * file. Function lists are saved as Gson JSON under "allData" and "selData". The other values are
 * wrapped in SpSaveBean with the chat token and serialized with fastjson, and a read returns the
 * value only when its saved token equals the token it is compared with, otherwise "". Writes use
 * apply(), so they complete asynchronously.
 */
package llbt.ccb.dxga.widget.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.bean.FunctionItem;
import llbt.ccb.dxga.bean.SpSaveBean;
import llbt.ccb.dxga.bean.TabItem;

public class SFUtils {
    private Context context;
    private SharedPreferences sp = null;
    /**
     * Read once when the object is built; the goHandle, serviceData and serviceHome methods
     * compare against this copy, while saveHomeAll and getHomeAll fetch the token afresh on each
     * call.
     */
    private String token = MemoryData.getInstance().getCHAT_TOKEN();

    public SFUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("dxga", Context.MODE_PRIVATE);
    }

    //获取所有服务数据（含分类标题），优先读取本地存储
    public List<FunctionItem> getAllFunctionWithState(ArrayList<TabItem> allData) {
        String data = sp.getString("allData", "");
        List<FunctionItem> functionItemList = new ArrayList<>();
        // With nothing stored, the list is built from allData: each tab contributes a title item
        // (flag true) followed by its function items. Tabs A with 3 items and B with 2 give A, a1,
        // a2, a3, B, b1, b2, and a null allData yields an empty list. When a saved list exists,
        // allData is ignored.
        if ("".equals(data)) {
            if (allData != null) {
                for (int i = 0; i < allData.size(); i++) {
                    FunctionItem functionItem = new FunctionItem(allData.get(i).getTabName(), true);
                    functionItemList.add(functionItem);
                    functionItemList.addAll(allData.get(i).getFunctionItems());
                }
            }
        } else {
            Gson gson = new Gson();
            functionItemList = gson.fromJson(data, new TypeToken<List<FunctionItem>>() {
            }.getType());
        }
        return functionItemList;
    }

    //获取本地存储已经选择的服务数据
    public List<FunctionItem> getSelectFunctionItem() {
        String selData = sp.getString("selData", "");
        List<FunctionItem> functionItemList;
        // Returns a new empty list when no selection has been saved.
        if ("".equals(selData)) {
            functionItemList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            functionItemList = gson.fromJson(selData, new TypeToken<List<FunctionItem>>() {
            }.getType());
        }
        return functionItemList;
    }

    //获取分类标题及其在列表中的位置
    public List<FunctionItem> getTabNames(ArrayList<TabItem> allData) {
        String sf = sp.getString("allData", "");
        List<FunctionItem> functionItemList = new ArrayList<>();
        if (allData != null) {
            int position = 0;
            for (int i = 0; i < allData.size(); i++) {
                // Each title records its index in the flattened list from getAllFunctionWithState:
                // a tab takes its item count plus one slot for the title, so tabs of 3 and 2 items
                // get positions 0 and 4.
                FunctionItem functionItem = new FunctionItem(allData.get(i).getTabName(), true, position);
                position += allData.get(i).getFunctionItems().size() + 1;
                functionItemList.add(functionItem);
            }
        }
        return functionItemList;
    }

    //保存已经选择的服务数据
    public void saveSelectFunctionItem(List<FunctionItem> selData) {
        Gson gson = new Gson();
        // Overwrites the whole saved selection; getSelectFunctionItem reads it back.
        sp.edit().putString("selData", gson.toJson(selData)).apply();
    }

    //保存所有服务数据
    public void saveAllFunctionWithState(List<FunctionItem> allData) {
        Gson gson = new Gson();
        sp.edit().putString("allData", gson.toJson(allData)).apply();
    }

    //保存所有首页
    public void saveHomeAll(String value) {
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(MemoryData.getInstance().getCHAT_TOKEN());
        spSaveBean.setValue(value);
        String s = JSON.toJSONString(spSaveBean);
        // "homeAll" is a single key, so each save replaces the previous value whatever its token.
        sp.edit().putString("homeAll", s).apply();
    }

    public String getHomeAll() {
        String string = sp.getString("homeAll", "");
        String value = "";
        if (!StringUtil.isEmpty(string, true)) {
            SpSaveBean<String> spSaveModel = JSON.parseObject(string, new TypeReference<SpSaveBean<String>>() {
            });
            //判断token是否相等
            if (spSaveModel.getToken().equals(MemoryData.getInstance().getCHAT_TOKEN())) {
                value = spSaveModel.getValue();
            }
        }
        return value;
    }

    public void saveGoHandle(String value, String fileName) {
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(token);
        spSaveBean.setValue(value);
        String s = JSON.toJSONString(spSaveBean);
        // fileName is appended to the key, giving one entry per name, e.g. "goHandleabc" for
        // fileName "abc".
        sp.edit().putString("goHandle" + fileName, s).apply();
    }

    public String getGoHandle(String fileName) {
        String string = sp.getString("goHandle" + fileName, "");
        String value = "";
        if (!StringUtil.isEmpty(string, true)) {
            SpSaveBean<String> spSaveModel = JSON.parseObject(string, new TypeReference<SpSaveBean<String>>() {
            });
            //判断token是否相等
            if (spSaveModel.getToken().equals(token)) {
                value = spSaveModel.getValue();
            }
        }
        return value;
    }

    public void saveServiceData(String value, String fileName) {
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(token);
        spSaveBean.setValue(value);
        String s = JSON.toJSONString(spSaveBean);
        // Keyed "serviceData" plus fileName, so separate names keep separate cached strings.
        sp.edit().putString("serviceData" + fileName, s).apply();
    }

    public String getServiceData(String fileName) {
        String string = sp.getString("serviceData" + fileName, "");
        String value = "";
        if (!StringUtil.isEmpty(string, true)) {
            SpSaveBean<String> spSaveModel = JSON.parseObject(string, new TypeReference<SpSaveBean<String>>() {
            });
            //判断token是否相等
            if (spSaveModel.getToken().equals(token)) {
                value = spSaveModel.getValue();
            }
        }
        return value;
    }


    //存储服务首页
    public void saveServiceHome(String value) {
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(token);
        spSaveBean.setValue(value);
        String s = JSON.toJSONString(spSaveBean);
        // Single key, so a later save replaces the earlier one.
        sp.edit().putString("serviceHome", s).apply();
    }

    public String getServiceHome() {
        String string = sp.getString("serviceHome", "");
        String value = "";
        if (!StringUtil.isEmpty(string, true)) {
            SpSaveBean<String> spSaveModel = JSON.parseObject(string, new TypeReference<SpSaveBean<String>>() {
            });
            //判断token是否相等
            if (spSaveModel.getToken().equals(token)) {
                value = spSaveModel.getValue();
            }
        }
        return value;
    }

}
