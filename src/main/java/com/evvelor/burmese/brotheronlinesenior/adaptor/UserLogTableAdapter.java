/*
 * Shows a list of BetList records as table rows, one row per record. Each row shows the date and
 * time on two lines, the part of the email before the first '@', the number, the amount and the
 * balance, and gets a highlight background when the won field equals a fixed marker text. The
 * owning screen passes the first list to the constructor and later swaps in new data through
 * setUpdate, which redraws every row.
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
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;

import java.util.List;

public class UserLogTableAdapter extends RecyclerView.Adapter<UserLogTableAdapter.MyHolder> {

    private List<BetList> list;
    private Context con;

    public UserLogTableAdapter(List<BetList> list, Context con) {
        this.list = list;
        this.con = con;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTime,tv_emailId, tvBalance, tvNumber, tvPoint;

        TableRow tableRow;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tableRow = itemView.findViewById(R.id.user_log_row);
            tvTime = itemView.findViewById(R.id.user_log_time);
            tv_emailId = itemView.findViewById(R.id.user_log_name);
            tvNumber = itemView.findViewById(R.id.user_log_number);
            tvPoint = itemView.findViewById(R.id.user_log_point);
            tvBalance = itemView.findViewById(R.id.user_log_balance);
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_user_log_view, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        String email = list.get(position).getEmail();
        // With no '@' in the email, split returns a one-element array, so parts[0] is the whole
        // email; with several '@' only the text before the first one is shown.
        String[] parts = email.split("@");
        holder.tvTime.setText(list.get(position).getDate()+"\n"+list.get(position).getTime());
        holder.tv_emailId.setText(parts[0]);
        holder.tvNumber.setText(list.get(position).getNumber());
        holder.tvPoint.setText(list.get(position).getAmount().toString());
        holder.tvBalance.setText(list.get(position).getBalance().toString());
        // Both branches set a colour because rows are recycled: without the white reset, a reused
        // row would keep the highlight of an earlier winning record.
        if (list.get(position).getWon().equals("ပေါက်ပါသည်")) {
            holder.tableRow.setBackgroundColor(Color.parseColor("#FFDF00"));
        }else {
            holder.tableRow.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Stores the given reference as it is, and notifyDataSetChanged rebinds all rows because no
     * per-item change is reported.
     */
    public void setUpdate(List<BetList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
