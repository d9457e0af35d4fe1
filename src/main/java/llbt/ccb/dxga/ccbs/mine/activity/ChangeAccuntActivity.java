/*
 * Lists the current user and their linked accounts as a grid, lets the user switch to one or add
 * another, and in edit mode remove one. Linked names come from the current user's row in the
 * encrypted dxga_login table as a comma-separated linkUserName. getGridData turns them into
 * adapter entries: the current user first, the other names next, and an add tile while there are
 * fewer than five entries. Both grids share that list, and the edit button toggles which grid is
 * shown. A removal deletes the account's row, rewrites linkUserName on the remaining rows, and
 * reloads both grids.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.storage.utils.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.adapter.AccountAdapter;
import llbt.ccb.dxga.ccbs.mine.adapter.EditAccountAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.LoginInfoBean;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 切换账号
 */
public class ChangeAccuntActivity extends BaseActivity implements View.OnClickListener,EditAccountAdapter.MyOnClick {
    private GridView gridView;
    private GridView gridViewEdit;
    private TextView edit;
    private TextView back;

    private List<Map<String, Object>> dataList;
    private AccountAdapter adapter;
    private EditAccountAdapter adapterEdit;
    private int accountSum=0;//账号个数
    private String linkNmae="";
    private String queryResult;
    private DBManager dbManager;
    /**
     * Linked names from the last getUserData call. setOnClick rebuilds the link list from this
     * array, so it is re-read after each removal.
     */
    private String[] strArray;
    private UserInfo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_accunt);

        bean=DataCenter.getInstance().getBean();
        // SQLCipher needs its native libraries loaded before any encrypted database is opened
        // through DBManager.
        SQLiteDatabase.loadLibs(this);
        dbManager = DBManager.getInstance(this);
        initView();
        getBackgroundLayout().setBackGround(false);
    }

    private void initView() {
        gridView = findViewById(R.id.gridview);
        gridViewEdit = findViewById(R.id.gridviewEdit);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);

        strArray=getUserData();
        dataList=getGridData(strArray);
        //创建适配器
        adapter = new AccountAdapter(this, dataList);
        adapterEdit=new EditAccountAdapter(this,dataList);
        adapterEdit.setMyOnClick(this);
        //设置数据源和适配器
        gridView.setAdapter(adapter);
        gridViewEdit.setAdapter(adapterEdit);
       //设置某项监听
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            TextView textView = view.findViewById(R.id.text);
            // Position 0 is always the current user, so a tap on it does nothing. The add branch
            // also checks the label, because the add tile is left out once the list reaches five
            // entries.
            if(position==0){
                return;
            }else if(position==parent.getChildCount()-1&&"添加账户".equals(textView.getText().toString())) {
                //添加账户
                MyApplication.isLogin=false;
                // Clears the login state in both places before opening login with flag addAccount
                // and the current user name as linkNmae.
                XHttpMangerUtil.setLogin(false);
               Bundle bundle=new Bundle();
               bundle.putString("flag","addAccount");
               bundle.putString("linkNmae",bean.getUser_Name());
               startActivity(LoginActivity.class,bundle);

            }else{
                //更换账户
                DataCenter.getInstance().setBean(null);
                // The shared bean has just been cleared, so SplashActivity gets the tapped name
                // with flag changeAccount.
                Bundle bundle=new Bundle();
                bundle.putString("flag","changeAccount");
                bundle.putString("userName",textView.getText().toString());
                startActivity(SplashActivity.class,bundle);

            }
        });

        gridViewEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    return;

                }else if(position==parent.getChildCount()-1) {

                }
            }
        });

    }

    /**
     * 获取用户列表数据
     */
    private String[] getUserData() {
        // Looks up the current user's row; the JSON result is parsed into LoginInfoBean objects.
        queryResult = dbManager.queryReturnJson("select * from dxga_login where userName=?", new String[]{bean.getUser_Name()});
        List<LoginInfoBean> userInfos = JSON.parseArray(queryResult, LoginInfoBean.class);
        // With no row, an empty array is returned and the grid shows only the current user and the
        // add tile.
        if (userInfos == null || userInfos.isEmpty()) return new String[0];
        linkNmae=userInfos.get(0).getLinkUserName();
        // For example, "a,b,c" becomes ["a","b","c"]. The list may include the current user, which
        // getGridData skips.
        return linkNmae.split(",");
    }

    /**
     * 生成适配器的Item和动态数组对应的元素
     */
    private List<Map<String, Object>> getGridData(String[] strArray) {

        // Reassigns the field as well as returning it, so callers and the field point at the same
        // list.
        dataList = new ArrayList<Map<String, Object>>();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("img",R.mipmap.user_img);
        map.put("text", bean.getUser_Name());
        map.put("status", "0");//不可编辑不可删除
        dataList.add(map);

        for (int i = 0; i < strArray.length; i++) {
            // Skipped because the current user is already entry 0 and would otherwise appear
            // twice.
            if(strArray[i].equals(bean.getUser_Name())){
                continue;
            }
            Map<String, Object> objectMap = new HashMap<String, Object>();
            objectMap.put("img",R.mipmap.user_img);
            objectMap.put("text", strArray[i]);
            objectMap.put("status","1");//可编辑可删除
            dataList.add(objectMap);
        }
        // The add tile appears only while there are fewer than five entries. The current user plus
        // three others gives four, so the tile is added as a fifth; with four others the list
        // already has five and gets no tile.
        if(dataList.size()<5){
            Map<String, Object> objectMap = new HashMap<String, Object>();
            objectMap.put("img",R.mipmap.add_icon);
            objectMap.put("text", "添加账户");
            objectMap.put("status","0");//不可编辑不可删除
            dataList.add(objectMap);

        }

        return dataList;
    }

    @Override
    protected void onDestroy() {
        // Releases the database manager before the base class tears the activity down.
        dbManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                // The current label decides the direction: "编辑" switches to the edit grid, and any
                // other label switches back.
                if(edit.getText().toString().equals("编辑")){
                    gridView.setVisibility(View.GONE);
                    gridViewEdit.setVisibility(View.VISIBLE);
                    edit.setText("取消");
                }else{
                    gridView.setVisibility(View.VISIBLE);
                    gridViewEdit.setVisibility(View.GONE);
                    edit.setText("编辑");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by EditAccountAdapter with the name to remove. It deletes that name's row first, then
     * rewrites the link list on the remaining rows.
     */
    @Override
    public void setOnClick(String s) {

        //更新数据库
        //从登录信息表移除
        dbManager.delete("dxga_login", "userName=?", new String[]{s});
        //更新其他账户的关联账户
        String userNameString="";
        // Collects every other name with a trailing comma. For example, with ["a","b","c"] and
        // s="b" this gives "a,c,", and the next step trims it to "a,c".
        for(int i=0;i<strArray.length;i++){
            if(!strArray[i].equals(s)){
                userNameString=  userNameString+strArray[i]+",";
            }

        }
        String name=userNameString.substring(0,userNameString.length()-1);
        String[] names=name.split(",");
        ContentValues updateContentValues = new ContentValues();
        updateContentValues.put("linkUserName", name);

        // The same list is written to the row of every remaining name, so all linked rows end up
        // with an identical linkUserName.
        for(int i=0;i<names.length;i++){
            dbManager.update("dxga_login",updateContentValues,"userName=?",new String[]{names[i]});
        }
        // Re-reads the current user's row and pushes the rebuilt list to both adapters, so both
        // grids reflect the removal.
        strArray=getUserData();
        dataList=getGridData(strArray);
        adapterEdit.updateView(dataList);
        adapter.updateView(dataList);
    }
}
