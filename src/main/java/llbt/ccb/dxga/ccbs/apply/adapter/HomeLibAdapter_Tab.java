/*
 * Shows a fixed three-column grid of library icons inside one vlayout row. The constructor builds
 * the item list once from the local `images` and `titles` arrays, pairing them by index. Each bind
 * attaches a fresh inner adapter over that list, and the inner adapter only loads each icon into
 * its cell with Glide.
 */
package llbt.ccb.dxga.ccbs.apply.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.DoServiceIcon;

public class HomeLibAdapter_Tab extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    private List<DoServiceIcon> datas;
    /**
     * `images` and `titles` are parallel: the icon at index i and the title at index i form one
     * `DoServiceIcon`.
     */
    private int[] images = new int[]{R.mipmap.icon_lib_1, R.mipmap.icon_lib_2, R.mipmap.icon_lib_3, R.mipmap.icon_lib_4, R.mipmap.icon_lib_5,
            R.mipmap.icon_lib_6, R.mipmap.icon_lib_7, R.mipmap.icon_lib_8, R.mipmap.icon_lib_9, R.mipmap.icon_lib_10};
    private String[] titles = new String[]{"办证须知", "馆藏查询", "学术资源", "热门图书", "公开课", "报纸", "杂志精选", "党建学习平台", "超星少儿有声绘本", "博看有声微书屋"};

    public HomeLibAdapter_Tab(Activity mContext, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // Runs in the constructor so that `datas` is already filled before the first
        // `onBindViewHolder` call.
        setDataIcon();
    }

    private void setDataIcon() {
        datas = new ArrayList<>();
        // The loop bound is the literal 9, not an array length, so it builds entries for indices 0
        // to 8; both arrays must keep at least nine elements or `images[i]` or `titles[i]` throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 9; i++) {
            DoServiceIcon ds = new DoServiceIcon();
            ds.setIcon(images[i]);
            ds.setTitle(titles[i]);
            datas.add(ds);

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BaseRecyclerHolder(mInflater.inflate(R.layout.home_lib_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (datas != null) {
            RecyclerView _RecycleView = holder.getView(R.id.mRecycleView);
            // Three columns with nine entries give three full rows of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            HorizontalAdapter mHorizontalAdapter = new HorizontalAdapter(mContext, datas);
            _RecycleView.setLayoutManager(gridLayoutManager);
            _RecycleView.setAdapter(mHorizontalAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row; the nested grid inside it holds every icon.
        return 1;
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<DoServiceIcon> {
        private List<DoServiceIcon> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<DoServiceIcon> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, final int position, final DoServiceIcon do_serviceIcon) {
            if (do_serviceIcon != null) {
                final ImageView ivIcon = holder.getView(R.id.mImage);
                // `getIcon()` holds a drawable resource id set from `images`, so Glide loads a
                // bundled image. The request is tied to the outer adapter's `mContext`.
                Glide.with(((Activity) mContext)).load(do_serviceIcon.getIcon()).into(ivIcon);
            }
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.lib_item_2_layout;
        }
    }
}
