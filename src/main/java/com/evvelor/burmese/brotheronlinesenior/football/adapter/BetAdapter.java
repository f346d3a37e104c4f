/*
 * Binds BetModel records into bet_fb_view rows showing a user label, time, coloured win status,
 * the amounts and the bet type. Each row's nested rvSub list is hidden when the row is bound.
 * Tapping the dropdown icon or the type text hands that RecyclerView and the bet's sub items to
 * the listener registered through setOnMyClickListener, together with the row position and a state
 * of 0. What happens to the sub list is left entirely to that listener.
 */
package com.evvelor.burmese.brotheronlinesenior.football.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.model.BetModel;
import com.evvelor.burmese.brotheronlinesenior.football.model.SubItem;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.List;

public class BetAdapter extends RecyclerView.Adapter<BetAdapter.MyHolder> {
    private List<BetModel> list;
    private Context con;
    /**
     * The same listener serves both tap targets in every row; it is read when the tap happens, not
     * when the row is bound.
     */
    OnMyItemClick onMyclick;

    public BetAdapter(List<BetModel> list,Context con) {
        this.con = con;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bet_fb_view,viewGroup,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        final BetModel bet = list.get(i);
        holder.no.setText(Util.toName( bet.getUserId()));
        holder.bet_time.setText(""+bet.getTime());
        holder.winStatus.setText(bet.getWinStatus());
        // The "CLOSE" tag is set only the first time a holder is bound; after that, whatever tag
        // the view carries is kept across rebinds.
        if (holder.ivDropDown.getTag() == null) {
            holder.ivDropDown.setTag("CLOSE");
        }


        // "Winfull" and "Losefull" set a colour; other statuses get the layout's own colour back,
        // so a recycled view does not keep the colour of the row it showed before.
        holder.winStatus.setTextColor(holder.plain);
        if (bet.getWinStatus().equals("Winfull")){
            holder.winStatus.setTextColor(con.getResources().getColor(R.color.green));
        }
        if (bet.getWinStatus().equals("Losefull")){
            holder.winStatus.setTextColor(con.getResources().getColor(R.color.red));
        }
        holder.tvBetMount.setText(bet.getBetAmount());
        holder.afterAmount.setText(bet.getAfterAmount());
        holder.tvType.setText(bet.getBetType());
        // Hiding the sub list on every bind stops a recycled row from showing a list that was
        // opened for another bet.
        holder.rvSub.setVisibility(View.GONE);
        // When the type equals this literal, the type text becomes the sub item count, a second
        // literal, a line break and then the type. For example, 3 sub items gives "3 " followed by
        // that literal.
        if (bet.getBetType().equals("\u1019\u1031\u102c\u1004\u103a\u1038")){
            Log.d("maung amountadapter::::",bet.getBetAmount());
          holder.tvType.setText(bet.getSubModelList().size()+" \u101e\u1004\u103a\u1038"+"\n"+bet.getBetType());
        }


        holder.ivDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The position is read when the tap happens, so it stays correct if rows have
                // moved since binding; the sub list, though, is the one captured at bind time.
                onMyclick.onClick(holder.getAdapterPosition(),0,holder.rvSub,bet.getSubModelList());
            }
        });
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyclick.onClick(holder.getAdapterPosition(),0,holder.rvSub,bet.getSubModelList());
            }
        });

    }
    /**
     * The list reference is replaced and every row is redrawn; there is no diffing.
     */
    public void setUpdate(List<BetModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        TextView no,bet_time,winStatus,tvBetMount,afterAmount,tvType;
        ColorStateList plain;
        RecyclerView rvSub;
        TableRow tableRow;
        ImageView ivDropDown;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            no = itemView.findViewById(R.id.bId);
            tvType = itemView.findViewById(R.id.tvType);
            bet_time = itemView.findViewById(R.id.bet_time);
            winStatus = itemView.findViewById(R.id.winStatus);
            // The colour is captured from the layout before any bind changes it, which is what
            // lets the bind restore it on recycled rows.
            plain = winStatus.getTextColors();
            rvSub = itemView.findViewById(R.id.rvSelect);
            tvBetMount = itemView.findViewById(R.id.betAmount);
            afterAmount = itemView.findViewById(R.id.afterAmount);
            tableRow =  itemView.findViewById(R.id.betTableRow);
            ivDropDown = itemView.findViewById(R.id.ivDropDown);

        }
    }
    public void setOnMyClickListener(OnMyItemClick onMyclick){
        this.onMyclick =onMyclick;
    }
    public interface OnMyItemClick{
        void onClick(int position,int state,RecyclerView recyclerView,List<SubItem> subItemList);
    }
}
