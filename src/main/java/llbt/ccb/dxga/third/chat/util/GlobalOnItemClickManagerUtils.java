/*
 * Keeps one shared instance that remembers the chat input field. The emotion grid takes its click
 * listener from here, and each click inserts the clicked item's text into that field at the
 * cursor.
 */
package llbt.ccb.dxga.third.chat.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板的点击统一处理：把点中的表情插入到聊天输入框的光标处
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    /**
     * Set through attachToEditText. A later call retargets every listener already handed out,
     * since they all read this field only when clicked.
     */
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                String emotion = String.valueOf(parent.getItemAtPosition(position));
                // getSelectionStart is -1 when the field has no selection, so it is clamped to 0
                // and the text goes at the start. Otherwise it goes at the cursor, and any
                // selected text stays.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(start, emotion);
            }
        };
    }
}
