/*
 * Coordinates the chat input bar. One panel view hosts a pager, with page 0 opened by the emotion
 * button and page 1 by the add button. It switches between that panel, the soft keyboard, the text
 * field and the hold-to-talk view. Callers supply the views through the chained set and bind
 * methods, then call build. togglePanel, the text field's touch listener and the voice button read
 * the panel, pager, field and voice view without null checks, so all of these must be bound first.
 * Send posts the subclass's message on the default EventBus, and hold-to-talk gestures go to a
 * VoiceStatusListener.
 */
package llbt.ccb.dxga.third.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import llbt.ccb.dxga.widget.NoScrollViewPager;

/**
 * 聊天输入栏：表情/更多面板与软键盘的切换、文字/语音输入切换、发送按钮，以及“按住说话”的按下/松开/取消。
 * 发送按钮把 newTextMessage 给出的消息通过 EventBus 发给聊天页。T 为子类自己，便于链式调用。
 */
public abstract class BaseEmotionInputDetector<T extends BaseEmotionInputDetector<T>> {

    /**
     * myDown is called on press; when the gesture ends, either myUp gets the held time in
     * milliseconds or myCancel is called.
     */
    public interface VoiceStatusListener {
        void myDown();

        void myUp(long voiceTime);

        void myCancel();
    }

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private View mEmotionLayout;
    private EditText mEditText;
    private TextView mVoiceText;
    private ImageView mAddButton;
    private View mSendButton;
    private NoScrollViewPager mViewPager;
    private VoiceStatusListener voiceStatusListener;
    /**
     * Press time in milliseconds, set on ACTION_DOWN; myUp receives now minus this.
     */
    private long startVoiceT;
    // 手指上移超过这个距离松开算取消
    private float cancelDistance;
    /**
     * Y of the press in the view's own coordinates. Moving up makes getY smaller, so downY minus
     * the release Y is positive for an upward slide.
     */
    private float downY;

    protected BaseEmotionInputDetector(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public T setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return self();
    }

    public T setViewPager(NoScrollViewPager viewPager) {
        mViewPager = viewPager;
        return self();
    }

    public T bindToContent(RecyclerView contentView) {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the message list hides the panel without reopening the keyboard, then
                // hides the keyboard. Returning false lets the list still scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEmotionLayout(false);
                    hideSoftInput();
                }
                return false;
            }
        });
        return self();
    }

    public T bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the field while the panel is up swaps the panel for the
                // keyboard. Returning false leaves cursor placement to the field.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows send hidden and the add button's parent visible. Any text, even
                // only spaces, does the reverse, while send itself ignores text that trims to
                // empty.
                boolean empty = TextUtils.isEmpty(s);
                if (mSendButton != null) {
                    mSendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
                if (mAddButton != null) {
                    // The word 添加 lies over the button in one frame: it goes with the button.
                    ((View) mAddButton.getParent()).setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                onInputChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return self();
    }

    public T bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(0);
            }
        });
        return self();
    }

    public T bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(1);
            }
        });
        return self();
    }

    public T bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                // Clearing the field afterwards fires this watcher again, which hides send and
                // brings the add button back.
                EventBus.getDefault().post(newTextMessage(text));
                mEditText.setText("");
            }
        });
        return self();
    }

    /**
     * 输入中的文字变化，这里不处理
     */
    protected void onInputChanged(CharSequence s) {
    }

    /**
     * 发送按钮发出的消息
     */
    protected abstract Object newTextMessage(String text);

    /**
     * The unchecked cast holds only when the subclass passes itself as T, as EmotionInputDetector
     * does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmotionLayout(false);
                // The voice view's visibility decides the direction. If it was hidden, switch to
                // voice and hide the keyboard; otherwise return to text and open the keyboard.
                boolean toVoice = mVoiceText.getVisibility() != View.VISIBLE;
                mVoiceText.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                mEditText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                if (toVoice) {
                    hideSoftInput();
                } else {
                    showSoftInput();
                }
            }
        });
        return self();
    }

    public T bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        // 60 dp in pixels. With density 3 this gives 180 px, so a release more than 180 px above
        // the press point cancels.
        cancelDistance = 60 * voiceText.getResources().getDisplayMetrics().density;
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a listener, touches are not consumed and the label never changes.
                if (voiceStatusListener == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        startVoiceT = System.currentTimeMillis();
                        mVoiceText.setText("松开 结束");
                        voiceStatusListener.myDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        mVoiceText.setText("按住 说话");
                        // The comparison is strict: a release exactly cancelDistance above the
                        // press still counts as a finished recording.
                        if (downY - event.getY() > cancelDistance) {
                            voiceStatusListener.myCancel();
                        } else {
                            voiceStatusListener.myUp(System.currentTimeMillis() - startVoiceT);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mVoiceText.setText("按住 说话");
                        voiceStatusListener.myCancel();
                        break;
                    default:
                        break;
                }
                // Consuming every event, ACTION_DOWN included, is what lets this view receive the
                // later UP or CANCEL.
                return true;
            }
        });
        return self();
    }

    public T build() {
        // ALWAYS_HIDDEN stops the keyboard from opening by itself when the window gains focus.
        // ADJUST_RESIZE shrinks the layout so the input bar sits above the keyboard.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This only acts if bindToEditText was called before build.
        hideSoftInput();
        return self();
    }

    public void setVoiceStatusListener(VoiceStatusListener voiceStatusListener) {
        this.voiceStatusListener = voiceStatusListener;
    }

    /**
     * 录音音量变化时在按钮上提示
     */
    public void setVolumeChange(int volume) {
        if (mVoiceText != null) {
            mVoiceText.setText("松开 结束 (" + volume + ")");
        }
    }

    /**
     * 返回键先收起面板
     */
    public boolean interceptBackPress() {
        // True means the back press was used to close the panel, so the caller should not act on
        // it further.
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void togglePanel(int page) {
        // Clicking the button of the page already shown closes the panel and opens the keyboard. A
        // different page, or a closed panel, opens the panel on that page.
        if (mEmotionLayout.isShown() && mViewPager.getCurrentItem() == page) {
            hideEmotionLayout(true);
            return;
        }
        mViewPager.setCurrentItem(page);
        // Opening a panel always leaves voice mode, so the field is visible to receive emotion
        // inserts.
        mVoiceText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        // The keyboard is hidden before the panel is shown, so the two do not stack.
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        // isShown also requires visible, attached ancestors, so a panel under a hidden parent
        // counts as closed and nothing changes.
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showSoftInput() {
        // Focus is requested first because showSoftInput only acts for the view that has input
        // focus.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        if (mEditText != null) {
            // Uses the field's window token, so it closes the keyboard for that window whichever
            // view holds focus.
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
