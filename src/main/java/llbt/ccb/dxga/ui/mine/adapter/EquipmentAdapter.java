/*
 * Plain RecyclerView adapter that shows one row per UC91001Response.ListBean, with the entry's
 * user agent and its login time. The list from the constructor or from addData is held by
 * reference rather than copied, so row content reflects that list's state whenever a bind runs.
 * Row views are looked up once per holder and reused on every bind.
 */
package llbt.ccb.dxga.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.http.bean.response.UC91001Response;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.MyViewHolder>  {
    Context mContext;
    List<UC91001Response.ListBean> dataList = new ArrayList<>();
    public EquipmentAdapter(Context context, List<UC91001Response.ListBean> dataList){
        this.mContext = context;
        this.dataList = dataList;
    }
    /**
     * Despite the name, this swaps in the given list rather than appending; a null list makes the
     * next getItemCount call throw.
     */
    public void addData(List<UC91001Response.ListBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_equipment, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return  myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.tvContent.setText(dataList.get(i).getUserAgent());
        // The time is prefixed with the literal label "登录时间：" ("login time:"), followed by
        // whatever getLoginTime returns.
        myViewHolder.tvTime.setText("登录时间："+dataList.get(i).getLoginTime());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds both text views once, when the holder is created, so onBindViewHolder only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvTime;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
