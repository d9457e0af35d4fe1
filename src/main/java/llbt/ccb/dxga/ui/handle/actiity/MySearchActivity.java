/*
 * Runs a search screen that combines typed search, a paged hot-keyword list, stored search history
 * and press-and-hold voice input. One DelegateAdapter on a VirtualLayoutManager shows either two
 * sections (hot keywords, then history) or four result sections, and clearAdapter rebuilds it to
 * switch between the two sets. Every search, whether from the keyboard, a tapped hot or history
 * entry, or a confirmed voice result, goes through initSearch. initSearch fires the
 * OperationPresenter request, saves the keyword to history on an IO thread and requests the
 * combined search, whose reply arrives in getAllData. History reads, saves and deletes share one
 * RxJava pipeline, and its subscriptions are collected in a CompositeDisposable that onDestroy
 * disposes.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.textview.DisableCopyAndPasteEditText;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspYypt12006RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11005ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.NewsDetailPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.OperationPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IOperationView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.NewsDetailView;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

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
import java.util.LinkedList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.SearchHotPresenter;
import llbt.ccb.dxga.bean.http.presenter.SearchPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx03011RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03010ReponseBean;
import llbt.ccb.dxga.bean.http.response.Fsx03011ResponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IAllSearchView;
import llbt.ccb.dxga.bean.http.viewinterface.ISearchHotView;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_apply;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_guide;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_hot;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_hotTitle;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_news;
import llbt.ccb.dxga.ui.handle.adapter.SearchItemAdapter_work;
import llbt.ccb.dxga.ui.handle.port.MyProt;
import llbt.ccb.dxga.ccbs.mine.dataBase.RecordsDao;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 智能搜索页面
 */
public class MySearchActivity extends DxBaseActivity implements MyProt, ChatUtils.ChatRecognizerListener,
        View.OnClickListener, IAllSearchView, NewsDetailView, IOperationView, ISearchHotView {


    RecyclerView mRcHome;
    DisableCopyAndPasteEditText editText;
    /**
     * True while the hot list has further pages; getNewData reads it to either advance index or
     * wrap back to page 1.
     */
    private boolean isMore;
    Button btn_off_voice;
    ImageView voicepic;
    RelativeLayout mLlVoice;
    TextView smtext1;
    TextView smtext2;
    TextView smtext;
    TextView bigtext;
    Button bule_micp;
    private ChatUtils chatUtils;
    /**
     * Punctuation-stripped text of the most recent recognizer callback; noVoice copies it into the
     * edit field.
     */
    private String text;
    /**
     * Sections handed to delegateAdapter, displayed in the order they are added; clearAdapter
     * empties it before each rebuild.
     */
    protected List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    protected DelegateAdapter delegateAdapter;
    private List<String> hotItmeData;
    private List<String> hotItmeHostroy;
    private SearchItemAdapter_hotTitle adapter_1;
    private SearchItemAdapter_hot adapter_2;
    private SearchItemAdapter_work adapter_3;
    private SearchItemAdapter_guide adapter_4;
    private SearchItemAdapter_apply adapter_5;
    private SearchItemAdapter_news adapter_6;
    private SearchHotPresenter mHotSearchPresenter;
    private RecordsDao recordsDao;
    /**
     * Holds only the latest history subscription; disposables keeps every one so onDestroy can
     * cancel any that are still running.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OperationPresenter operationPresenter;
    private NewsDetailPresenter newsDetailPresenter;
    /**
     * 1-based page of hot keywords last requested, six per page; getHotData steps it back by one
     * when a page comes back empty.
     */
    private int index = 1;
    private SearchPresenter searchPresenter;
    private List<Fsx03011ResponseBean.Lists.Info_list> mData_3;
    private List<Fsx03011ResponseBean.Lists.Info_list> mData_4;
    private List<Fsx03011ResponseBean.Lists.Info_list> mData_5;
    private List<Fsx03011ResponseBean.Lists.Info_list> mData_6;
    /**
     * Keyword of the current search; the save branch of initSaveClearHistory reads this field on
     * the IO thread, and the result adapters receive it.
     */
    private String keyword = null;
    private int max_vol = 0;
    private boolean isHostry = false;
    private boolean isStart = true;
    /**
     * Intermediate recognizer results joined together until the final callback; reset to empty
     * after a non-empty final result is shown, so the next utterance starts fresh.
     */
    private String lastText = "";
    /**
     * Recognized text waiting for confirmation; tapping btn_off_voice searches with it.
     */
    private String mtext;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_search;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending history callbacks from touching adapters after teardown;
        // the listener is cleared because ChatUtils comes from getInstance and would otherwise
        // keep calling this activity.
        disposables.dispose();
        if (chatUtils != null) {
            chatUtils.setChatRecognizerListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mRcHome = findViewById(R.id.rc_home);
        editText = findViewById(R.id.search_tv);
        btn_off_voice = findViewById(R.id.btn_off_voice);
        btn_off_voice.setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        findViewById(R.id.micophone).setOnClickListener(this);
        voicepic = findViewById(R.id.voicepic);
        smtext1 = findViewById(R.id.smtext1);
        smtext2 = findViewById(R.id.smtext2);
        smtext = findViewById(R.id.smtext);
        bigtext = findViewById(R.id.bigtext);
        bule_micp = findViewById(R.id.bule_micp);
        mLlVoice = findViewById(R.id.rl_voice);
        //默认初始化历史搜索和热门搜索
        initAdapter(mRcHome);
        addAdapterHostory();
        //获取网络热门搜索数据
        getHotHosData();
        //添加软键盘搜索监听
        inputGetData();
        //添加权限 录音，和读写权限
        openPermiss();
        //语音识别初始化
        setVoicInit();

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // searchPresenter serves initSearch; the hot-keyword presenter is created later in
        // getHotHosData instead.
        operationPresenter = new OperationPresenter(this);
        searchPresenter = new SearchPresenter(this);
    }


    /**
     * Each call builds a new layout manager, view pool and DelegateAdapter and attaches them, so
     * clearAdapter can discard all previous sections by calling it again; the pool keeps up to 10
     * recycled views of view type 0.
     */
    public void initAdapter(RecyclerView mRecyler) {
        if (mRecyler != null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
            mRecyler.setLayoutManager(layoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            mRecyler.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 10);
            delegateAdapter = new DelegateAdapter(layoutManager, false);
            mRecyler.setAdapter(delegateAdapter);
        }
    }

    /**
     * 语音识别初始化
     */
    private void setVoicInit() {
        chatUtils = ChatUtils.getInstance();
        chatUtils.setChatRecognizerListener(this);
        // Loaded once and targeted at voicepic, then restarted on every press and ended on
        // release.
        final Animator animotor = AnimatorInflater.loadAnimator(getApplication(), R.animator.right_to_left);
        animotor.setTarget(voicepic);
        bule_micp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press and hold: ACTION_DOWN re-initializes the recognizer and starts listening,
                // while UP or CANCEL stops it; recognized text arrives later through onResult.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voicepic.setVisibility(View.VISIBLE);
                        smtext.setVisibility(View.GONE);
                        smtext1.setVisibility(View.GONE);
                        smtext2.setVisibility(View.GONE);
                        btn_off_voice.setVisibility(View.GONE);
                        bigtext.setText("您说，我在听...");
                        chatUtils.ChatSpeechRecognizerInit(getBaseContext());
                        bule_micp.setBackgroundResource(R.mipmap.clickbtn);
                        animotor.start();
                        chatUtils.ChatSpeechRecognizerStart();
                        break;
                    case MotionEvent.ACTION_UP:
                        bigtext.setText("识别中...");
                        voicepic.setVisibility(View.GONE);
                        bule_micp.setBackgroundResource(R.mipmap.notclick);
                        chatUtils.RecognizerStopListening();
                        animotor.end();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        bigtext.setText("识别中...");
                        animotor.end();
                        LogUtils.e("quxiao", "3");
                        voicepic.setVisibility(View.GONE);
                        bule_micp.setBackgroundResource(R.mipmap.notclick);
                        chatUtils.RecognizerStopListening();
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs; since a Button handles touches itself, the later UP and CANCEL
                // events keep arriving.
                return false;
            }
        });
    }

    private void getHotHosData() {
        // A new presenter is created on every call, including each clearAdapter(0); history is
        // then loaded (type 0) and page 1 of hot keywords requested.
        mHotSearchPresenter = new SearchHotPresenter(this);
        initSaveClearHistory(0);
        getNetData();
    }

    /**
     * 初始化保存 清除 获取搜索历史
     */
    private void initSaveClearHistory(final int type) {
        // type selects the job: 0 reads history, 1 saves keyword, 2 deletes everything. The work
        // runs on Schedulers.io and the result is handled on the main thread; types 1 and 2 pass
        // an empty list downstream.
        disposable = Observable.create(new ObservableOnSubscribe<RecordsDao>() {
            @Override
            public void subscribe(ObservableEmitter<RecordsDao> e) throws Exception {
                // RecordsDao is created lazily on the IO thread, so clearData finds it non-null
                // only after the first history operation has run.
                if (recordsDao == null) {
                    recordsDao = new RecordsDao(MySearchActivity.this);
                }
                e.onNext(recordsDao);
                e.onComplete();
            }
        }).map(new Function<RecordsDao, List<String>>() {
            @Override
            public List<String> apply(RecordsDao recordsDao) throws Exception {
                List<String> temp = new ArrayList<>();
                switch (type) {
                    case 0://获取历史记录
                        if (recordsDao.getRecordsList() != null) {
                            temp.addAll(recordsDao.getRecordsList());
                        }
                        break;
                    case 1://保存历史记录
                        // Reads the keyword field when this runs, not when the call was made,
                        // which is why initSearch assigns this.keyword before requesting the save.
                        recordsDao.addRecords(keyword);
                        break;
                    case 2://删除历史记录
                        recordsDao.deleteAllRecords();
                        break;
                }
                return temp;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> temp) throws Exception {
                        switch (type) {
                            case 0://获取历史记录
                                if (!temp.isEmpty()) {
                                    // At most six entries are shown: with 9 stored records,
                                    // subList(0, 6) passes the first six.
                                    adapter_2.flesh(temp.size() > 6 ? temp.subList(0, 6) : temp);
                                } else {
                                    // With no history a single empty string is passed, so
                                    // adapter_2 still receives one entry instead of an empty list.
                                    temp.add("");
                                    adapter_2.flesh(temp);
                                }
                                break;
                            case 1://保存历史记录
                                LogUtils.e("niu", "保存搜索成功");
                                break;
                            case 2://删除历史记录
                                // Re-runs the read branch so the history section shows the now
                                // empty list.
                                initSaveClearHistory(0);
                                editText.setText("");
                                editText.setHint("请输入关键字搜索");
                                break;
                        }
                    }
                });
        // Added to the composite so onDestroy can cancel it even after disposable is overwritten
        // by a later call.
        disposables.add(disposable);
    }

    /**
     * 监听输入点击软键盘上的搜索
     */
    private void inputGetData() {
        editText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the keyboard's search action triggers a query; the length check
                        // does not trim, so text made only of spaces is still searched. Returning
                        // false lets the default editor handling continue.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            hideSoftKeyboard();
                            if (editText.getText().toString().length() > 0) {
                                keyword = editText.getText().toString();
                                initSearch(keyword);
                            } else {
                                showToast("搜索内容不能为空");
                            }
                        }
                        return false;

                    }
                });

    }

    private void getNetData() {

        // Resets paging so the hot list starts over at page 1 with six items.
        index = 1;
        mHotSearchPresenter.getHotData(index, 6);
    }

    private void addAdapterHostory() {
        hotItmeData = new ArrayList<>();
        hotItmeHostroy = new ArrayList<>();
        // The hot title section comes first and the history section second, each given this
        // activity as listener; adapter_1 receives hot keywords and adapter_2 history.
        adapter_1 = new SearchItemAdapter_hotTitle(this, new SingleLayoutHelper(), hotItmeData, this);
        adapters.add(adapter_1);
        adapter_2 = new SearchItemAdapter_hot(this, new SingleLayoutHelper(), hotItmeHostroy, this);
        adapters.add(adapter_2);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void addAdapterSearch() {

        // Fresh backing lists for the four result sections, displayed in the order work, guide,
        // apply, news.
        mData_3 = new ArrayList<>();
        mData_4 = new ArrayList<>();
        mData_5 = new ArrayList<>();
        mData_6 = new ArrayList<>();

        adapter_3 = new SearchItemAdapter_work(this, new SingleLayoutHelper(), mData_3);
        adapters.add(adapter_3);
        adapter_4 = new SearchItemAdapter_guide(this, new SingleLayoutHelper(), mData_4);
        adapters.add(adapter_4);
        adapter_5 = new SearchItemAdapter_apply(this, new SingleLayoutHelper(), mData_5);
        adapters.add(adapter_5);
        adapter_6 = new SearchItemAdapter_news(this, new SingleLayoutHelper(), mData_6);
        adapters.add(adapter_6);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void clearAdapter(int type) {
        // Both the list and the delegate are emptied before initAdapter installs a new
        // DelegateAdapter; type 1 builds result sections, any other value rebuilds hot/history and
        // refetches them.
        adapters.clear();
        delegateAdapter.clear();
        initAdapter(mRcHome);
        if (type == 1) {
            addAdapterSearch();
        } else {
            addAdapterHostory();
            //获取网络热门搜索数据
            getHotHosData();
        }
    }

    private void initSearch(String keyword) {
        //进行搜索的请求，运营接口
        goOperation(keyword);
        // Must be assigned before initSaveClearHistory(1), whose save step reads this field.
        this.keyword = keyword;
        //保存历史记录
        initSaveClearHistory(1);
        // Switches back from the voice panel to the list, where getAllData will place the results.
        setisVoiceShow(false);
        Fsx03011RequestBean requestBean = new Fsx03011RequestBean();
        // An empty type and the fixed region code are sent with the keyword; the reply is
        // delivered to getAllData.
        requestBean.setType("");
        requestBean.setKeyword(keyword);
        requestBean.setRegn_code("110115000000");
        searchPresenter.getAllSearch(requestBean);
    }

    @Override
    public void getNewData() {
        // Paging for the refresh action: with totalPage 3 and index 3, isMore is false, so the
        // next request wraps to page 1.
        if (isMore) {
            index++;
        } else {
            index = 1;
        }
        mHotSearchPresenter.getHotData(index, 6);
    }

    @Override
    public void clearData() {
        // Nothing happens until a history operation has created recordsDao; a positive answer runs
        // the delete branch (type 2).
        if (recordsDao != null) {
            new YesOrNoDialog(this, "温馨提示", "确定要清除搜索历史！", 0, new YesOrNoDialog.OnYesOrNoClickListener() {
                @Override
                public void onDialogButtonClick(int requestCode, boolean isPositive) {
                    if (isPositive) {
                        initSaveClearHistory(2);
                    }
                }
            }).show();
        }
    }


    @Override
    public void searchHotOrHostoryKey(String s) {
        // The tapped entry is written into the field first, so the search box shows what was
        // searched.
        editText.setText(s);
        initSearch(s);
    }

    private void setisVoiceShow(boolean b) {
        // Shows either the result list or the voice panel, never both.
        if (b) {
            ViewSetValueUtil.setVisibility(mRcHome, View.GONE);
            ViewSetValueUtil.setVisibility(mLlVoice, View.VISIBLE);
        } else {
            ViewSetValueUtil.setVisibility(mRcHome, View.VISIBLE);
            ViewSetValueUtil.setVisibility(mLlVoice, View.GONE);
        }
    }

    /**
     * 添加权限 录音，和读写权限
     */
    private boolean openPermiss() {
        String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO, CALL_PHONE};
        EasyPermissions.hasPermissions(this, perms);
        if (EasyPermissions.hasPermissions(this, perms)) {
            return true;
        } else {
            // Missing permissions are requested with request code 1; initView ignores the returned
            // flag.
            EasyPermissions.requestPermissions(this, "应用需要相关权限", 1, perms);
        }
        return false;
    }

    /**
     * 语音识别回调
     */
    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onError(MySpeechError error) {
        if (error != null) {
            LogUtils.e("AIPSDKDemo", "[" + Thread.currentThread().getName() + "][][onError]  error:" + error);
            // Only this exact recognizer message produces a toast; other errors are just logged.
            if ("网络连接发生异常.(错误码:10114)".equals(error.getMessage())) {
                showToast("网络连接发生异常");
            }
        }
        isStart = false;
        // Resets the mic button image and hides the confirm button, so a failed session cannot be
        // confirmed.
        bule_micp.setBackgroundResource(R.mipmap.notclick);
        LogUtils.e("SDK:", "听写失败,错误码：" + error);
        btn_off_voice.setVisibility(View.GONE);
    }

    @Override
    public void onEndOfSpeech() {
        isStart = false;
    }

    @Override
    public void onResult(final String results, boolean islast) {
        // Listening is stopped on every callback, intermediate or final.
        chatUtils.RecognizerStopListening();
        if (!TextUtils.isEmpty(results)) {
            LogUtils.e("AIPSDKDemo", "RESULT:::" + results + islast);
            // Each callback is a JSON object whose "result" field holds the text; the full-width
            // period and the ASCII ?, ! and , are removed.
            text = JSON.parseObject(results).getString("result");
            text = text.replace("。", "");
            text = text.replace("?", "");
            text = text.replace("!", "");
            text = text.replace(",", "");
            // Only intermediate results are appended to lastText; the final callback's own text is
            // not added. Example: partials "ab" then "cd" and a final callback give lastText
            // "abcd", which is shown for confirmation.
            if (islast) {
                if (!lastText.equals("")) {
                    editText.setText(lastText);
                    //定位光标到文字末尾
                    editText.setSelection(editText.length());
                    smtext.setVisibility(View.VISIBLE);
                    btn_off_voice.setVisibility(View.VISIBLE);
                    voicepic.setVisibility(View.GONE);
                    smtext2.setVisibility(View.VISIBLE);
                    smtext1.setVisibility(View.GONE);
                    bule_micp.setBackgroundResource(R.mipmap.notclick);
                    bigtext.setText("检测到您的语音输入内容为：");
                    smtext.setText("“" + lastText + "”");
                    mtext = lastText;
                    isStart = false;

                    lastText = "";
                } else {
                    // No intermediate text was collected, so the screen reports that no speech was
                    // detected.
                    noVoice();

                }

            } else {

                //拼接中间识别结果
                if (text != null && !text.equals("")) {

                    lastText = lastText + text;
                }
            }
        } else {
            // An empty final callback also ends the session as no speech detected.
            if (islast) {
                noVoice();
            }
        }
    }

    private void noVoice() {
        // Writes the last parsed text into the field and stores it as mtext, but hides the confirm
        // button, so it can only be searched by typing.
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
        //停止监听
        chatUtils.RecognizerStopListening();
    }

    @Override
    public void onVolumeChanged(int volume, byte[] bytes) {
        if (volume > max_vol + 5) {
        } else if (volume < max_vol - 5) {
        }
        // Records the latest volume so the next call can compare against it.
        max_vol = volume;
    }

    @Override
    public void onEvent(int eventType, int isLast, int eventArg2, Bundle obj) {
    }

    @Override
    public void onWakeUp(final String result, final int isSuccess) {
        isStart = false;
        // Posted with runOnUiThread so the toast is shown from the main thread; it appears only
        // when isSuccess is non-zero.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess != 0) {
                    showToast(result);
                }
            }
        });
    }

    @Override
    public void Init(int errorcode) {
    }

    @Override
    public void InitError(int errorcode) {
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // 关闭软键盘
        if (getCurrentFocus() != null) {
            // Uses the focused view's window token; with no focused view nothing is hidden.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_off_voice://点击语音搜索
                // Confirms a voice result: searches with mtext, which stays null until a
                // recognition has finished.
                if (mtext != null) {
                    isStart = false;
                    initSearch(mtext);
                }
                break;
            case R.id.button_cancel://编辑内容不为空时清除，没输入时返回
                // Trimmed empty input closes the screen; otherwise the results are replaced by the
                // hot and history sections and the field is cleared.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    this.finish();
                } else {//编辑内容不为空清除
                    //初始化网络数据 及填充搜索历史
                    clearAdapter(0);
                    ViewSetValueUtil.setText(editText, "");
                    editText.setHint("请输入关键字搜索");
                }
                break;
            case R.id.micophone://语音输入事件
                // Only reveals the voice panel; recognition starts when bule_micp is pressed.
                setisVoiceShow(true);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // The OperationPresenter reply is only logged; no data is used.
        LogUtils.e("运营接口请求成功");
    }

    /**
     * 运营接口
     */
    private void goOperation(String keyword) {
        GspYypt12006RequestBean gspYypt12006RequestBean = new GspYypt12006RequestBean();
        // Sends the keyword as name with type "1"; the reply arrives in onSuccess.
        gspYypt12006RequestBean.name = keyword;
        gspYypt12006RequestBean.type = "1";
        operationPresenter.getYYPT12006(gspYypt12006RequestBean);
    }

    /**
     * 调资讯详情
     **/

    public void getNewsDetail(GspFsx11005RequestBean bean) {
        // A new presenter per request; the reply arrives in newsDetailSuccess.
        newsDetailPresenter = new NewsDetailPresenter(this);
        newsDetailPresenter.newsDetai(bean);
    }

    @Override
    public void newsDetailSuccess(GspFsx11005ResponseBean responseBean) {
        Bundle bundle = new Bundle();
        // The whole response is passed as a Serializable extra with a title and source type "1" to
        // NewsDetailWebViewActivity.
        bundle.putSerializable("GspFsx11005ResponseBean", responseBean);
        bundle.putString("title", "资讯详情");
        bundle.putString("type", "1"); //当前页面显示来源。此处为智能搜索
        startActivity(NewsDetailWebViewActivity.class, bundle);
    }

    @Override
    public void fail() {

    }

    @Override
    public void getHotData(Fsx03010ReponseBean response) {
        // A null response changes nothing. When the page has data, isMore says whether index is
        // below totalPage: index 2 with totalPage 2 gives false, so the next refresh asks for page
        // 1.
        if (response != null) {
            List<String> data = response.getList();
            Fsx03010ReponseBean.TxnCommComBean com = response.getTxnCommCom();
            int totalPage = com.getTotalPage();
            if (data != null && !data.isEmpty()) {
                if (index >= totalPage) {
                    isMore = false;
                } else {
                    isMore = true;
                }
                adapter_1.flesh(data);
            } else {
                // An empty page steps index back and sets isMore, so the next getNewData
                // increments it again and retries the same page: index 2 becomes 1, then the
                // refresh requests 2 again.
                isMore = true;
                index = index - 1;
                showToast("网络异常请一会儿再试");

            }
        }
    }

    @Override
    public void getAllData(Fsx03011ResponseBean bean, int loadType) {
        if (bean != null) {
            Fsx03011ResponseBean reponse = bean;
            if (reponse != null && reponse.getList() != null) {
                // The four result sections replace whatever was shown, but only when the response
                // carries a list; otherwise the screen stays as it was.
                clearAdapter(1);
                for (Fsx03011ResponseBean.Lists item : reponse.getList()) {
                    // Groups that are null or have no info entries are skipped, so their sections
                    // keep empty data.
                    if (item == null || item.getInfo_list() == null || item.getInfo_list().size() <= 0) {
                        continue;
                    }
                    // Groups map by type to the work, guide, apply and news sections; type "3" and
                    // any unlisted type are dropped.
                    switch (item.getType()) {
                        case "1":
                            adapter_3.flesh(item.getInfo_list(), item.getType(), keyword);
                            break;
                        case "2":
                            adapter_4.flesh(item.getInfo_list(), item.getType(), keyword);
                            break;
                        case "3":
                            break;
                        case "4":
                            adapter_5.flesh(item.getInfo_list(), item.getType(), keyword);
                            break;
                        case "5":
                            adapter_6.flesh(item.getInfo_list(), item.getType(), keyword);
                            break;
                    }
                }

            }
        }

    }


}
