/*
 * Binds each category row: its title, its icon loaded by Glide, and a nested four-column grid of
 * that category's apps, built by a new AppGridviewAdapter on every bind. Taps on a grid cell are
 * debounced and then passed to the listener set through setMyChildOnItemClick, together with the
 * cell position and the parent AppBean. Taps on more_tv go to the parent adapter's own child-click
 * listener instead.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.apply.beans.AppBean;

/**
 * 父条目的Adapter
 **/
public class AppAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {
    /**
     * 设置多少毫秒内不可点击
     */
    public static final int MIN_CLICK_DELAY_TIME =1000;
    /**
     * This one value serves every row's grid, so a tap in one category also blocks taps in any
     * other category for the delay. Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    public AppAdapter() {
        super(R.layout.item_app_parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        helper.setText(R.id.title_1,item.getType_name());
            final ImageView imageView = helper.getView(R.id.img);
        Glide.with(mContext).load(item.getIcon()).into(imageView);
        final RecyclerView recyclerView=helper.getView(R.id.rv_child);
        final AppGridviewAdapter appGridviewAdapter=new AppGridviewAdapter(mContext);
        if (item.getApplist()!=null&&item.getApplist().size()!=0){
            helper.getView(R.id.empty).setVisibility(View.GONE);
            // With more than 8 apps, only the first 8 are shown (two rows of four) and the more
            // view appears. For example, 11 apps shows indices 0–7. subList is a view backed by
            // the category's own list.
            if (item.getApplist().size()>8){
                helper.getView(R.id.more_tv).setVisibility(View.VISIBLE);
                appGridviewAdapter.setNewData(item.getApplist().subList(0,8));
            }else{
                helper.getView(R.id.more_tv).setVisibility(View.GONE);
                appGridviewAdapter.setNewData(item.getApplist());
            }
        }else{
            // With a null or empty list, the new grid adapter keeps no data, so only the empty
            // view shows.
            helper.getView(R.id.more_tv).setVisibility(View.GONE);
            helper.getView(R.id.empty).setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(appGridviewAdapter);
        appGridviewAdapter.openLoadAnimation();
        appGridviewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myChildOnItemClick != null) {
                    // A tap counts only when strictly more than 1000 ms have passed since the last
                    // accepted tap. If the last one was at 5000, a tap at 5800 is dropped and a
                    // tap at 6001 goes through and becomes the new mark. With no listener set,
                    // nothing is recorded.
                    long currentTime = Calendar.getInstance ().getTimeInMillis ();
                    if ( currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        myChildOnItemClick.myOnItemClick(position, item);
                    }
                }
            }
        });
        // Registers more_tv so its clicks reach this adapter's OnItemChildClickListener rather
        // than the grid.
        helper.addOnClickListener(R.id.more_tv);
    }

    public interface MyChildOnItemClick{
        void myOnItemClick(int position, AppBean item);
    }

    /**
     * Public and may be null. It is checked on each tap, so it can be set or replaced after rows
     * are bound.
     */
    public MyChildOnItemClick myChildOnItemClick;

    public MyChildOnItemClick getMyChildOnItemClick() {
        return myChildOnItemClick;
    }

    public void setMyChildOnItemClick(MyChildOnItemClick myChildOnItemClick) {
        this.myChildOnItemClick = myChildOnItemClick;
    }
}
