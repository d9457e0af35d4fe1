/*
 * Edit field that blocks copy, cut and paste on several paths. Long press and text selection are
 * turned off, and a callback that refuses every action mode removes the floating selection and
 * insertion toolbars. onTextContextMenuItem also refuses the three clipboard ids.
 */
package com.symetor.fintech.app.commons.base.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * 禁止复制、粘贴的输入框
 */
public class DisableCopyAndPasteEditText extends EditText {

    public DisableCopyAndPasteEditText(Context context) {
        this(context, null);
    }

    public DisableCopyAndPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the mode before any menu shows; the same
        // object serves both selection and insertion modes.
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(none);
        setCustomInsertionActionModeCallback(none);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.copy || id == android.R.id.cut) {
            // false tells the caller the item was not handled; every other id, such as select-all,
            // still reaches the normal handling.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
