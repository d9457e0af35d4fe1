/*
 * ViewHolder that looks up child views by id once and serves later lookups from a per-holder
 * cache. The typed getters are casts over getView.
 */
package llbt.ccb.dxga.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;

import llbt.ccb.dxga.ui.mine.activity.PersonalSettingActivity;

/**
 * 通用 ViewHolder，按 id 缓存查找过的子 View
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, which reads back as a miss, so that id is searched again
            // on every call.
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment, not here.
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public RecyclerView getRecyclerView(int id) {
        return getView(id);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 带 Referer/kAppId 请求头的图片地址，与个人设置页头像的取法相同；空地址返回 null
     */
    public static GlideUrl getGrilde(String url) {
        return PersonalSettingActivity.getGrilde(url);
    }
}
