/*
 * A list footer that shows load-more status text. It inflates its layout into itself and
 * implements LoadMoreUIHandler so that each state callback only swaps the text in one TextView.
 */
package llbt.ccb.dxga.ccbs.mine.activity.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import llbt.ccb.dxga.R;

public class RecyclerFooterView extends FrameLayout implements LoadMoreUIHandler {

    private TextView mText;

    /**
     * The layout is inflated with attachToRoot set to true, so it becomes a child of this
     * FrameLayout before footer_text is looked up.
     */
    public RecyclerFooterView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hlm_footer_load_more, this, true);
        mText = findViewById(R.id.footer_text);
    }

    @Override
    public void onPrepare() {
        mText.setText(R.string.hlm_pull_to_load_more);
    }

    @Override
    public void onBegin() {
        mText.setText(R.string.hlm_tip_loading_more);
    }

    @Override
    public void onComplete(boolean hasMore) {
        // When no more pages remain, the footer settles on the finished text instead of returning
        // to the pull prompt.
        mText.setText(hasMore ? R.string.hlm_pull_to_load_more : R.string.hlm_tip_load_finish);
    }

    @Override
    public void onPositionChange(int currentPosition, int indicatorOffset) {
        // The absolute value makes pull direction irrelevant. With an offset of 100, a position of
        // -120 shows the release prompt, while -80 or exactly -100 keeps the pull prompt.
        if (Math.abs(currentPosition) > indicatorOffset) {
            mText.setText(R.string.hlm_release_to_load_more);
        } else {
            mText.setText(R.string.hlm_pull_to_load_more);
        }
    }
}
