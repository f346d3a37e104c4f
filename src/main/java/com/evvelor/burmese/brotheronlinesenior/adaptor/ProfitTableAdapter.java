/*
 * Shows ProfitModel entries as table rows, one per entry, all from a single wide layout. Each row
 * shows the entry's date, profit, bonus and actual pay, plus a net cell and an account cell for
 * each game field in the model. The holder looks up every cell once, and onBindViewHolder
 * overwrites all of them from the entry at that position. setUpdate swaps in a new list and
 * rebinds everything.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.ProfitModel;

import java.util.List;

public class ProfitTableAdapter extends RecyclerView.Adapter<ProfitTableAdapter.MyHolder> {

    /**
     * Held by reference; getItemCount reads its size directly, so it must not be null when the
     * RecyclerView asks for the count.
     */
    private List<ProfitModel> list;
    private Context con;
    public ProfitTableAdapter(List<ProfitModel> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_profit_table_view, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Every cell is rewritten on each bind, so a recycled row shows nothing from its previous
        // entry; any cell added to the holder needs a line here too.
        holder.tvTime.setText(list.get(position).getDate());
        holder.twod_net.setText(list.get(position).getTwod_net());
        holder.threed_net.setText(list.get(position).getThreed_net());
        holder.twod_account.setText(list.get(position).getTwod_account());
        holder.threed_account.setText(list.get(position).getThreed_account());
        holder.profit.setText(list.get(position).getProfit());
        holder.slot_account.setText(list.get(position).getSlot_account());
        // String concatenation turns getBonus() into text; the other getters are passed straight
        // to setText.
        holder.bonus.setText(""+list.get(position).getBonus());
        holder.slot_net.setText(list.get(position).getSlot_net());
        // Cell and getter names differ here: the actual_pay cell shows the pay_upper_line value.
        holder.actual_pay.setText(list.get(position).getPay_upper_line());
        holder.cock_account.setText(list.get(position).getCock_account());
        holder.cock_net.setText(list.get(position).getCock_net());
        holder.glone_account.setText(list.get(position).getGlone_account());
        holder.glone_net.setText(list.get(position).getGlone_net());
        holder.china_account.setText(list.get(position).getChina_account());
        holder.china_net.setText(list.get(position).getChina_net());
        holder.tvNetTaiwan.setText(list.get(position).getTwod_netTaiwan());
        holder.tvAccountTaiwan.setText(list.get(position).getTwod_accountTaiwan());
        holder.shan_net.setText(list.get(position).getShan_net());
        holder.shan_account.setText(list.get(position).getShan_account());
        holder.dt_net.setText(list.get(position).getDt_net());
        holder.dt_account.setText(list.get(position).getDt_account());
        holder.twentyOne_net.setText(list.get(position).getTwenty_one_net());
        holder.twentyOne_account.setText(list.get(position).getTwenty_one_account());
        holder.bugyi_net.setText(list.get(position).getBugyi_net());
        holder.bugyi_account.setText(list.get(position).getBugyi_account());
        holder.poker_net.setText(list.get(position).getPoker_net());
        holder.poker_account.setText(list.get(position).getPoker_account());
        holder.lottery_net.setText(list.get(position).getLottery_ball_net());
        holder.lottery_account.setText(list.get(position).getLottery_ball_account());
        holder.net_106.setText(list.get(position).getNet_106());
        holder.account_106.setText(list.get(position).getAccount_106());
        holder.net_soccer.setText(list.get(position).getNet_soccer());
        holder.account_soccer.setText(list.get(position).getAccount_soccer());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and rebinds every row with notifyDataSetChanged, without working
     * out which entries changed.
     */
    public void setUpdate(List<ProfitModel> listData) {
        this.list = listData;
        notifyDataSetChanged();
    }

    /**
     * Looks up each cell once, when the row is created, so binding only sets text; field names and
     * view ids differ in several places, as noted below.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        TableRow tableRow;
        TextView twod_account, twod_net;
        TextView threed_account,cock_account;
        TextView threed_net,cock_net;
        TextView tvTime;
        TextView profit,bonus;
        TextView slot_net, actual_pay, slot_account,
                china_account, china_net, glone_account, glone_net;
        TextView tvNetTaiwan,tvAccountTaiwan;
        TextView shan_net,shan_account,dt_net,dt_account,twentyOne_net,twentyOne_account;
        TextView bugyi_net,bugyi_account,poker_net,poker_account,lottery_net,lottery_account;
        TextView net_106,account_106,net_soccer,account_soccer;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tableRow = itemView.findViewById(R.id.user_log_row);
            // The date cell is the view with id profit_date.
            tvTime = itemView.findViewById(R.id.profit_date);
            twod_net = itemView.findViewById(R.id.twod_net);
            // The threed net cell uses id three_d_net, unlike threed_account below.
            threed_net = itemView.findViewById(R.id.three_d_net);

            twod_account = itemView.findViewById(R.id.twod_account);
            threed_account = itemView.findViewById(R.id.threed_account);
            cock_account = itemView.findViewById(R.id.cock_account);
            profit = itemView.findViewById(R.id.profit);
            slot_net = itemView.findViewById(R.id.slot_net);

            china_net = itemView.findViewById(R.id.china_net);
            cock_net = itemView.findViewById(R.id.cock_net);

            // The bonus cell's view id is clear_bonus.
            bonus = itemView.findViewById(R.id.clear_bonus);

            slot_account = itemView.findViewById(R.id.slot_account);
            china_account = itemView.findViewById(R.id.china_account);
            actual_pay = itemView.findViewById(R.id.actual_pay);

            glone_account= itemView.findViewById(R.id.glone_account);
            glone_net=itemView.findViewById(R.id.glone_net);

            // The Taiwan cells come from the twodTaiwan ids.
            tvNetTaiwan=itemView.findViewById(R.id.twodTaiwan_net);
            tvAccountTaiwan=itemView.findViewById(R.id.twodTaiwan_account);

            shan_net=itemView.findViewById(R.id.shan_net);
            shan_account=itemView.findViewById(R.id.shan_account);
            dt_net=itemView.findViewById(R.id.dt_net);
            dt_account=itemView.findViewById(R.id.dt_account);
            twentyOne_net=itemView.findViewById(R.id.twentyOne_net);
            twentyOne_account=itemView.findViewById(R.id.twentyOne_account);

            bugyi_net=itemView.findViewById(R.id.bugyi_net);
            bugyi_account=itemView.findViewById(R.id.bugyi_account);
            poker_net=itemView.findViewById(R.id.poker_net);
            poker_account=itemView.findViewById(R.id.poker_account);
            // The lottery cells use the lottery_net and lottery_account ids, while the model
            // getters that fill them say lottery_ball.
            lottery_net=itemView.findViewById(R.id.lottery_net);
            lottery_account=itemView.findViewById(R.id.lottery_account);

            net_106=itemView.findViewById(R.id.net_106);
            account_106=itemView.findViewById(R.id.account_106);
            net_soccer=itemView.findViewById(R.id.net_soccer);
            account_soccer=itemView.findViewById(R.id.account_soccer);

        }
    }
}
