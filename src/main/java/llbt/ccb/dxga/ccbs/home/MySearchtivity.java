/*
 * Runs a search screen that first lists hot items and recent local search history, then switches
 * to four result sections after a keyword search. onCreate builds the hot and history sections,
 * loads history from RecordsDao on an IO thread, and fetches the first page of hot items over
 * HTTP. A search can start from the keyboard's search key, from searchHotOrHostoryKey, or from
 * confirmed speech input. Each of these paths ends in initSearch, which saves the keyword to
 * history, posts the request and rebuilds the list with result sections. The list is a set of
 * per-section adapters held in the inherited adapters list and delegateAdapter, and every layout
 * switch clears and rebuilds them. History subscriptions are collected in disposables and disposed
 * in onDestroy.
 */
package llbt.ccb.dxga.ccbs.home;

import llbt.ccb.dxga.ui.handle.port.MyProt;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_1;
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_2;
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_3;
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_4;
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_5;
import llbt.ccb.dxga.ccbs.home.Adapter.SearchItemAdapter_6;
import llbt.ccb.dxga.ccbs.home.bean.SearchResponse;
import llbt.ccb.dxga.ccbs.home.bean.ServiceHotItemReponse;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.dataBase.RecordsDao;
import llbt.ccb.dxga.widget.ChangeNetUtils;
import llbt.ccb.dxga.utils.PermissionsUtil;
import llbt.ccb.dxga.utils.check.SetUtil;

public class MySearchtivity extends BaseActivity implements MyProt, PermissionsUtil.IPermissionsCallback, ChatUtils.ChatRecognizerListener {

    /**
     * Set true when a hot page returned at least 6 entries, the requested page size; getNewData
     * reads it to choose between the next page and page 1.
     */
    private boolean isMore;

    @BindView(R.id.search_tv)
    EditText editText;

    @BindView(R.id.rc_home)
    RecyclerView mRcHome;

    /**
     * Fresh lists are created for these on every result layout by addAdapterSearch and handed to
     * adapters 3 to 6.
     */
    private List<SearchResponse.ListBean.InfoListBean> mData_3;
    private List<SearchResponse.ListBean.InfoListBean> mData_4;
    private List<SearchResponse.ListBean.InfoListBean> mData_5;
    private List<SearchResponse.ListBean.InfoListBean> mData_6;

    private SearchItemAdapter_1 adapter_1;
    private SearchItemAdapter_2 adapter_2;
    private SearchItemAdapter_3 adapter_3;
    private SearchItemAdapter_4 adapter_4;
    private SearchItemAdapter_5 adapter_5;
    private SearchItemAdapter_6 adapter_6;

    /**
     * Hot-search page number; getNetData resets it to 1 and getNewData advances or wraps it.
     */
    private int index = 1;
    /**
     * Last searched text; initSaveClearHistory type 1 reads it on the IO thread when saving, so it
     * must be assigned before that call, as initSearch does.
     */
    private String keyword = null;
    private List<String> hotItmeData;
    private List<String> hotItmeHostroy;

    @BindView(R.id.bule_micp)
    ImageView bule_micp;
    @BindView(R.id.smtext)
    TextView smtext;
    @BindView(R.id.smtext1)
    TextView smtext1;
    @BindView(R.id.voicepic)
    ImageView voicepic;
    @BindView(R.id.bigtext)
    TextView bigtext;
    @BindView(R.id.smtext2)
    TextView smtext2;
    @BindView(R.id.btn_off_voice)
    Button btn_off_voice;
    @BindView(R.id.rl_voice)
    RelativeLayout mLlVoice;

    /**
     * Created lazily on the IO thread by initSaveClearHistory; clearData does nothing while this
     * is still null.
     */
    private RecordsDao recordsDao;

    /**
     * Last recognized speech text, searched when btn_off_voice is tapped; null until a non-empty
     * result arrives.
     */
    private String mtext;
    private ChatUtils chatUtils;

    private int max_vol = 0;

    private boolean isHostry = false;
    /**
     * Lets onResult take its first branch even for an empty result; set after a recognized text,
     * cleared by end of speech, errors, wake-up and the confirm button.
     */
    private boolean isStart = true;
    private String text;

    /**
     * Holds the latest history subscription; each one is also added to disposables so onDestroy
     * can dispose all of them.
     */
    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending history callbacks no longer reach adapters or
        // views of the destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search);
        ButterKnife.bind(this);
        getBackgroundLayout().setBackGround(false);
        init();
    }

    /**
     * Order matters: initAdapter must run before the sections are added to delegateAdapter, and
     * adapter_1 and adapter_2 must exist before getHotHosData's async callbacks call flesh on
     * them.
     */
    private void init() {
        initAdapter(mRcHome);
        addAdapterHostory();
        getHotHosData();
        inputGetData();
        openPermiss();
        setVoicInit();
    }

    private void setVoicInit() {
        chatUtils = ChatUtils.getInstance();
        chatUtils.setChatRecognizerListener(this);

        // Pressing the mic re-initializes the recognizer with
        // DataCenter.ChatSpeechRecognizer_Param and starts listening; releasing stops it.
        // Returning false leaves the event unconsumed.
        bule_micp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {//按下
                    voicepic.setVisibility(View.VISIBLE);
                    smtext.setVisibility(View.GONE);
                    smtext1.setVisibility(View.GONE);
                    smtext2.setVisibility(View.GONE);
                    btn_off_voice.setVisibility(View.GONE);
                    bigtext.setText("您说，我在听...");
                    chatUtils.ChatSpeechRecognizerInit(getBaseContext(), DataCenter.ChatSpeechRecognizer_Param);
                    bule_micp.setBackgroundResource(R.mipmap.clickbtn);
                    chatUtils.ChatSpeechRecognizerStart();
                } else if (action == MotionEvent.ACTION_UP) {//松开
                    voicepic.setVisibility(View.GONE);
                    bule_micp.setBackgroundResource(R.mipmap.notclick);
                    chatUtils.RecognizerStopListening();
                }
                return false;
            }
        });
    }

    private void getHotHosData() {
        initSaveClearHistory(0);
        getNetData();
    }

    /**
     * Type 0 loads history, 1 saves keyword, 2 deletes all records; the DAO work runs in map on
     * Schedulers.io and the UI reaction in the consumer on the main thread.
     */
    private void initSaveClearHistory(int type) {
        disposable = Observable.create(new ObservableOnSubscribe<RecordsDao>() {
            @Override
            public void subscribe(ObservableEmitter<RecordsDao> emitter) throws Exception {
                if (recordsDao == null) {
                    recordsDao = new RecordsDao(MySearchtivity.this);
                }
                emitter.onNext(recordsDao);
                emitter.onComplete();
            }
        }).map(new Function<RecordsDao, List<String>>() {
            @Override
            public List<String> apply(RecordsDao o) throws Exception {
                // Only type 0 fills this list; types 1 and 2 return it empty, and the consumer
                // ignores it for them.
                List<String> list = new ArrayList<>();
                switch (type) {
                    case 0:
                        if (o.getRecordsList() != null) {
                            list.addAll(o.getRecordsList());
                        }
                        break;
                    case 1:
                        o.addRecords(keyword);
                        break;
                    case 2:
                        o.deleteAllRecords();
                        break;
                    default:
                        break;
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> o) throws Exception {
                switch (type) {
                    case 0:
                        if (!o.isEmpty()) {
                            // Shows at most six entries: for example 9 stored records give
                            // subList(0, 6), so the first 6 are shown.
                            adapter_2.flesh(o.size() > 6 ? o.subList(0, 6) : o);
                        } else {
                            // An empty history is passed as one blank entry. After a clear (type 2
                            // chained into type 0) the history is empty, so this is where the
                            // loading dialog shown by clearData gets dismissed.
                            o.add("");
                            adapter_2.flesh(o);
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                        }
                        break;
                    case 1:
                        LogUtils.e("niu", "保存搜索成功");
                        break;
                    case 2:
                        // Reloads history so the history section reflects the deletion, then
                        // resets the search box.
                        initSaveClearHistory(0);
                        editText.setText("");
                        editText.setHint("请输入关键字搜索");
                        break;
                    default:
                        break;
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * Only the IME search action triggers a search; the length check does not trim, so text made
     * only of spaces is still searched. Returning false keeps the default editor handling.
     */
    private void inputGetData() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    if (editText.getText().toString().length() > 0) {
                        keyword = editText.getText().toString();
                        initSearch(keyword);
                    } else {
                        ToastUtils.show(MySearchtivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
    }

    private void getNetData() {
        index = 1;
        initHotSearch(index);
    }

    /**
     * Builds the hot section (adapter_1) and the history section (adapter_2) over new empty lists,
     * passing this activity as the last constructor argument to both.
     */
    private void addAdapterHostory() {

        hotItmeData = new ArrayList<>();
        hotItmeHostroy = new ArrayList<>();
        adapter_1 = new SearchItemAdapter_1(this, new SingleLayoutHelper(), hotItmeData, this);
        adapters.add(adapter_1);
        adapter_2 = new SearchItemAdapter_2(this, new SingleLayoutHelper(), hotItmeHostroy, this);
        adapters.add(adapter_2);

        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Adds the four result sections, in order 3 to 6, after whatever is already in adapters.
     */
    private void addAdapterSearch() {
        mData_3 = new ArrayList<>();
        mData_4 = new ArrayList<>();
        mData_5 = new ArrayList<>();
        mData_6 = new ArrayList<>();
        adapter_3 = new SearchItemAdapter_3(this, new SingleLayoutHelper(), mData_3);
        adapters.add(adapter_3);
        adapter_4 = new SearchItemAdapter_4(this, new SingleLayoutHelper(), mData_4);
        adapters.add(adapter_4);
        adapter_5 = new SearchItemAdapter_5(this, new SingleLayoutHelper(), mData_5);
        adapters.add(adapter_5);
        adapter_6 = new SearchItemAdapter_6(this, new SingleLayoutHelper(), mData_6);
        adapters.add(adapter_6);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Empties both the adapters list and delegateAdapter and re-runs initAdapter; type 1 builds
     * the result layout, any other type rebuilds hot and history and refetches both.
     */
    private void clearAdapter(int type) {
        adapters.clear();
        delegateAdapter.clear();
        initAdapter(mRcHome);
        if (type == 1) {
            addAdapterSearch();
        } else {
            addAdapterHostory();
            getHotHosData();
        }
    }

    /**
     * History is saved (type 1) before the request is sent, so a keyword is recorded even when the
     * search fails.
     */
    private void initSearch(final String keyword) {
        this.keyword = keyword;
        initSaveClearHistory(1);
        setisVoiceShow(false);
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject request = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        // The body carries the keyword plus fixed type, region and handleWay values; txnCommCom is
        // sent empty.
        txnBodyCom.put("keyword", keyword);
        txnBodyCom.put("type", "");
        txnBodyCom.put("regn_code", "110115000000");
        LogUtils.d("initSearch", "initSearch: 110115000000");
        txnBodyCom.put("handleWay", "1");

        request.put("txnCommCom", txnCommCom);
        request.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(getBaseContext(), request.toJSONString(), "", DataCenter.URL_SEARCH, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String data_click) {
                // Refreshes the global login flag from the HTTP helper after each successful call.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                if (data_click != null) {
                    SearchResponse reponse = mGson.fromJson(data_click, SearchResponse.class);
                    if (reponse != null) {
                        // The layout is rebuilt with fresh result sections before filling them;
                        // response entries 0 to 3 map in order to adapters 3 to 6, each given its
                        // info list, type and the keyword.
                        clearAdapter(1);
                        if (reponse.getList().get(0) != null && reponse.getList().get(0) != null) {
                            adapter_3.flesh(reponse.getList().get(0).getInfo_list(), reponse.getList().get(0).getType(), keyword);
                        }
                        if (reponse.getList().get(1) != null && reponse.getList().get(1) != null) {
                            adapter_4.flesh(reponse.getList().get(1).getInfo_list(), reponse.getList().get(1).getType(), keyword);
                        }
                        if (reponse.getList().get(2) != null && reponse.getList().get(2) != null) {
                            adapter_5.flesh(reponse.getList().get(2).getInfo_list(), reponse.getList().get(2).getType(), keyword);
                        }
                        if (reponse.getList().get(3) != null && reponse.getList().get(3) != null) {
                            adapter_6.flesh(reponse.getList().get(3).getInfo_list(), reponse.getList().get(3).getType(), keyword);
                        }
                    }
                }
                // Dismissed on every success callback, whether or not the body parsed.
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(MySearchtivity.this, "搜索失败，请重试");
            }
        });
    }

    /*热门模块*/
    private void initHotSearch(int pageNum) {
        // tPageJump carries the page number and tRecInPage the page size of 6; the other
        // txnCommCom fields are fixed values.
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject request = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tPageJump", pageNum);
        txnCommCom.put("tRecInPage", 6);
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject txnBodyCom = new JSONObject();

        request.put("txnCommCom", txnCommCom);
        request.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(getBaseContext(), request.toJSONString(), "", DataCenter.URL_HOTSEARCH, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String data_click) {
                if (data_click != null) {
                    ServiceHotItemReponse reponse = mGson.fromJson(data_click, ServiceHotItemReponse.class);
                    if (reponse != null && reponse.getList() != null && !reponse.getList().isEmpty()) {
                        // For example, 6 items set isMore so the next getNewData asks for page 2;
                        // 4 items clear it so the next call returns to page 1. A null or empty
                        // list clears it and leaves adapter_1 unchanged.
                        if (reponse.getList().size() < 6) {
                            isMore = false;
                        } else {
                            isMore = true;
                        }
                        adapter_1.flesh(reponse.getList());
                    } else {
                        isMore = false;
                    }
                }
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
            }
        });
    }

    /**
     * Cycles through hot pages: if pages 1 and 2 come back full and page 3 holds 3 items, the call
     * after page 3 requests page 1 again.
     */
    @Override
    public void getNewData() {
        if (isMore) {
            index++;
        } else {
            index = 1;
        }
        initHotSearch(index);
    }

    /**
     * Asks for confirmation first; on confirm it shows the loading dialog and runs the delete-all
     * path (type 2).
     */
    @Override
    public void clearData() {
        if (recordsDao != null) {
            ChangeNetUtils.getInstance().create(this, "确定要清除搜索历史！", new ChangeNetUtils.AlertBack() {
                @Override
                public void onSure() {
                    LoadingDialog.getInstance().showLoadingDialog(MySearchtivity.this);
                    initSaveClearHistory(2);
                }
            });
        }
    }

    /**
     * Fills the box with the tapped key so the text matches the search that follows.
     */
    @Override
    public void searchHotOrHostoryKey(String key) {
        editText.setText(key);
        initSearch(key);
    }

    /**
     * btn_off_voice searches the recognized text; button_cancel closes the screen when the trimmed
     * box is empty, otherwise restores hot and history and clears the box; micophone shows the
     * voice panel.
     */
    @OnClick({R.id.btn_off_voice, R.id.button_cancel, R.id.micophone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_off_voice:
                if (mtext != null) {
                    // Cleared before searching so a late empty recognizer result takes the
                    // no-input branch instead of being ignored.
                    isStart = false;
                    initSearch(mtext);
                }
                break;
            case R.id.button_cancel:
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    finish();
                } else {
                    clearAdapter(0);
                    SetUtil.setText(editText, "");
                    editText.setHint("请输入关键字搜索");
                }
                break;
            case R.id.micophone:
                setisVoiceShow(true);
                break;
            default:
                break;
        }
    }

    /**
     * true shows the voice panel and hides the list; false does the reverse.
     */
    private void setisVoiceShow(boolean b) {
        if (b) {
            SetUtil.setVisibility(mRcHome, View.GONE);
            SetUtil.setVisibility(mLlVoice, View.VISIBLE);
        } else {
            SetUtil.setVisibility(mRcHome, View.VISIBLE);
            SetUtil.setVisibility(mLlVoice, View.GONE);
        }
    }

    /**
     * Requests storage, audio and phone permissions with request code 1; the grant and deny
     * callbacks below take no action.
     */
    private void openPermiss() {
        PermissionsUtil.with(this).requestCode(1).isDebug(false)
                .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE").request();
    }

    @Override
    public void onPermissionsGranted(int requestCode, String... permission) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... permission) {
    }

    //识别中出现错误
    @Override
    public void onError(MySpeechError error) {
        // Only one specific error message produces a toast; every error, including a null one,
        // resets isStart, the mic icon and the confirm button.
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][][onError]  error:" + error);
            if ("网络连接发生异常.(错误码:10114)".equals(error.getMessage())) {
                ToastUtils.show(this, "网络连接发生异常", Toast.LENGTH_SHORT);
            }
        }
        isStart = false;
        bule_micp.setBackgroundResource(R.mipmap.notclick);
        LogUtils.e("SDK:", "听写失败,错误码：" + error);
        btn_off_voice.setVisibility(View.GONE);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        // After speech ends, a later empty result falls to the no-input branch.
        isStart = false;
    }

    @Override
    public void onResult(String result, boolean bl) {
        // && binds tighter than ||, so this reads (result non-empty) || isStart. An empty result
        // with isStart true gives text "" and changes nothing; an empty result with isStart false
        // shows the no-input prompt.
        if (result != null && !result.isEmpty() || isStart) {
            LogUtils.e("AIPSDKDemo", "RESULT:::" + result);
            // A non-empty result is parsed as a JSON object and its "result" field taken; the
            // full-width period and ASCII ?, ! and , are then removed, so "abc?" becomes "abc".
            text = TextUtils.isEmpty(result) ? "" : JSON.parseObject(result).getString("result");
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
                // Stored for the confirm button; isStart is set so further empty callbacks are
                // ignored, then listening stops.
                mtext = text;
                isStart = true;
                chatUtils.RecognizerStopListening();
            }
        } else {
            // Puts the previous text value back into the box and hides the confirm button, since
            // nothing new was recognized.
            editText.setText(text);
            smtext.setVisibility(View.VISIBLE);
            btn_off_voice.setVisibility(View.GONE);
            voicepic.setVisibility(View.GONE);
            smtext2.setVisibility(View.VISIBLE);
            bule_micp.setBackgroundResource(R.mipmap.notclick);
            bigtext.setText("未检测到有语音输入：");
            smtext.setText("");
            mtext = text;
            isStart = false;
            chatUtils.RecognizerStopListening();
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] bl) {
        if (volume > (max_vol + 5)) {

        } else {

        }
        // Only the latest volume reading is kept.
        max_vol = volume;
    }

    @Override
    public void Init(int code) {

    }

    @Override
    public void InitError(int code) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bl) {

    }

    @Override
    public void onWakeUp(final String message, final int i) {
        // Wake-up clears isStart; the toast for a non-zero code is posted with runOnUiThread
        // before it touches the UI.
        isStart = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i != 0) {
                    ToastUtils.show(MySearchtivity.this, message);
                }
            }
        });
    }


}
