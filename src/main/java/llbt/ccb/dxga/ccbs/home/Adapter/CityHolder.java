/*
 * Shows one city's name from the item_city layout and reports a tap on that text to the adapter's
 * listener, passing the bound CityInfo.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

/**
 * {@link CityHolder} 城市列表项
 */
public class CityHolder extends BaseViewHolder<CityInfo> {
    TextView chatItemDate;
    private CityAdapter.onItemClickListener onItemClickListener;
    private Handler handler;
    public CityHolder(ViewGroup parent, CityAdapter.onItemClickListener onItemClickListener, Handler handler) {
        super(parent, R.layout.item_city);
        chatItemDate = (TextView) itemView.findViewById(R.id.text);
        this.onItemClickListener = onItemClickListener;
        this.handler=handler;
    }

    @Override
    public void setData(final CityInfo data) {
        data.setREGNNM(data.getREGNNM());
        chatItemDate.setText(data.getREGNNM());
        // Each bind replaces the previous click listener, so a recycled row reports the city it
        // now shows. The listener passed to the constructor must be non-null by the time the text
        // is tapped.
        chatItemDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItem(data);
            }
        });
    }



}
