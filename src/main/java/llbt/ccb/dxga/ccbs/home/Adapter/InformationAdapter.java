/*
 * Fills a news list in which each row shows an InfoBean's title, its publish time and an optional
 * thumbnail. The first three rows put a hot-tag icon in front of the title through an image span.
 * Thumbnails load through Glide unless the URL field holds the literal text "null", in which case
 * the image view is cleared and hidden. The reported row count is capped at 500.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.home.bean.InfoBean;

/**
 * {@link InformationAdapter} 资讯列表页面数据适配器
 */

public class InformationAdapter extends BaseAdapter {
    boolean imageMeasured = false;
    String content;
    int screenWidth = 0;
    int count = 0;
    float textTotalWidth = 0.0f;
    float textWidth = 0.0f;
    Paint paint = new Paint();
    private Context context;
    private LayoutInflater inflater;
    private List<InfoBean> sinformationList;

    public InformationAdapter(Context context, List<InfoBean> sinformationList) {
        this.context = context;
        this.sinformationList = sinformationList;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With 620 entries only 500 rows are reported, so the entries after index 499 are never
        // shown. With 30 entries, all 30 are shown.
        return sinformationList.size()<=500?sinformationList.size():500;
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null; otherwise the position must be in range.
        if (sinformationList.size() == 0) {
            return null;
        }
        return sinformationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        View v;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.information_list_item, null);
            viewHolder.recordTv = (TextView) v.findViewById(R.id.information_content_tv);
            viewHolder.publish_time = (TextView) v.findViewById(R.id.publish_time);
            viewHolder.publish_image = (ImageView) v.findViewById(R.id.publish_image);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        String s = sinformationList.get(position).getNews_title();
        // The hot-tag prefix follows the position, not the item, so whichever entries sit at
        // indexes 0 to 2 receive it.
        if (position == 0 || position == 1 || position == 2) {
            viewHolder.recordTv.setText((generateSpannableString(s)), TextView.BufferType.SPANNABLE);
        } else {
            viewHolder.recordTv.setText(s);
        }

        // Only the four-character text "null" marks a missing thumbnail.
        if (!"null".equals(sinformationList.get(position).getThumbnail_url())) {
            viewHolder.publish_image.setVisibility(View.VISIBLE);
            // The signature is the current time to the second, and disk caching is off. Binds in
            // different seconds therefore never share a cache entry, and the thumbnail is fetched
            // again.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).signature(new ObjectKey(GetNowTime()));
            Glide.with(context).load(sinformationList.get(position).getThumbnail_url()).preload();
            Glide.with(context).load(sinformationList.get(position).getThumbnail_url()).apply(options).into(viewHolder.publish_image);
        } else {
            // Clearing the request first keeps an earlier load for this recycled view from landing
            // in the now hidden image.
            Glide.with(context).clear(viewHolder.publish_image);
            viewHolder.publish_image.setImageDrawable(null);
            viewHolder.publish_image.setVisibility(View.GONE);
        }
        viewHolder.publish_time.setText(sinformationList.get(position).getPublish_time());
        return v;
    }



    /**
     * Grows count until the prefix of content, measured with paint, fills textTotalWidth. For a
     * total of 300, a character width of 20 and count 10 with a prefix width of 200, the step adds
     * (300-200)/20 = 5. It repeats until the estimate is not positive. It needs content set, count
     * within its length and a non-zero textWidth.
     */
    private void measureText()
    {
        String subString = content.substring(0, count);
        float subStringWidth = paint.measureText(subString);
        int testStringCount = (int) ((textTotalWidth - subStringWidth) / textWidth);
        if (testStringCount > 0) {
            count += testStringCount;
            measureText(); // 递归调用
        }
    }
    private SpannableStringBuilder generateSpannableString(String text)
    {
        ImageSpan imgSpan = new ImageSpan(context, R.mipmap.tag_hot);
        // The image span draws tag_hot over the "p", and the space separates the icon from the
        // title appended after it.
        SpannableString spanString = new SpannableString("p ");
        spanString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanString);
        ssb.append(text);
        return ssb;
    }

    public static String GetNowTime() {
        // Uses whole seconds in the device's default time zone, which is why the thumbnail
        // signature changes once per second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
        return format.format(curDate);
    }
    private class ViewHolder{
        private RelativeLayout new_rly;
        private ImageView new_image, publish_image;
        private TextView test_tv_right;
        public TextView recordTv, publish_time;
    }
}
