/*
 * Drives a search screen: on start it loads hot search terms from the server, loads saved search
 * history from a local RecordsDao on a background thread, and asks for storage, audio and phone
 * permissions. A keyword can come from the keyboard's search action, a history row, a hot term tag
 * or the speech recognizer, and each of these paths ends in initSearch, which posts the keyword
 * and fills the affairs, guide, application and information sections from the response. Every
 * search path is gated by isHistoryShow, which becomes true only after the history load has
 * created recordsDao, because initSearch writes the keyword into that DAO. Result taps open detail
 * screens, some after an extra request, and guide and information taps are also reported through
 * SearchRecord. Voice input runs through the ChatUtils recognizer callbacks implemented at the end
 * of the class.
 */
package llbt.ccb.dxga.ccbs.home.search;

import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;
import llbt.ccb.dxga.ccbs.mine.dataBase.RecordsDao;
import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.HomeWebViewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.PermissionsUtil;
import llbt.ccb.dxga.utils.SearchRecord;
import llbt.ccb.dxga.widget.AutoLayoutView;
import llbt.ccb.dxga.widget.WarpLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.http.RequestParams;

/**
 * 搜索
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, ChatUtils.ChatRecognizerListener, PermissionsUtil.IPermissionsCallback {

    //热门搜索
    private Button btn;
    /**
     * Confirm button in the voice panel. It is hidden while the microphone is pressed or after an
     * error, shown only once onResult has usable text, and its click searches with mtext.
     */
    private Button btn_off_voice;
    private RelativeLayout hot_Rlyt;
    private WarpLinearLayout hot_search_wlyt;
    private ImageView other;
    /**
     * Page number of the hot search list, sent as tPageJump. It starts at 1 and is advanced or
     * reset to 1 by taps on the other view.
     */
    private int index = 1;
    /**
     * False once a hot search page came back with fewer than four terms, which makes the next
     * refresh go back to page 1 instead of forward.
     */
    private boolean hasNextPage = true;
    //搜索记录
    private View recordsHistoryView;
    /**
     * List view inside the separately inflated history layout. Its rows come from
     * searchRecordsList through recordsAdapter, so a row position is an index into that list.
     */
    private ListView recordsListLv;

    /**
     * Newest-first copy of the stored keywords, trimmed to at most six entries after loading. It
     * is only filled once initHistory's chain has run.
     */
    private ArrayList<String> searchRecordsList; //搜索记录列表
    /**
     * Keywords in the order getRecordsList returns them; reversedList reads this list backwards to
     * rebuild searchRecordsList.
     */
    private List<String> tempList;
    /**
     * Created on an io thread inside initHistory, so it stays null until the history load
     * finishes. Every path that uses it checks isHistoryShow first.
     */
    private RecordsDao recordsDao;
    private SearchRecordsAdapter recordsAdapter;
    private ImageView clear_history; //清除搜索记录
    private EditText editText;
    //语音输入
    private View search_success;
    /**
     * Voice input panel, shown by the microphone button. Its child views are looked up from the
     * panel rather than from the whole layout.
     */
    private View inclunde_voice;
    private TextView button_cancel;

    /**
     * Section containers for the result types. Each is made visible when its type appears in a
     * search response, whether or not that type has entries.
     */
    private RelativeLayout Related_affairs_Rlyt, Related_applications_Rlyt, Related_guide_Rlyt;
    private RelativeLayout Related_info_Rlyt;
    private RelativeLayout searchRecordsLl;
    private LinearLayout Related_guide_list_lyt, search_content_show_ll;
    private ImageView micophone;

    //相关办事
    private AutoLayoutView autoView_affairs;
    private List<AutoData> affairsList;
    //相关应用
    private AutoLayoutView autoViewApplications;
    private List<AutoData> applicationsList;
    //相关资讯
    private List<AutoData> infoList;
    //相关指南
    private List<AutoData> guideList;

    /**
     * Subscription of the history load, disposed in onDestroy so a load still running when the
     * screen closes does not update destroyed views.
     */
    private Disposable disposable;

    //根据业务类型显示更多
    private TextView more1, more2, more4, more5;
    //根据业务类型显示分割线
    private View lin1, lin2, lin3, lin4, lin5;
    //根据业务类型展示缺省图
    private TextView kou1, kou2, kou4, kou5;

    private TextView guidetv1, guidetv2, guidetv3;

    private TextView infov1, infov2, infov3;
    /**
     * Cleared by the end-of-speech, error, result and wake-up callbacks.
     */
    private boolean isStart = true;
    /**
     * Last volume level reported by onVolumeChanged, kept for comparison with the next report.
     */
    private int max_vol = 0;
    private Context mContext;
    private ImageView bule_micp;
    private TextView smtext, smtext1, smtext2;
    private TextView bigtext;
    private ImageView voicepic;
    private String text = null;
    /**
     * Last text accepted from the recognizer after punctuation removal. It is not cleared when the
     * voice panel closes, so a later confirm reuses the most recent recognized text.
     */
    private String mtext = null;
    /**
     * Shared recognizer helper. This activity registers itself as its listener in onCreate and
     * unregisters in onDestroy.
     */
    private ChatUtils chatUtils = ChatUtils.getInstance();

    /**
     * Keyword of the latest initSearch call.
     */
    private String keyWord;
    private int saerch_index = 1;

    /**
     * Set to true once a search response has been parsed through its last entry. Nothing in this
     * class sets it back to false.
     */
    private boolean isLast = false;//是否为最后一条办事，用于控制Loading框
    /**
     * Becomes true only at the end of initHistory's subscriber, after recordsDao,
     * searchRecordsList and the adapter exist. Search triggers and the clear button do nothing
     * while it is false.
     */
    private boolean isHistoryShow = false; //搜索记录是否显示

    /**
     * Order matters here: initView must run before initListener and initHotSearch because both use
     * the views it looks up. initHistory then starts the background load whose completion enables
     * searching.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The other view refreshes the hot search terms with the next page; onClick handles it
        // under R.id.other.
        other = (ImageView) findViewById(R.id.other);
        other.setOnClickListener(this);
        getBackgroundLayout().setBackGround(false);

        mContext = this;
        initView();
        initListener();
        initHotSearch();
        initHistory();
        // Request code 1 is passed back to onPermissionsGranted and onPermissionsDenied.
        // RECORD_AUDIO is the permission the speech recognizer needs for microphone input.
        PermissionsUtil.with(this).requestCode(1).isDebug(false)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE)
                .request();
        // Registering here routes recognizer results, errors, volume and wake-up events to the
        // callbacks at the end of this class.
        chatUtils.setChatRecognizerListener(this);
    }

    /**
     * Looks up the screen's views and wires click and touch handlers. The history list is not part
     * of the activity layout but of a separately inflated layout that is added to
     * search_content_show_ll.
     */
    private void initView() {

        micophone = findViewById(R.id.micophone);
        micophone.setOnClickListener(this);
        button_cancel = findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);
        hot_Rlyt = findViewById(R.id.hot_Rlyt);
        searchRecordsLl = findViewById(R.id.searchRecordsLl);
        search_content_show_ll = findViewById(R.id.search_content_show_ll);
        editText = findViewById(R.id.search_tv);
        clear_history = findViewById(R.id.clear_history);

        // Inflated with a null parent so it can be added to search_content_show_ll below; hiding
        // that container therefore hides the history list too.
        recordsHistoryView 				= LayoutInflater.from(this).inflate(R.layout.search_lishi, null);
        recordsListLv 					= (ListView) recordsHistoryView.findViewById(R.id.search_records_lv);

        search_content_show_ll.addView(recordsHistoryView);
        search_success = findViewById(R.id.inclunde_search);
        inclunde_voice = findViewById(R.id.inclunde_voice);
        smtext1=inclunde_voice.findViewById(R.id.smtext1);
        smtext2=inclunde_voice.findViewById(R.id.smtext2);
        voicepic=inclunde_voice.findViewById(R.id.voicepic);
        btn_off_voice=inclunde_voice.findViewById(R.id.btn_off_voice);
        btn_off_voice.setOnClickListener(this);
        bule_micp = inclunde_voice.findViewById(R.id.bule_micp);
        // Press and hold to talk. Pressing shows the listening image, hides the previous result
        // texts and the confirm button, then initialises and starts recognition. Releasing stops
        // listening, and the result arrives later through onResult.
        bule_micp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {  //按钮按下
                    voicepic.setVisibility(View.VISIBLE);
                    smtext.setVisibility(View.GONE);
                    smtext1.setVisibility(View.GONE);
                    smtext2.setVisibility(View.GONE);
                    btn_off_voice.setVisibility(View.GONE);

                    // bigtext and smtext are assigned a few lines below this listener. That works
                    // because this code only runs on a touch, after initView has finished.
                    bigtext.setText("您说，我在听...");
                    // The recognizer is initialised again with
                    // DataCenter.ChatSpeechRecognizer_Param on every press, before it is started.
                    chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);
                    bule_micp.setBackgroundResource(R.mipmap.clickbtn);

                    chatUtils.ChatSpeechRecognizerStart();
                } else if (action == MotionEvent.ACTION_UP) {
                    voicepic.setVisibility(View.GONE);
                    bule_micp.setBackgroundResource(R.mipmap.notclick);
                    chatUtils.RecognizerStopListening();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this listener.
                return false;
            }
        });
        bigtext=inclunde_voice.findViewById(R.id.bigtext);
        smtext=inclunde_voice.findViewById(R.id.smtext);
        //相关办事
        autoView_affairs = search_success.findViewById(R.id.autoView_affairs);
        // The affairs list view is looked up inside the included results layout, while its section
        // container is looked up from the whole activity layout.
        Related_affairs_Rlyt = findViewById(R.id.Related_affairs_Rlyt);
        //相关应用
        Related_applications_Rlyt = findViewById(R.id.Related_applications_Rlyt);
        autoViewApplications = search_success.findViewById(R.id.autoViewApplications);
        //相关指南
        Related_guide_list_lyt = search_success.findViewById(R.id.Related_guide_list_lyt);
        Related_guide_Rlyt = findViewById(R.id.Related_guide_Rlyt);
        // The three guide text views show the first three guide entries of a search. Any further
        // entries are reachable only through the more link.
        guidetv1 = findViewById(R.id.guidetv1);
        guidetv2 = findViewById(R.id.guidetv2);
        guidetv3 = findViewById(R.id.guidetv3);
        //相关资讯
        Related_info_Rlyt = findViewById(R.id.Related_info_Rlyt);
        infov1 = findViewById(R.id.infov1);
        // infov2 and infov3 are bound to the ids infotv2 and infotv3, and onClick matches those
        // ids; the first item uses the id infov1.
        infov2 = findViewById(R.id.infotv2);
        infov3 = findViewById(R.id.infotv3);

    }

    @Override
    public void Init(final int status) {
    }
    @Override
    public void InitError(int errorcode) {
    }

    //搜索
    private void initSearch(final String keywords) {
        // Shows the loading dialog and posts the keyword. On success each entry of the response
        // list fills one result section, and the dialog is dismissed in the finally block or in
        // onFailure.
        LoadingDialog.getInstance().showLoadingDialog(this);
        keyWord = keywords;
        JSONObject json = new JSONObject();
        JSONObject Back = new JSONObject();
        JSONObject Body = new JSONObject();

        // The parser below expects the response list to hold entries with a type and a
        // total_counts, plus an info_list when the count is non-zero.
        Body.put("keyword", keywords);
        Body.put("type", "");
        Body.put("regn_code", "110115000000");
        LogUtils.d("initSearch", "initSearch: 110115000000");
        Body.put("handleWay", "1");

        // The request wraps an empty txnCommCom object and puts the body object under txnBodyCom.
        json.put("txnCommCom", Back);
        json.put("txnBodyCom", Body);
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), "", DataCenter.URL_SEARCH, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {

                // After a successful call the global login flag is refreshed from the HTTP helper
                // before parsing starts.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.d("result", "result:: " + result);
                try {
                    org.json.JSONObject bodyJson = new org.json.JSONObject(result);

                    LogUtils.d("body", "bodyJson:::" + bodyJson);

                    // A missing list key throws JSONException, which is caught below. The finally
                    // block still closes the dialog, but the screen keeps whatever sections were
                    // showing before.
                    JSONArray body_array = bodyJson.getJSONArray("list");
                    // Final local that the more-link listeners below pass to SearchMoreActivity.
                    final String keyword = keywords;
                    for (int i = 0; i < body_array.length(); i++) {
                        // isLast is only ever set to true here, on the last pass through the loop.
                        if (i == body_array.length() - 1) {
                            isLast = true;
                        }
                        org.json.JSONObject itemList = body_array.getJSONObject(i);
                        LogUtils.d("itemList", "itemList:::" + itemList);
                        // Type selects the section in the switch below: 1 affairs, 2 guides, 4
                        // applications and 5 information, while 3 is read but fills nothing.
                        final String Type = itemList.getString("type");
                        // total_counts decides a section's layout: 0 shows the empty placeholder,
                        // 1 to 3 shows the entries without a more link, and anything above 3 also
                        // shows the more link. For example 5 makes the more link visible, while 3
                        // hides it.
                        final int totalCounts = itemList.getInt("total_counts");
                        // These hide calls and the record write run once per entry of the response
                        // list, so a response with four entries stores the same keyword four times
                        // through addRecords. Duplicate handling is left to RecordsDao.
                        hot_Rlyt.setVisibility(View.GONE);
                        searchRecordsLl.setVisibility(View.GONE);
                        hot_search_wlyt.setVisibility(View.GONE);
                        search_content_show_ll.setVisibility(View.GONE);
                        // recordsDao is non-null here because every caller of initSearch checks
                        // isHistoryShow, which is set only after the history load has created the
                        // DAO.
                        recordsDao.addRecords(keywords);
                        search_success.setVisibility(View.VISIBLE);
                        switch (Type) {
                            case "1":
                                //相关办事
                                autoView_affairs.removeAllViews();
                                // The divider, more link and placeholder views are looked up again
                                // on each response and kept in fields. The other result types
                                // repeat this pattern with their own numbered ids.
                                lin1 = findViewById(R.id.lin1);
                                more1 = findViewById(R.id.more1);
                                kou1 = findViewById(R.id.kou1);
                                // With no results the section still shows, with its divider and
                                // placeholder text but without the more link.
                                if (totalCounts == 0) {
                                    Related_affairs_Rlyt.setVisibility(View.VISIBLE);
                                    lin1.setVisibility(View.VISIBLE);
                                    kou1.setVisibility(View.VISIBLE);
                                    more1.setVisibility(View.GONE);
                                } else {
                                    if (totalCounts <= 3) {
                                        more1.setVisibility(View.GONE);
                                    } else {
                                        more1.setVisibility(View.VISIBLE);
                                    }
                                    lin1.setVisibility(View.VISIBLE);
                                    kou1.setVisibility(View.GONE);
                                    Related_affairs_Rlyt.setVisibility(View.VISIBLE);
                                    autoView_affairs.setVisibility(View.VISIBLE);
                                    // A fresh list is built on every response. The item click
                                    // listener reads the field at click time, so it always uses
                                    // the latest search's entries.
                                    affairsList = new ArrayList<>();
                                    // info_list is read only when total_counts is non-zero. Every
                                    // field below except businessId is read with getString, so a
                                    // missing key aborts the rest of the parse through the
                                    // JSONException handler.
                                    JSONArray affairs = itemList.getJSONArray("info_list");
                                    for (int j = 0; j < affairs.length(); j++) {

                                        org.json.JSONObject affairs_object = affairs.getJSONObject(j);
                                        AutoData data = new AutoData();
                                        data.setInfo_Name(affairs_object.getString("info_name"));
                                        data.setInfo_Id(affairs_object.getString("info_id"));
                                        data.setInfo_Url(affairs_object.getString("info_url"));
                                        data.setIcon_Url(affairs_object.getString("info_icon"));

                                        data.setInlineApply(affairs_object.getString("inlineApply"));
                                        data.setFaceHandleFlag(affairs_object.getString("faceHandleFlag"));
                                        data.setOpenFlag(affairs_object.getString("openFlag"));
                                        data.setVisitFlag(affairs_object.getString("visitFlag"));
                                        data.setHandleWay(affairs_object.getString("handleWay"));
                                        data.setLoginFlag(affairs_object.getString("loginFlag"));
                                        data.setDetailId(affairs_object.getString("detailId"));
                                        // isNull is true both for a missing key and for a JSON
                                        // null, and either way businessId stays unset on the item.
                                        if(!affairs_object.isNull("businessId")){
                                            data.setBusinessId(affairs_object.getString("businessId"));
                                        }

                                        affairsList.add(data);


                                    }

                                    // Items are passed in the order they were parsed, so the
                                    // position given to onItemClick indexes affairsList directly.
                                    autoView_affairs.addData(affairsList, false);
                                    // The more link opens SearchMoreActivity, passing this
                                    // section's type, its title and the keyword in a Bundle.
                                    more1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("Type", Type);
                                            mBundle.putString("Title", "相关办事");
                                            mBundle.putString("keyword", keyword);
                                            startActivity(SearchMoreActivity.class, mBundle);

                                        }
                                    });
                                    autoView_affairs.setOnFlowLayoutListener(new AutoLayoutView.FlowLayoutListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            LogUtils.d("点击", "onItemClick: " + position);
                                            // Affairs items pass the fixed values 2 and 00 after
                                            // the item's own fields; the applications section
                                            // passes 2 and 03 in the same positions.
                                            CommonUtils.jumpToApply(SearchActivity.this,
                                                    affairsList.get(position).getInfo_Name(),
                                                    affairsList.get(position).getInfo_Id(),
                                                    affairsList.get(position).getInfo_Url(),
                                                    affairsList.get(position).getInlineApply(),
                                                    affairsList.get(position).getVisitFlag(),
                                                    affairsList.get(position).getLoginFlag(),
                                                    "2", "00",affairsList.get(position).getDetailId(),affairsList.get(position).getBusinessId()
                                                    );
                                        }
                                    });


                                }

                                break;
                            case "2":
                                // 相关指南
                                lin2 = findViewById(R.id.lin2);
                                more2 = findViewById(R.id.more2);
                                kou2 = findViewById(R.id.kou2);
                                // For guides, the empty case also hides all three guide text
                                // views, because they may still show entries from an earlier
                                // search.
                                if (totalCounts == 0) {
                                    Related_guide_Rlyt.setVisibility(View.VISIBLE);
                                    lin2.setVisibility(View.VISIBLE);
                                    kou2.setVisibility(View.VISIBLE);
                                    more2.setVisibility(View.GONE);
                                    guidetv1.setVisibility(View.GONE);
                                    guidetv2.setVisibility(View.GONE);
                                    guidetv3.setVisibility(View.GONE);
                                } else {
                                    if (totalCounts <= 3) {
                                        more2.setVisibility(View.GONE);
                                    } else {
                                        more2.setVisibility(View.VISIBLE);
                                    }
                                    lin2.setVisibility(View.VISIBLE);
                                    kou2.setVisibility(View.GONE);
                                    Related_guide_Rlyt.setVisibility(View.VISIBLE);

                                    // All three text views are hidden first and re-shown one by
                                    // one in the loop, so a response with two guides leaves
                                    // guidetv3 hidden.
                                    guideList = new ArrayList<>();
                                    guidetv1.setVisibility(View.GONE);
                                    guidetv2.setVisibility(View.GONE);
                                    guidetv3.setVisibility(View.GONE);
                                    JSONArray guide = itemList.getJSONArray("info_list");
                                    for (int j = 0; j < guide.length(); j++) {

                                        org.json.JSONObject guide_object = guide.getJSONObject(j);
                                        AutoData data = new AutoData();
                                        data.setInfo_Name(guide_object.getString("info_name"));
                                        data.setInfo_Id(guide_object.getString("info_id"));
                                        data.setInfo_Url(guide_object.getString("info_url"));
                                        data.setDetailId(guide_object.getString("detailId"));
                                        if(!guide_object.isNull("businessId")){
                                            data.setBusinessId(guide_object.getString("businessId"));
                                        }
                                        // A non-empty icon code is turned into a resource name by
                                        // prefixing a to its first three characters, so the code
                                        // needs at least three characters. For example the code
                                        // ab1x gives the name aab1.
                                        if (!guide_object.getString("info_icon").equals("")) {
                                            data.setInfo_Icon(CommonUtils.getResource("a" + guide_object.getString("info_icon").substring(0, 3), SearchActivity.this));
                                        } else {
                                            // An empty icon code falls back to R.mipmap.add_icon;
                                            // the information section stores -1 instead.
                                            data.setInfo_Icon(R.mipmap.add_icon);
                                        }
                                        guideList.add(data);
                                        // Only indexes 0 to 2 get a text view, and later guides
                                        // stay in guideList without being shown here. Each text
                                        // view's click reads guideList at the same index.
                                        if (j == 0) {
                                            guidetv1.setVisibility(View.VISIBLE);
                                            LogUtils.d("NAME", "NAME: " + data.getInfo_Name());
                                            guidetv1.setText(data.getInfo_Name());
                                            guidetv1.setOnClickListener(SearchActivity.this);
                                        } else if (j == 1) {
                                            guidetv2.setVisibility(View.VISIBLE);
                                            guidetv2.setText(data.getInfo_Name());
                                            guidetv2.setOnClickListener(SearchActivity.this);
                                        } else if (j == 2) {
                                            guidetv3.setVisibility(View.VISIBLE);
                                            guidetv3.setText(data.getInfo_Name());
                                            guidetv3.setOnClickListener(SearchActivity.this);
                                        }


                                    }
                                    more2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("Type", Type);
                                            mBundle.putString("Title", "相关指南");
                                            mBundle.putString("keyword", keyword);
                                            startActivity(SearchMoreActivity.class, mBundle);
                                        }
                                    });

                                }

                                break;
                            // Type 3 entries are still parsed for type and count and still hide
                            // the start views like any other entry, but they fill no section.
                            case "3":
                                break;
                            case "4":
                                // 相关应用
                                autoViewApplications.removeAllViews();
                                // Applications follow the affairs layout. The differences are that
                                // entries with an empty name are skipped, the more link always
                                // sends type 4, and item clicks are routed by name.
                                lin4 = findViewById(R.id.lin4);
                                more4 = findViewById(R.id.more4);
                                kou4 = findViewById(R.id.kou4);
                                if (totalCounts == 0) {
                                    Related_applications_Rlyt.setVisibility(View.VISIBLE);
                                    lin4.setVisibility(View.VISIBLE);
                                    kou4.setVisibility(View.VISIBLE);
                                    more4.setVisibility(View.GONE);
                                } else {
                                    if (totalCounts <= 3) {
                                        more4.setVisibility(View.GONE);
                                    } else {
                                        more4.setVisibility(View.VISIBLE);
                                    }
                                    lin4.setVisibility(View.VISIBLE);
                                    kou4.setVisibility(View.GONE);
                                    Related_applications_Rlyt.setVisibility(View.VISIBLE);
                                    autoViewApplications.setVisibility(View.VISIBLE);
                                    applicationsList = new ArrayList<>();
                                    JSONArray applications = itemList.getJSONArray("info_list");
                                    for (int j = 0; j < applications.length(); j++) {
                                        org.json.JSONObject applications_object = applications.getJSONObject(j);
                                        AutoData data = new AutoData();
                                        // Entries with an empty info_name are skipped entirely, so
                                        // applicationsList can be shorter than info_list while
                                        // positions still match what addData receives.
                                        if (!applications_object.getString("info_name").equals("")) {
                                            // Any failure while reading the remaining fields is
                                            // swallowed here, and the item is still added with
                                            // whatever fields were set before the failure. In the
                                            // other sections one missing field stops the whole
                                            // parse instead.
                                            try {
                                                data.setInfo_Name(applications_object.getString("info_name"));
                                                data.setInfo_Id(applications_object.getString("info_id"));
                                                data.setInfo_Url(applications_object.getString("info_url"));
                                                String icon = applications_object.getString("info_icon");
                                                data.setIcon_Url(icon);
                                                data.setInlineApply(applications_object.getString("inlineApply"));
                                                data.setFaceHandleFlag(applications_object.getString("faceHandleFlag"));
                                                data.setOpenFlag(applications_object.getString("openFlag"));
                                                data.setVisitFlag(applications_object.getString("visitFlag"));
                                                data.setHandleWay(applications_object.getString("handleWay"));
                                                data.setLoginFlag(applications_object.getString("loginFlag"));
                                                data.setDetailId(applications_object.getString("detailId"));
                                                if(!applications_object.isNull("businessId")){
                                                    data.setBusinessId(applications_object.getString("businessId"));
                                                }
                                                LogUtils.d("icon", j + "::" + icon);
                                            }catch (Exception e){

                                            }
                                            applicationsList.add(data);
                                        }
                                    }

                                    autoViewApplications.addData(applicationsList, false);
                                    more4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("Type", "4");
                                            mBundle.putString("Title", "相关应用");
                                            mBundle.putString("keyword", keyword);
                                            startActivity(SearchMoreActivity.class, mBundle);
                                        }
                                    });
                                    // Clicks are routed by name: names containing certain fixed
                                    // texts open a specific external app or one of two in-app
                                    // screens, and every other item goes through
                                    // CommonUtils.jumpToApply.
                                    autoViewApplications.setOnFlowLayoutListener(new AutoLayoutView.FlowLayoutListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            LogUtils.d("点击", "onItemClick: " + position);
                                            String name=applicationsList.get(position).getInfo_Name();
                                            if (name.contains("养老")){
                                                    // 已安装则直接打开，否则跳转到下载页
                                                    if (isInstall()) {
                                                        Intent intent = new Intent();
                                                        // The external app is launched by explicit package
                                                        // and activity name. isInstall checks the same
                                                        // package first, so this call is only reached when
                                                        // that package is installed.
                                                        intent.setComponent(new ComponentName("com.ccbft.mobile.occ.easyagedlife", "com.symetor.ecpmobile.ecp.activity.MainActivity"));
                                                        startActivity(intent);
                                                    } else {
                                                        // When the package is missing, a download page
                                                        // address is passed through DataCenter.on and opened
                                                        // with ACTION_VIEW, which leaves the choice of
                                                        // handler to the system.
                                                        Uri uri = Uri.parse(DataCenter.on("https://a.app.qq.com/o/simple.jsp?pkgname=com.ccbft.mobile.occ.easyagedlife"));
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                        startActivity(intent);
                                                    }
                                            }else if (name.contains("兴学")){
                                                // These two names open screens inside this app
                                                // directly, without the jumpToApply parameters.
                                                startActivity(new Intent(SearchActivity.this, VitalizeLearningActivity.class));
                                            }else if (name.contains("大兴图书馆")){
                                                startActivity(new Intent(SearchActivity.this, LibActivity.class));
                                            }else {
                                                CommonUtils.jumpToApply(SearchActivity.this,
                                                        applicationsList.get(position).getInfo_Name(),
                                                        applicationsList.get(position).getInfo_Id(),
                                                        applicationsList.get(position).getInfo_Url(),
                                                        applicationsList.get(position).getInlineApply(),
                                                        applicationsList.get(position).getVisitFlag(),
                                                        applicationsList.get(position).getLoginFlag(),
                                                        "2", "03", applicationsList.get(position).getDetailId(),applicationsList.get(position).getBusinessId());
                                            }

                                        }
                                    });

                                }

                                break;
                            case "5":
                                // 相关资讯
                                lin5 = findViewById(R.id.lin5);
                                more5 = findViewById(R.id.more5);
                                kou5 = findViewById(R.id.kou5);
                                // Information mirrors the guides layout: an empty result hides the
                                // three text views, and otherwise up to three entries are shown as
                                // text rows while the rest are reachable only through the more
                                // link.
                                if (totalCounts == 0) {
                                    Related_info_Rlyt.setVisibility(View.VISIBLE);
                                    lin5.setVisibility(View.VISIBLE);
                                    kou5.setVisibility(View.VISIBLE);
                                    more5.setVisibility(View.GONE);

                                    infov1.setVisibility(View.GONE);
                                    infov2.setVisibility(View.GONE);
                                    infov3.setVisibility(View.GONE);
                                } else {
                                    if (totalCounts <= 3) {
                                        more5.setVisibility(View.GONE);
                                    } else {
                                        more5.setVisibility(View.VISIBLE);
                                    }
                                    lin5.setVisibility(View.VISIBLE);
                                    kou5.setVisibility(View.GONE);
                                    Related_info_Rlyt.setVisibility(View.VISIBLE);

                                    infoList = new ArrayList<>();
                                    infov1.setVisibility(View.GONE);
                                    infov2.setVisibility(View.GONE);
                                    infov3.setVisibility(View.GONE);
                                    JSONArray information = itemList.getJSONArray("info_list");
                                    for (int j = 0; j < information.length(); j++) {

                                        org.json.JSONObject information_object = information.getJSONObject(j);
                                        AutoData data = new AutoData();
                                        data.setInfo_Name(information_object.getString("info_name"));
                                        data.setInfo_Id(information_object.getString("info_id"));
                                        data.setInfo_Url(information_object.getString("info_url"));
                                        data.setDetailId(information_object.getString("detailId"));
                                        if(!information_object.isNull("businessId")){
                                            data.setBusinessId(information_object.getString("businessId"));
                                        }
                                        // Same icon-code rule as for guides, including the
                                        // three-character minimum.
                                        if (!information_object.getString("info_icon").equals("")) {
                                            data.setInfo_Icon(CommonUtils.getResource("a" + information_object.getString("info_icon").substring(0, 3), SearchActivity.this));
                                        } else {
                                            // -1 is stored instead of a drawable id when the icon
                                            // code is empty.
                                            data.setInfo_Icon(-1);
                                        }
                                        infoList.add(data);
                                        if (j == 0) {
                                            infov1.setVisibility(View.VISIBLE);
                                            infov1.setText(data.getInfo_Name());
                                            // The method reference here and the plain listener on
                                            // infov2 both dispatch to this activity's onClick,
                                            // which then switches on the view id.
                                            infov1.setOnClickListener(SearchActivity.this::onClick);
                                        } else if (j == 1) {
                                            infov2.setVisibility(View.VISIBLE);
                                            infov2.setText(data.getInfo_Name());
                                            infov2.setOnClickListener(SearchActivity.this);
                                        } else if (j == 2) {
                                            infov3.setVisibility(View.VISIBLE);
                                            infov3.setText(data.getInfo_Name());
                                            infov3.setOnClickListener(SearchActivity.this::onClick);
                                        }


                                    }
                                    more5.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("Type", Type);
                                            mBundle.putString("Title", "相关资讯");
                                            mBundle.putString("keyword", keyword);
                                            startActivity(SearchMoreActivity.class, mBundle);
                                        }
                                    });

                                }

                                break;
                        }
                    }
                    // The finally block below dismisses the dialog as well, so a parse error or an
                    // empty list also closes it.
                    if (isLast) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(SearchActivity.this, "搜索失败，请重试");

            }
        });
    }

    // 判断某个应用是否已安装
    public boolean isInstall() {
        // Checks whether the external app launched from the applications section is installed.
        // getPackageInfo throws NameNotFoundException for an unknown package, which leaves info
        // null, so the method returns false.
        PackageManager manager =getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo("com.ccbft.mobile.occ.easyagedlife", PackageManager.GET_GIDS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
    //初始化监听器
    private void initListener() {

        // onClick handles the clear button together with the other clicks, in one switch on the
        // view id.
        clear_history.setOnClickListener(this);

        // Reacts only to the keyboard's search action. An empty field shows a toast, and a
        // non-empty field searches only once history loading has finished.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * 点击软键盘搜索按钮后触发搜索
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击搜索按钮，做相关的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索
                    if (editText.getText().toString().length() > 0) {
                        String s = editText.getText().toString();
                        if(isHistoryShow){
                            initSearch(s);
                        }

                    } else {
                        ToastUtils.show(SearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                // Returning false reports the action as not consumed by this listener.
                return false;
            }
        });
        // A history row fills the edit field with its keyword, moves the cursor to the end and
        // searches. The row position indexes searchRecordsList, the same list the adapter
        // displays.
        recordsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String s = searchRecordsList.get(arg2);
                if(isHistoryShow){
                    editText.setText(s);
                    // 将焦点移动至末尾
                    editText.setSelection(editText.length());
                    initSearch(s);
                }

            }
        });

    }

    /**
     * Requests one page of hot search terms for the current index and adds each term as a tappable
     * tag to hot_search_wlyt. It is called once from onCreate and again on each tap of the other
     * view.
     */
    private void initHotSearch() {
        btn = findViewById(R.id.btn);
        hot_search_wlyt = findViewById(R.id.hot_search_wlyt);

        JSONObject json = new JSONObject();
        JSONObject Back = new JSONObject();
        // The page number and a page size of six are sent in txnCommCom, together with fixed trace
        // and channel values.
        Back.put("tPageJump", index);     // 跳转过的页数
        Back.put("tRecInPage", 6);            // 页面大小
        Back.put("tStsTraceId", "110567890");
        Back.put("txnIttChnlId", "C001C000000001000000000");
        Back.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject Body = new JSONObject();
        json.put("txnCommCom", Back);
        json.put("txnBodyCom", Body);
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), "", DataCenter.URL_HOTSEARCH, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is dismissed here even though this method does not show it,
                // so a dialog opened elsewhere also closes when the terms arrive.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.d("result", "result:: " + result);
                try {
                    org.json.JSONObject bodyJson = new org.json.JSONObject(result);
                    LogUtils.d("body", "bodyJson:::" + bodyJson);
                    // hot_limit counts the terms on this page. A page of 6 keeps hasNextPage true,
                    // while a page of 3 sets it to false so the next refresh starts over at page
                    // 1.
                    int hot_limit = bodyJson.getJSONArray("list").length();
                    if (hot_limit < 4) {
                        hasNextPage = false;
                    }
                    // The same list is read again as plain strings, and each string becomes one
                    // tag.
                    List<String> hot_content = JSON.parseArray(bodyJson.getString("list"), String.class);

                    for (int i = 0; i < hot_content.size(); i++) {
                        final TextView tv = new TextView(SearchActivity.this);
                        tv.setText(hot_content.get(i));
                        tv.setBackgroundResource(R.mipmap.hot_back);
                        tv.setTextColor(getResources().getColor(R.color.textBlack));
                        tv.setGravity(Gravity.CENTER);
                        hot_search_wlyt.addView(tv);
                        // Padding is set after the view is added; setting it requests a new
                        // layout, so the tag is measured with the padding.
                        tv.setPadding(10, 10, 10, 10);
                        tv.setOnClickListener(new View.OnClickListener() {

                            /**
                             * 热搜标签点击
                             */
                            @Override
                            public void onClick(View v) {
                                String s = tv.getText().toString();
                                // A tag tap is ignored until history has loaded. After that it
                                // copies the term into the edit field and runs the same search as
                                // typing it would.
                                if (isHistoryShow){
                                    editText.setText(s);
                                    initSearch(s);
                                }
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Loads the saved keywords off the main thread. The DAO is created and read on an io thread
     * and the list is reversed there. The main-thread subscriber then updates visibility, trims
     * the list to six entries, sets the adapter and finally enables searching.
     */
    private void initHistory() {
        disposable = Observable.create(new ObservableOnSubscribe<RecordsDao>() {
            @Override
            public void subscribe(ObservableEmitter<RecordsDao> emitter) throws Exception {
                // The DAO is assigned to the field here, on the io thread, before being emitted.
                // Main-thread code uses it only after isHistoryShow is set further down the chain.
                recordsDao                      = new RecordsDao(SearchActivity.this);
                emitter.onNext(recordsDao);
                emitter.onComplete();
            }
        }).map(new Function<RecordsDao, ArrayList<String>>() {//从数据库中获取所有的浏览记录
            @Override
            public ArrayList<String> apply(RecordsDao recordsDao) throws Exception {
                // searchRecordsList and tempList are each filled by their own getRecordsList call,
                // and reversedList then overwrites searchRecordsList from tempList.
                searchRecordsList 			= new ArrayList<>();
                searchRecordsList.clear();
                searchRecordsList.addAll(recordsDao.getRecordsList());
                tempList = new ArrayList<>();
                tempList.addAll(recordsDao.getRecordsList());
                // Worked case: stored keywords [a, b, c] give tempList [a, b, c] and
                // searchRecordsList [c, b, a].
                reversedList();
                return searchRecordsList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<String>>() {
                    @Override
                    public void accept(ArrayList<String> recordsLists) throws Exception {

                        // With no saved keywords, both the history header and the history
                        // container are hidden; otherwise both are shown.
                        if (searchRecordsList.size() == 0) {
                            searchRecordsLl.setVisibility(View.GONE);
                            search_content_show_ll.setVisibility(View.GONE);

                        } else {
                            searchRecordsLl.setVisibility(View.VISIBLE);
                            search_content_show_ll.setVisibility(View.VISIBLE);
                        }
                        if (searchRecordsList != null) {
                            // Keeps only the first six entries of the reversed list. For example,
                            // eight stored keywords r1 to r8 become r8 down to r3.
                            if (searchRecordsList.size() > 6) {
                                List<String> temp1 = new ArrayList<>();
                                for(int i = 0;i<6;i++){
                                    temp1.add(searchRecordsList.get(i));
                                }
                                searchRecordsList.clear();
                                searchRecordsList.addAll(temp1);
                            }
                        }
                        // 设置适配器
                        recordsAdapter = new SearchRecordsAdapter(SearchActivity.this, searchRecordsList);
                        // The adapter is given searchRecordsList itself, and the row click
                        // listener reads the same list by position.
                        recordsListLv.setAdapter(recordsAdapter);
                        // Set last, after the adapter is in place, so every gated search path
                        // finds a created recordsDao and a filled history list.
                        isHistoryShow = true;
                    }

                });
    }
    /**
     * disposable is assigned in onCreate through initHistory, so it is non-null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending history load from running its main-thread subscriber after the
        // screen is gone.
        disposable.dispose();
        // Clearing the listener on the shared ChatUtils instance stops later recognizer callbacks
        // from reaching this destroyed activity.
        chatUtils.setChatRecognizerListener(null);
    }
    /**
     * Rebuilds searchRecordsList as tempList in reverse order, so tempList must already hold the
     * records.
     */
    private void reversedList(){
        searchRecordsList.clear();
        for(int i = tempList.size() - 1;i>=0;i--){
            searchRecordsList.add(tempList.get(i));
        }
    }
    private void checkRecordsSize() {
        if (searchRecordsList.size() == 0) {
            search_content_show_ll.setVisibility(View.GONE);
        } else {
            search_content_show_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams(DataCenter.URL_Guides);
        String sso_token = CommonUtils.getToken(this);
        if (sso_token != null && !sso_token.equals("")) {
            params.addHeader("C-Dynamic-Password-Foruser", sso_token); // sso_token 登录之后使用 ;不需要登录时为空
        }
        params.addHeader("C-App-Id", "GSP_APP_001");
        params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1));
        params.addHeader("C-Tenancy-Id", "110000000000");
        params.addHeader("Referer", "https://zwfw.example");

        // All click handling for the screen goes through this switch on the view id.
        switch (v.getId()) {
            //语音输入
            case R.id.micophone:
                // The microphone button hides the results, hot terms and history and leaves only
                // the voice panel visible.
                search_success.setVisibility(View.GONE);
                hot_Rlyt.setVisibility(View.GONE);
                searchRecordsLl.setVisibility(View.GONE);
                hot_search_wlyt.setVisibility(View.GONE);
                search_content_show_ll.setVisibility(View.GONE);
                inclunde_voice.setVisibility(View.VISIBLE);
                break;
            // Closing the voice panel searches with the last recognized text when there is one and
            // history is ready. When nothing has been recognized yet, it restores the hot terms
            // and history instead.
            case R.id.btn_off_voice:
                inclunde_voice.setVisibility(View.GONE);
                if(mtext!=null){
                    if(isHistoryShow){
                        initSearch(mtext);

                    }
                }else{
                    hot_Rlyt.setVisibility(View.VISIBLE);
                    searchRecordsLl.setVisibility(View.VISIBLE);
                    hot_search_wlyt.setVisibility(View.VISIBLE);
                    search_content_show_ll.setVisibility(View.VISIBLE);

                }
                break;
            //返回
            case R.id.button_cancel:
                finish();
                break;
            //清除搜索记录
            case R.id.clear_history:
                // Does nothing until the history load has created recordsDao and
                // searchRecordsList.
                if (!isHistoryShow) {
                    break;
                }
                // Deletes the stored keywords, then empties the in-memory list, hides the history
                // section and resets the edit field's hint.
                recordsDao.deleteAllRecords();
                searchRecordsList.clear();
                searchRecordsLl.setVisibility(View.GONE);
                search_content_show_ll.setVisibility(View.GONE);
                editText.setHint("请输入关键字搜索");
                break;
            //发送指南点击记录，hottype传01表示点击的是指南
            case R.id.guidetv1:
                // A guide tap first reports the click with hottype 01 and the guide's detailId.
                // The guide page is opened only from the success callback, so a failed report
                // opens nothing.
                SearchRecord.sendSreachRecord(this.getBaseContext(), guideList.get(0).getInfo_Name(), "01", guideList.get(0).getDetailId(), "",new SearchRecord.HttpManagerCallback() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // CommonUtils.getGuideUrl builds the page URL from the base URL, the
                        // guide's info id and its businessId, and the URL is handed to
                        // HomeWebviewActivity under the url key.
                        String url = CommonUtils.getGuideUrl(SearchActivity.this.getBaseContext(), DataCenter.baseUrl,guideList.get(0).getInfo_Id(),guideList.get(0).getBusinessId(),"01");
                        LogUtils.d("URL", "指南URL：：" + url);
                        Bundle cBundle = new Bundle();
                        cBundle.putString("url",url);
                        startActivity(HomeWebviewActivity.class,cBundle);
                    }
                });
                break;
            // Same flow as guidetv1 for the second guide. This view is only visible when guideList
            // has at least two entries.
            case R.id.guidetv2:
                SearchRecord.sendSreachRecord(this.getBaseContext(), guideList.get(1).getInfo_Name(), "01", guideList.get(1).getDetailId(), "",new SearchRecord.HttpManagerCallback() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        String url = CommonUtils.getGuideUrl(SearchActivity.this.getBaseContext(), DataCenter.baseUrl,guideList.get(1).getInfo_Id(),guideList.get(1).getBusinessId(),"01");
                        LogUtils.d("URL", "指南URL：：" + url);
                        Bundle cBundle = new Bundle();
                        cBundle.putString("url",url);
                        startActivity(HomeWebviewActivity.class,cBundle);
                    }
                });
                break;
            // Same flow for the third guide, which is visible only when guideList has three or
            // more entries.
            case R.id.guidetv3:
                SearchRecord.sendSreachRecord(this.getBaseContext(), guideList.get(2).getInfo_Name(), "01", guideList.get(2).getDetailId(),"", new SearchRecord.HttpManagerCallback() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        String url = CommonUtils.getGuideUrl(SearchActivity.this.getBaseContext(), DataCenter.baseUrl,guideList.get(2).getInfo_Id(),guideList.get(2).getBusinessId(),"01");
                        LogUtils.d("URL", "指南URL：：" + url);
                        Bundle cBundle = new Bundle();
                        cBundle.putString("url",url);
                        startActivity(HomeWebviewActivity.class,cBundle);
                    }
                });
                break;
            // An information tap posts the item's id and reads get_memo from the date object of
            // the response. It then opens HomeWebViewActivity with that text and the item name,
            // and finally reports the click with hottype 04.
            case R.id.infov1:
                JSONObject json4 = new JSONObject();
                JSONObject body4 = new JSONObject();
                body4.put("id", infoList.get(0).getInfo_Id());
                json4.put("txnBodyCom", body4);
                XHttpMangerUtil.sendPost(this, json4.toJSONString(), "", DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            // A response without a date object or without get_memo throws
                            // JSONException, which is printed, and nothing opens.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result).getJSONObject("date");
                            LogUtils.e("data : " + jsonObject);
                            Intent intent = new Intent(mActivity, HomeWebViewActivity.class);
                            intent.putExtra("ex_data", "infotextview");
                            intent.putExtra("Get_Memo", jsonObject.getString("get_memo"));
                            intent.putExtra("Get_title", infoList.get(0).getInfo_Name());
                            // The detail screen is started with request code 1, and the click
                            // report is sent after that call, inside the same success handler.
                            startActivityForResult(intent, 1);
                            SearchRecord.sendSreachRecord(getBaseContext(), infoList.get(0).getInfo_Name(), "04", infoList.get(0).getInfo_Id(), "", new SearchRecord.HttpManagerCallback() {
                                @Override
                                public void onFailure(String message) {

                                }

                                @Override
                                public void onSuccess(String result) {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                break;
            // Same flow as infov1 for the second entry, except that the login flag is refreshed
            // from the HTTP helper first.
            case R.id.infotv2:
                JSONObject json3 = new JSONObject();
                JSONObject body3 = new JSONObject();
                body3.put("id", infoList.get(1).getInfo_Id());
                json3.put("txnBodyCom", body3);
                XHttpMangerUtil.sendPost(this, json3.toJSONString(), "", DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result).getJSONObject("date");
                            LogUtils.e("data : " + jsonObject);
                            Intent intent = new Intent(mActivity, HomeWebViewActivity.class);
                            intent.putExtra("ex_data", "infotextview");
                            intent.putExtra("Get_Memo", jsonObject.getString("get_memo"));
                            intent.putExtra("Get_title", infoList.get(1).getInfo_Name());
                            startActivityForResult(intent, 1);
                            SearchRecord.sendSreachRecord(getBaseContext(), infoList.get(1).getInfo_Name(), "04", infoList.get(1).getInfo_Id(), "", new SearchRecord.HttpManagerCallback() {
                                @Override
                                public void onFailure(String message) {

                                }

                                @Override
                                public void onSuccess(String result) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                break;
            // Same flow for the third entry, which is visible only when infoList has three or more
            // entries.
            case R.id.infotv3:
                JSONObject json2 = new JSONObject();
                JSONObject body2 = new JSONObject();
                body2.put("id", infoList.get(2).getInfo_Id());
                json2.put("txnBodyCom", body2);
                XHttpMangerUtil.sendPost(this, json2.toJSONString(), "", DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result).getJSONObject("date");
                            LogUtils.e("data : " + jsonObject);
                            Intent intent = new Intent(mActivity, HomeWebViewActivity.class);
                            intent.putExtra("ex_data", "infotextview");
                            intent.putExtra("Get_Memo", jsonObject.getString("get_memo"));
                            intent.putExtra("Get_title", infoList.get(2).getInfo_Name());
                            startActivityForResult(intent, 1);
                            SearchRecord.sendSreachRecord(getBaseContext(), infoList.get(2).getInfo_Name(), "04", infoList.get(2).getInfo_Id(), "", new SearchRecord.HttpManagerCallback() {
                                @Override
                                public void onFailure(String message) {

                                }

                                @Override
                                public void onSuccess(String result) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
                break;
            // Refreshes the hot search terms: the page index moves forward or wraps, a new request
            // is sent, and the current tags are removed.
            case R.id.other:

                // Hot search pages advance by one per tap while the last page was full. Once a
                // page returns fewer than four terms, the next tap wraps back to page 1. For
                // example, page 3 returns 2 terms, hasNextPage becomes false, and the next tap requests
                // page 1.
                if (hasNextPage) {
                    index++;
                } else {
                    index = 1;
                    hasNextPage = true;
                }
                initHotSearch();
                hot_search_wlyt.removeAllViews();

                break;

        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, String... perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, String... perms) {

    }
    @Override
    public void onBeginOfSpeech() {
    }

    /**
     * Marks recognition as no longer running once the recognizer reports the end of speech.
     */
    @Override
    public void onEndOfSpeech() {
        isStart = false;
    }

    /**
     * Called by the recognizer when recognition fails. The error may be null, so only the logging
     * and the toast check depend on it, while the microphone image and the confirm button are
     * reset in every case.
     */
    @Override
    public void onError(MySpeechError error) {
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][][onError]  error:" + error);
            // Only an error whose message equals one fixed network-error text gets a toast; all
            // other errors are only logged.
            if("网络连接发生异常.(错误码:10114)".equals(error.getMessage())){
                ToastUtils.show(SearchActivity.this,"网络连接发生异常",Toast.LENGTH_SHORT);
            }
        }
        isStart = false;
        bule_micp.setBackgroundResource(R.mipmap.notclick);
        LogUtils.e("SDK:", "听写失败,错误码：" + error);
        btn_off_voice.setVisibility(View.GONE);
    }

    /**
     * The isLast parameter is the recognizer's own flag and shadows the field of the same name;
     * this method does not read it.
     */
    @Override
    public void onResult(String results, boolean isLast) {
        // Takes the result field from the recognizer JSON and strips a fixed set of punctuation.
        // If any text is left, it is shown in the edit field and in the confirm panel, and
        // listening stops.
        if (results != null && !results.isEmpty()) {
            LogUtils.e("AIPSDKDemo", "RESULT:::" + results);
            text = JSON.parseObject(results).getString("result");
            // Removes full-width full stops and ASCII question marks, exclamation marks and
            // commas, so for example a result text hello? becomes hello.
            text = text.replace("。", "");
            text = text.replace("?", "");
            text = text.replace("!", "");
            text = text.replace(",", "");
            if (text != null && !text.equals("")) {
                editText.setText(text);
                smtext.setVisibility(View.VISIBLE);
                btn_off_voice.setVisibility(View.VISIBLE);
                voicepic.setVisibility(View.GONE);
                smtext2.setVisibility(View.VISIBLE);
                bule_micp.setBackgroundResource(R.mipmap.notclick);
                bigtext.setText("检测到您的语音输入内容为：");
                smtext.setText("“" + text + "”");
                // mtext is what the confirm button later searches with; the edit field already
                // shows the same text.
                mtext = text;
                isStart = false;
                // Listening stops as soon as a usable result arrives, without waiting for the
                // microphone to be released.
                chatUtils.RecognizerStopListening();

            }

        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle obj) {
    }
    /**
     * 音量改变回调
     */

    @Override
    public void onVolumeChanged(int mAddedVoice, byte[] data) {
        // Only the stored level changes here: each call overwrites max_vol with the latest level.
        if (mAddedVoice > (max_vol + 5)) {

        } else if (mAddedVoice < max_vol) {

        }
        max_vol = mAddedVoice;
    }
    /**
     * 语音唤醒
     */

    @Override
    public void onWakeUp(final String str, final int result) {
        isStart = false;
        // The toast is posted with runOnUiThread, so it is shown on the main thread whichever
        // thread delivers the wake-up event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero result shows nothing; any other result shows the received text as a
                // toast.
                if (result != 0) {
                    ToastUtils.show(SearchActivity.this, str);
                }
            }
        });
    }


}
