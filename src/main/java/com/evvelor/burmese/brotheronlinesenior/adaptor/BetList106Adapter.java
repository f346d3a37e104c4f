/*
 * Shows a list of BetList entries in a RecyclerView, one row per entry, with date and time, a
 * display name, amount and balance. The list is held by reference and read on each bind, and
 * update swaps in a new list and redraws every row. A row whose won field equals a fixed Burmese
 * text gets a highlight background, and any other row is set to white.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.BetList;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.List;

public class BetList106Adapter extends RecyclerView.Adapter<BetList106Adapter.MyHolder> {
    private List<BetList> list;
    private Context con;

    public BetList106Adapter(List<BetList> list, Context con) {
        this.list = list;
        this.con = con;
    }

    /**
     * Replaces the list reference rather than copying it, then calls notifyDataSetChanged so every
     * visible row is rebound; getItemCount follows the new list from then on.
     */
    public void update(List<BetList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.custum_bet_106_list,parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Date and time are joined with a newline so the cell shows them on two lines.
        holder.tvTime.setText(list.get(position).getDate()+"\n"+list.get(position).getTime());
        // The number string is parsed as an index into Util.name; a non-numeric value throws
        // NumberFormatException and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        holder.tvName.setText(Util.name[Integer.parseInt(list.get(position).getNumber())]);
        holder.tvPoint.setText(list.get(position).getAmount()+"");
        holder.tvBalance.setText(list.get(position).getBalance()+"");
        // Both branches set a color because row views are recycled: without the white reset, a
        // reused row would keep the highlight of an earlier matching entry.
        if(list.get(position).getWon().equals("ပေါက်ပါသည်")){
            holder.tableRow.setBackgroundColor(Color.parseColor("#FFDF00"));
        }
        else {
            holder.tableRow.setBackgroundColor(Color.WHITE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTime,tvName,tvPoint,tvBalance;
        LinearLayout tableRow;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tableRow = itemView.findViewById(R.id.bet_106_row);
            tvTime =itemView.findViewById(R.id.tvTime106);
            tvName =itemView.findViewById(R.id.tvBet106Name);
            tvPoint =itemView.findViewById(R.id.tvBet106Point);
            tvBalance =itemView.findViewById(R.id.tvBet106Remain);
        }
    }
}
