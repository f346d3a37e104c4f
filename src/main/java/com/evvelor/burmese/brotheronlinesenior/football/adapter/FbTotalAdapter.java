/*
 * Draws the per-match rows built by FbTotalFragment: both team names, the two score parts and the
 * four stake totals, on alternating white and grey backgrounds. setUpdate swaps in a whole new
 * list and redraws every row.
 */
package com.evvelor.burmese.brotheronlinesenior.football.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.model.FbTotalModel;

import java.util.List;

public class FbTotalAdapter extends RecyclerView.Adapter<FbTotalAdapter.MyHolder> {

    /**
     * Starts as the empty list passed in by the fragment and is replaced on each setUpdate.
     */
    List<FbTotalModel> list ;
    Context con;

    public FbTotalAdapter(List<FbTotalModel> list, Context context) {
        this.list = list;
        this.con = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the list as parent, so the row's root layout parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fb_total_view,viewGroup,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        // The shade follows the row's position, not the order rows are bound in: even rows white.
        boolean isGrey = i % 2 == 1;
        if(isGrey){
            // For example, position 3 gives 3 % 2 == 1 and is grey, while position 0 is white.
            holder.subLayout.setBackgroundColor(con.getResources().getColor(R.color.grey));
        }else {
            holder.subLayout.setBackgroundColor(con.getResources().getColor(R.color.white));
        }
        final FbTotalModel fbTotalModel = list.get(i);
        holder.awayTeam.setText(fbTotalModel.getAwayTeam());
        holder.homeTeam.setText(fbTotalModel.getHomeTeam());
        // Each int is turned into a String with +"", so setText does not read it as a resource id.
        holder.totalUpper.setText(fbTotalModel.getTotalUpper()+"");
        holder.totalAway.setText(fbTotalModel.getTotalAway()+"");
        holder.totalHome.setText(fbTotalModel.getTotalHome()+"");
        holder.totalUnder.setText(fbTotalModel.getTotalUnder()+"");
        holder.tvGoal1.setText(fbTotalModel.getScore1());
        holder.tvGoal2.setText(fbTotalModel.getScore2());


    }
    /**
     * Every row is redrawn, so the alternating shading is recomputed from the new positions.
     */
    public void setUpdate(List<FbTotalModel> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once when the row is created, so binding only sets their values.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        TextView totalAway,totalUnder,totalHome,totalUpper,homeTeam,awayTeam,tvGoal1,tvGoal2;
        LinearLayout subLayout;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            subLayout = itemView.findViewById(R.id.subLayout);
            totalAway = itemView.findViewById(R.id.tvTotalAway);
            totalUnder = itemView.findViewById(R.id.tvTotalUnder);
            totalHome = itemView.findViewById(R.id.tvTotalHome);
            totalUpper = itemView.findViewById(R.id.tvTotalUpper);
            homeTeam = itemView.findViewById(R.id.tvHomeTeam);
            awayTeam = itemView.findViewById(R.id.tvAwayTeam);
            tvGoal1 = itemView.findViewById(R.id.tvGoal1);
            tvGoal2 = itemView.findViewById(R.id.tvGoal2);

        }
    }
}
