/*
 * Stores function-item layouts and several cached response strings in one private
 * SharedPreferences file named "dxga". The full item list (category entries plus items) and the
 * selected list are saved as Gson JSON under fixed keys. Their getters decode that JSON, or fall
 * back to a default when nothing is stored. Each cached string is wrapped in a SpSaveBean with the
 * current token from CommonUtils.getToken and written with fastjson. Its getter returns the value
 * only while the stored token still equals the current one, and otherwise returns "".
 */
package llbt.ccb.dxga.ccbs.home.more;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.ccbs.home.bean.SpSaveBean;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 跟功能项相关的SharePreference的工具类
 */

public class SFUtils {

    private Context context;
    private SharedPreferences sp = null;

    public SFUtils(Context context){
        this.context = context;
        // Opened once here, so every method reads and writes the same "dxga" file.
        sp = context.getSharedPreferences("dxga",Context.MODE_PRIVATE);
    }

    /**
     * 获取带有选中状态And分类项的全部功能
     */
    public List<FunctionItem> getAllFunctionWithState(ArrayList<TabItem> functionList){
        String allStr = sp.getString("allData","");
        List<FunctionItem> allStateCategoryList = new ArrayList<>();
        // With nothing saved, the list is built by flattening the tabs: each tab adds a
        // FunctionItem made from its name with the flag true, followed by that tab's items. Tabs A
        // (2 items) and B (3 items) give [A, a1, a2, B, b1, b2, b3], seven entries. A null
        // functionList gives an empty list.
        if ("".equals(allStr)){
            if(functionList!=null){
                for (int i = 0;i<functionList.size();i++){
                    allStateCategoryList.add(new FunctionItem(functionList.get(i).getTabName(),true));
                    allStateCategoryList.addAll(functionList.get(i).getFunctionItems());
                }
            }
        }else {
            // Once a list has been saved, it is returned as stored and functionList is not
            // consulted.
            Type type = new TypeToken<List<FunctionItem>>() {}.getType();
            allStateCategoryList = new Gson().fromJson(allStr,type);
        }
        return allStateCategoryList;
    }

    /**
     * 返回选中的功能项
     */
    public List<FunctionItem> getSelectFunctionItem(){
        String selStr = sp.getString("selData","");
        List<FunctionItem> selFunctionItemList ;
        // Nothing saved yet gives an empty mutable list rather than null.
        if ("".equals(selStr)){
            selFunctionItemList = new ArrayList<>();
        }else {
            Type type = new TypeToken<List<FunctionItem>>() {}.getType();
            selFunctionItemList = new Gson().fromJson(selStr,type);
        }
        return selFunctionItemList;
    }

    // 获取各个分类名称
    public List<FunctionItem> getTabNames(ArrayList<TabItem> functionList){
        String allStr = sp.getString("allData","");
        List<FunctionItem> categoryName = new ArrayList<>();
        if(functionList!=null){
            // p is the index each tab's entry takes in the flattened list built by
            // getAllFunctionWithState, because each tab occupies its item count plus one. Tabs of
            // 2 and 3 items get positions 0 and 3.
            int p = 0;
            for (int i = 0;i<functionList.size();i++) {
                FunctionItem functionItem = new FunctionItem(functionList.get(i).getTabName(), true ,p);
                p += functionList.get(i).getFunctionItems().size()+1;
                categoryName.add(functionItem);
            }
        }

        return categoryName;
    }



    /**
     * 保存选中的功能项列表
     */
    public void saveSelectFunctionItem(List<FunctionItem> seletedList){
        Gson gson = new Gson();
        String selStr = gson.toJson(seletedList);
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // following getSelectFunctionItem sees the new list.
        sp.edit().putString("selData",selStr).apply();
    }

    /**
     * 保存带有选中状态And分类项的全部功能
     */
    public void saveAllFunctionWithState(List<FunctionItem> functionList){
        Gson gson = new Gson();
        String allStr = gson.toJson(functionList);
        sp.edit().putString("allData",allStr).apply();
    }



    /**
     * Wraps the value with the current token and stores it under "homeAll". getHomeAll returns it
     * only while the token is unchanged.
     */
    public void saveHomeAll(String homeAll){
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(CommonUtils.getToken(context));
        spSaveBean.setValue(homeAll);
        String json = JSON.toJSONString(spSaveBean);
        sp.edit().putString("homeAll",json).apply();
    }
    public String getHomeAll(){
        String json = sp.getString("homeAll","");
        if (!StringUtil.isEmpty(json,true)){
            SpSaveBean<String> spSaveBean = JSON.parseObject(json,new TypeReference<SpSaveBean<String>>(){});
            // A value saved under a different token is not returned, so this falls through to "".
            if (spSaveBean.getToken().equals(CommonUtils.getToken(context))){
                return spSaveBean.getValue();
            }
        }
        return "";
    }

    /**
     * The key is "goHandle" plus id with no separator, so each id has its own entry.
     */
    public void saveGoHandle(String result,String id){
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(CommonUtils.getToken(context));
        spSaveBean.setValue(result);
        String json = JSON.toJSONString(spSaveBean);
        sp.edit().putString("goHandle"+id,json).apply();
    }
    public String getGoHandle(String id){
        String json = sp.getString("goHandle"+id,"");
        if (!StringUtil.isEmpty(json,true)){
            SpSaveBean<String> spSaveBean = JSON.parseObject(json,new TypeReference<SpSaveBean<String>>(){});
            if (spSaveBean.getToken().equals(CommonUtils.getToken(context))){
                return spSaveBean.getValue();
            }
        }
        return "";
    }



    /**
     * Same token-wrapped scheme as saveGoHandle, under "serviceData" plus id.
     */
    public void saveServiceData(String result,String id){
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(CommonUtils.getToken(context));
        spSaveBean.setValue(result);
        String json = JSON.toJSONString(spSaveBean);
        sp.edit().putString("serviceData"+id,json).apply();
    }
    public String getServiceData(String id){
        String json = sp.getString("serviceData"+id,"");
        if (!StringUtil.isEmpty(json,true)){
            SpSaveBean<String> spSaveBean = JSON.parseObject(json,new TypeReference<SpSaveBean<String>>(){});
            if (spSaveBean.getToken().equals(CommonUtils.getToken(context))){
                return spSaveBean.getValue();
            }
        }
        return "";
    }

    /**
     * Single entry under "serviceHome", read back by getServiceHome only while the token matches.
     */
    public void saveServiceHome(String result){
        SpSaveBean<String> spSaveBean = new SpSaveBean<>();
        spSaveBean.setToken(CommonUtils.getToken(context));
        spSaveBean.setValue(result);
        String json = JSON.toJSONString(spSaveBean);
        sp.edit().putString("serviceHome",json).apply();
    }
    public String getServiceHome(){
        String json = sp.getString("serviceHome","");
        if (!StringUtil.isEmpty(json,true)){
            SpSaveBean<String> spSaveBean = JSON.parseObject(json,new TypeReference<SpSaveBean<String>>(){});
            if (spSaveBean.getToken().equals(CommonUtils.getToken(context))){
                return spSaveBean.getValue();
            }
        }
        return "";
    }

}
