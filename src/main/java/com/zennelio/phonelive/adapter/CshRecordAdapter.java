/*
 * Shows a RecyclerView of records, one item_recharge row per CshRecordBean.ListBean with amount,
 * time and a status label. onCreateViewHolder inflates the row, and the ViewHolder binds its
 * fields through ButterKnife; onBindViewHolder then fills them from the list entry at that
 * position. setData swaps the whole list and redraws every row.
 */
package com.zennelio.phonelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.bean.CshRecordBean;

import java.util.List;

public class CshRecordAdapter extends RecyclerView.Adapter<CshRecordAdapter.ViewHolder> {

    /**
     * 申请中
     */
    private final static String STATUS_0 = "申请中";

    /**
     * 已到账
     */
    private final static String STATUS_1 = "已到账";

    private Context context;

    private List<CshRecordBean.ListBean> data;

    public List<CshRecordBean.ListBean> getData() {
        return data;
    }

    /**
     * The new list replaces the old reference and is not copied, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void setData(List<CshRecordBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public CshRecordAdapter(Context context, List<CshRecordBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CshRecordBean.ListBean bean = data.get(position);
        holder.tvChargeNum.setText(bean.getMoney());
        holder.tvChargeTime.setText(bean.getAddtime());

        // A string switch needs getStatus() to be non-null, or it throws NullPointerException.
        // Status "0" shows STATUS_0, "1" shows STATUS_1, and any other value hides the label.
        switch (bean.getStatus()) {
            case "0":
                holder.tvChargeState.setText(STATUS_0);
                // VISIBLE is set again because a recycled holder may have been hidden by the
                // default branch for an earlier row.
                holder.tvChargeState.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvChargeState.setText(STATUS_1);
                holder.tvChargeState.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tvChargeState.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached until data is set.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_charge_num)
        TextView tvChargeNum;
        @InjectView(R.id.tv_charge_time)
        TextView tvChargeTime;
        @InjectView(R.id.tv_charge_state)
        TextView tvChargeState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
