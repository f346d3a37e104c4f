/*
 * Shows UserDashboard entries as table rows, one per entry: the email passed through Util.toName,
 * the amount, the pay and receive marks, and one win/lose figure per game field. getItemCount
 * treats a null list as empty, so the adapter can be built before data arrives and filled later
 * through setUpdate, which rebinds every row.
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
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserDashboard;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.List;

public class UserListTableAdapter extends RecyclerView.Adapter<UserListTableAdapter.MyHolder> {

    /**
     * May be null; getItemCount then reports 0 rows, so onBindViewHolder is never reached.
     */
    private List<UserDashboard> list;
    private Context con;
    public UserListTableAdapter(List<UserDashboard> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_userlist_view, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The first cell shows the email after Util.toName, not the raw email.
        holder.tv_id.setText(Util.toName(list.get(position).getEmail()));
        // The tv_name cell holds the amount.
        holder.tv_name.setText(list.get(position).getAmount().toString());
        // getPayMark() goes to setText as returned, without toString().
        holder.tv_give_point.setText(list.get(position).getPayMark());
        // These cells call toString(), so each of these getters must return non-null for the row
        // to bind; from the china cell on, the code uses + "" instead, which shows a null as the
        // text null.
        holder.tv_withdraw_point.setText(list.get(position).getReceiveMark().toString());
        holder.tv_2d_won_lose.setText(list.get(position).getTwoDWinLose().toString());
        holder.tv_3d_won_lose.setText(list.get(position).getThreeDWinLose().toString());
        holder.tv_slot_win_lose.setText(list.get(position).getSlotWinLose().toString());
        holder.tv_cock_win_lose.setText(list.get(position).getCock_win_lose().toString());
        holder.tv_glone_win_lose.setText(list.get(position).getGlone_win_lose().toString());
        // The china cell reads getGlone_china_lose().
        holder.tv_china_win_lose.setText(list.get(position).getGlone_china_lose()+"");
        holder.tv_2dTaiwan_won_lose.setText(list.get(position).getTwoDTaiwanWinLose()+"");
        holder.tv_shan_won_lose.setText(list.get(position).getShan_win_lose()+"");
        holder.tv_dt_won_lose.setText(list.get(position).getDt_win_lose()+"");
        holder.tv_twentyOne_win_lose.setText(list.get(position).getTwenty_one_win_lose()+"");
        holder.tv_bugyi_win_lose.setText(list.get(position).getBugyi_win_lose()+"");
        holder.tv_poker_win_lose.setText(list.get(position).getPoker_win_lose()+"");
        holder.tv_lottery_win_lose.setText(list.get(position).getLottery_win_lose()+"");
        holder.tv_106_win_lose.setText(list.get(position).getWin_lose_106()+"");
        holder.tv_soccer_win_lose.setText(list.get(position).getWin_lose_soccer()+"");
    }

    @Override
    public int getItemCount() {
        if(list==null)
            return 0;
        else
            return list.size();
    }

    /**
     * Accepts null, which empties the table through the check in getItemCount, and rebinds all
     * rows.
     */
    public void setUpdate(List<UserDashboard> listData) {
        this.list = listData;
        notifyDataSetChanged();
    }

    /**
     * Looks up every cell once per created row; the shan and dt fields spelled won_lose are bound
     * to ids spelled win_lose, and the give-point cell uses id tv_give_poit.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        TableRow tableRow;
        TextView tv_id,tv_name,tv_give_point,tv_withdraw_point;
        TextView tv_2d_won_lose,tv_3d_won_lose,tv_slot_win_lose,tv_cock_win_lose,tv_glone_win_lose;
        TextView tv_china_win_lose,tv_2dTaiwan_won_lose,tv_shan_won_lose,tv_dt_won_lose;
        TextView tv_twentyOne_win_lose,tv_bugyi_win_lose,tv_poker_win_lose;
        TextView tv_lottery_win_lose,tv_106_win_lose,tv_soccer_win_lose;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tableRow=itemView.findViewById(R.id.userlist_row);
            tv_id=itemView.findViewById(R.id.tv_id);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_give_point=itemView.findViewById(R.id.tv_give_poit);
            tv_withdraw_point=itemView.findViewById(R.id.tv_withdraw_point);
            tv_2d_won_lose=itemView.findViewById(R.id.tv_2d_won_lose);
            tv_3d_won_lose=itemView.findViewById(R.id.tv_3d_won_lose);
            tv_slot_win_lose=itemView.findViewById(R.id.tv_slot_win_lose);
            tv_cock_win_lose=itemView.findViewById(R.id.tv_cock_win_lose);

            tv_glone_win_lose=itemView.findViewById(R.id.tv_glone_win_lose);
            tv_china_win_lose=itemView.findViewById(R.id.tv_china_win_lose);
            tv_2dTaiwan_won_lose=itemView.findViewById(R.id.tv_2dTaiwan_won_lose);
            tv_shan_won_lose=itemView.findViewById(R.id.tv_shan_win_lose);
            tv_dt_won_lose=itemView.findViewById(R.id.tv_dt_win_lose);
            tv_twentyOne_win_lose=itemView.findViewById(R.id.tv_twentyOne_win_lose);
            tv_bugyi_win_lose=itemView.findViewById(R.id.tv_bugyi_win_lose);
            tv_poker_win_lose=itemView.findViewById(R.id.tv_poker_win_lose);
            tv_lottery_win_lose=itemView.findViewById(R.id.tv_lottery_win_lose);
            tv_106_win_lose=itemView.findViewById(R.id.tv_106_win_lose);
            tv_soccer_win_lose=itemView.findViewById(R.id.tv_soccer_win_lose);
        }
    }
}
