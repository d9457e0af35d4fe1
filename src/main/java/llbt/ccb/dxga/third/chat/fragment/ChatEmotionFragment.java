/*
 * Builds the emotion panel in code: a 7-column GridView lists the fixed EMOTIONS strings. Its
 * clicks go to the shared listener from GlobalOnItemClickManagerUtils, which inserts the clicked
 * string into whatever EditText was last attached there.
 */
package llbt.ccb.dxga.third.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import llbt.ccb.dxga.third.chat.base.BaseFragment;
import llbt.ccb.dxga.third.chat.util.GlobalOnItemClickManagerUtils;

/**
 * 表情面板：点表情插入输入框
 */
public class ChatEmotionFragment extends BaseFragment {

    /**
     * There are 21 entries, so 7 columns give exactly 3 full rows. simple_list_item_1 shows each
     * string as is, and the click listener reads the same string back through getItemAtPosition.
     */
    private static final String[] EMOTIONS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F",
            "\uD83C\uDF39", "\u2764\uFE0F", "\uD83D\uDCAA", "\uD83D\uDC4C", "\uD83C\uDF89", "\uD83D\uDE34", "\uD83E\uDD14"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, EMOTIONS));
        // Each call makes a new listener, but every listener reads the singleton's one EditText at
        // click time, so clicks do nothing until attachToEditText has been called.
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getContext()).getOnItemClickListener());
        return gridView;
    }
}
