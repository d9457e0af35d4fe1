/*
 * Adapts a list of string-keyed maps to grid cells, each with an image and three text fields taken
 * from the keys "img", "text", "url" and "materid". Cells are reused through a ViewHolder kept in
 * the view's tag. An "img" value containing "http" is rewritten by CommonUtils.addToken and loaded
 * through Glide. Other values are turned into a local resource by name through
 * CommonUtils.getResource. With the flag "1", the last cell always shows a fixed image instead.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * {@link GridViewAdapter} gridview数据适配器
 */

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Map<String, Object>> list = new ArrayList<>();
    private Context mContext;
    private String mFlag;

    public GridViewAdapter(Context context, List<Map<String, Object>> list, String flag) {
        this.list = list;
        this.mContext = context;
        mFlag = flag;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the caller's list reference as the new backing list, then asks the grid to redraw from
     * it.
     */
    public void updateView(List<Map<String, Object>> testList) {
        list = testList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.text);
            viewHolder.url = (TextView) convertView.findViewById(R.id.url);
            viewHolder.materid = (TextView) convertView.findViewById(R.id.materid);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With flag "1" and five entries, position 4 shows home_8_xiao whatever its "img" value
        // is, while its text fields are still filled below.
        if("1".equals(mFlag)&&position==list.size()-1){
            viewHolder.img.setImageResource(R.mipmap.home_8_xiao);
        }else{
            // Every entry except that flagged last one needs a non-null "img" value, because
            // toString is called on it.
            if(!list.get(position).get("img").toString().contains("http")) {
                viewHolder.img.setImageResource(CommonUtils.getResource("" + list.get(position).get("img"), mContext));
            }else{
                // A remote image shows icon_default while it loads and keeps it if the load fails.
                RequestOptions options = new RequestOptions().error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default);
                Glide.with(mContext).load(CommonUtils.addToken(list.get(position).get("img").toString(),mContext)).apply(options).into(viewHolder.img);

            }
        }
        // Prefixing with "" turns a missing key into the text "null" instead of failing.
        viewHolder.name.setText("" + list.get(position).get("text"));
        viewHolder.url.setText("" + list.get(position).get("url"));
        viewHolder.materid.setText("" + list.get(position).get("materid"));
        return convertView;
    }

    class ViewHolder {
        private ImageView img;
        private TextView name,url,materid;
    }

}
