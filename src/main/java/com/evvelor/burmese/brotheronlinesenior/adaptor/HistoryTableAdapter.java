/*
 * Binds Datum records to history rows from custom_point_history_view: time, sender, receiver, the
 * amount and three balance totals. A missing receiver name is replaced by fixed Burmese text, and
 * the sign of the amount picks its text color. setUpdate swaps the list reference and redraws all
 * rows.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Datum;

import java.util.List;

public class HistoryTableAdapter extends RecyclerView.Adapter<HistoryTableAdapter.MyHolder> {
    private List<Datum> list;
    private Context con;

    public HistoryTableAdapter(List<Datum> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_point_history_view,parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_time.setText(list.get(position).getCreatedAt());
        holder.tv_from.setText(list.get(position).getFromUserName());
        // Both branches set the text, so a recycled row never keeps the receiver of an earlier
        // record.
        if(list.get(position).getToUserName()==null){
            holder.tv_to.setText("မပါလာ");
        }
        else {
            holder.tv_to.setText(list.get(position).getToUserName());
        }

        // Only amounts below zero get red; zero and positive amounts get the other color. Both
        // colors are set explicitly because recycled holders keep their last color.
        if(list.get(position).getAmount().intValue()<0){
            holder.tv_increase.setTextColor(Color.RED);
        }
        else {
            holder.tv_increase.setTextColor(Color.parseColor("#09bd30"));
        }
        holder.tv_increase.setText(list.get(position).getAmount().toString());
        // Each total must be non-null, since toString() is called on it directly, as intValue() is
        // on the amount above.
        holder.tv_remain_balance_fromuser.setText(list.get(position).getTotalRemainFromUser().toString());
        holder.tv_before_add.setText(list.get(position).getTotalBeforeToUser().toString());
        holder.tv_after_add.setText(list.get(position).getTotalRemainToUser().toString());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_time,tv_from,tv_to,
        tv_increase,tv_remain_balance_fromuser,tv_before_add,tv_after_add;
        TableRow tableRow;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_time =itemView.findViewById(R.id.tv_time);
            tv_from =itemView.findViewById(R.id.tv_from);
            tv_to = itemView.findViewById(R.id.tv_to);
            tv_increase = itemView.findViewById(R.id.tv_increase);
            // The remaining balance of the sending user is shown in the view whose id is
            // tv_give_people.
            tv_remain_balance_fromuser = itemView.findViewById(R.id.tv_give_people);
            tv_before_add =itemView.findViewById(R.id.tv_before_point);
            tv_after_add = itemView.findViewById(R.id.tv_after_point);
        }
    }

    /**
     * Swaps in the new list by reference and rebinds every row.
     */
    public void setUpdate(List<Datum> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
