/*
 * Supplies a city list whose rows are CityHolder instances. Each holder is given the click
 * listener and the Handler held here.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import llbt.ccb.dxga.third.chat.enity.CityInfo;

/**
 * {@link CityAdapter} 城市列表展示
 */
public class CityAdapter extends RecyclerArrayAdapter<CityInfo>{
     private onItemClickListener onItemClickListener;
    public Handler handler = new Handler();

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when a holder is created. Holders built before addItemClickListener
        // is called keep the earlier value, which may be null.
        return new CityHolder(parent, onItemClickListener,handler);
    }

    public void addItemClickListener(onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface onItemClickListener{
         void onItem(CityInfo msg);
    }
}
