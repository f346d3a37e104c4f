/*
 * Binds SubItem matches into fb_sub_item_view rows showing the match time, team names, an optional
 * score pair, the point texts and highlights on the home, away, upper and under sections. Every
 * branch sets both visibility and text, so a recycled row keeps nothing from the match it showed
 * before. Four tap targets report to one OnSubItemClick with a view, the item and its position.
 * Home and away taps report the enclosing layout rather than the tapped text, so all four calls
 * pass the section that carries the highlight background.
 */
package com.evvelor.burmese.brotheronlinesenior.football.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.model.SubItem;

import java.util.List;

public class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder> {
    private List<SubItem> subItemList;
    private Context con;

    public SubItemAdapter(Context con, List<SubItem> subItemList) {
        this.con = con;
        this.subItemList = subItemList;
    }

    @NonNull
    @Override
    public SubItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fb_sub_item_view, viewGroup, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SubItemViewHolder holder, int i) {
        // Texts are cleared first, so a view that a branch below hides does not keep the previous
        // row's text.
        holder.tvPointA.setText("");
        holder.tvPointH.setText("");
        holder.tvGoal.setText("");
        holder.tvGoal1.setText("");
        holder.tvGoal2.setText("");
        // In a normal bind this position equals i, so the item matches the row being drawn.
        final SubItem subItem = subItemList.get(holder.getAdapterPosition());

        // The comparison is with the four-character text "null", not a Java null; that text hides
        // the time line entirely.
        if (subItem.getMtime().equals("null"))
            holder.tvMatchTime.setVisibility(View.GONE);
        else {
            holder.tvMatchTime.setVisibility(View.VISIBLE);
            holder.tvMatchTime.setText("\u1015\u103d\u1032\u1001\u103b\u102d\u1014\u103a : " + subItem.getMtime());
        }
        Log.d(":::::teamOne", subItem.getTeam_one());
        holder.tvHome.setText(subItem.getTeam_one());
        holder.tvAway.setText(subItem.getTeam_two());
        // The two score fields are read from getLogoHomeUrl and getLogoAwayUrl. When hidden they
        // become INVISIBLE rather than GONE, keeping their space so the team columns do not shift.
        if (!subItem.getLogoHomeUrl().equals("null")){
            holder.tvGoal1.setVisibility(View.VISIBLE);
            holder.tvGoal2.setVisibility(View.VISIBLE);
            holder.tvGoal1.setText(subItem.getLogoHomeUrl());
            holder.tvGoal2.setText(subItem.getLogoAwayUrl());
        }else {
            holder.tvGoal1.setVisibility(View.INVISIBLE);
            holder.tvGoal2.setVisibility(View.INVISIBLE);
        }
        // An empty point text hides its view with GONE, collapsing the space it took.
        if (!subItem.getPoint_one().isEmpty()) {
            holder.tvPointH.setVisibility(View.VISIBLE);
            holder.tvPointH.setText(subItem.getPoint_one());
        } else {
            holder.tvPointH.setVisibility(View.GONE);
        }
        if (!subItem.getPoint_two().isEmpty()) {
            holder.tvPointA.setVisibility(View.VISIBLE);
            holder.tvPointA.setText(subItem.getPoint_two());
        } else {
            holder.tvPointA.setVisibility(View.GONE);
        }
        if (!subItem.getEqualPoint().isEmpty()) {
            holder.tvGoal.setVisibility(View.VISIBLE);
            holder.tvGoal.setText(subItem.getEqualPoint());
        } else {
            holder.tvGoal.setVisibility(View.GONE);
        }
        // A section is highlighted only when its flag is set and myId equals the row's position.
        // For example, isHome with myId 2 at position 2 is drawn with fb_selected, while the same
        // item at position 3 gets body_matches1.
        if (subItem.isHome()&&subItem.getMyId()==holder.getAdapterPosition()) {
            holder.homeLayout.setBackgroundResource(R.drawable.fb_selected);
        } else {
            holder.homeLayout.setBackgroundResource(R.drawable.body_matches1);
        }
        if (subItem.isAway()&&subItem.getMyId()==holder.getAdapterPosition()) {
            holder.awayLayout.setBackgroundResource(R.drawable.fb_selected);
        } else {
            holder.awayLayout.setBackgroundResource(R.drawable.body_matches1);
        }
        if (subItem.isUpper()&&subItem.getMyId()==holder.getAdapterPosition()) {
            holder.upper.setBackgroundResource(R.drawable.fb_selected);
        } else {
            holder.upper.setBackgroundResource(R.drawable.body_matches1);
        }
        if (subItem.isUnder()&&subItem.getMyId()==holder.getAdapterPosition()) {
            holder.under.setBackgroundResource(R.drawable.fb_selected);
        } else {
            holder.under.setBackgroundResource(R.drawable.body_matches1);
        }




        // Upper and under pass the tapped view itself, since that view also carries the section's
        // background.
        holder.upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoresTap(holder))
                    return;
                onSubItemClick.subClick(v, subItemList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            }
        });
        holder.under.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoresTap(holder))
                    return;
                onSubItemClick.subClick(v, subItemList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            }
        });
        holder.tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoresTap(holder))
                    return;
                // The home layout is passed instead of tvHome, so the listener receives the view
                // whose background shows the selection.
                onSubItemClick.subClick(holder.homeLayout, subItemList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            }
        });
        holder.tvAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ignoresTap(holder))
                    return;
                onSubItemClick.subClick(holder.awayLayout, subItemList.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            }
        });

    }

    // Taps are ignored until a listener is registered, and on a row that is being removed or not
    // laid out yet, which has no position to report.
    private boolean ignoresTap(SubItemViewHolder holder) {
        return onSubItemClick == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list given at construction; no method here replaces that list.
        return this.subItemList.size();
    }


//......................CustomViewHolder.....................................

    static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvMatchTime, tvHome, tvAway,
                 tvPointA, tvPointH,tvGoal1,tvGoal2, tvGoal, upper, under;
        RelativeLayout homeLayout, awayLayout;

        /**
         * The holder is static and keeps no reference to the adapter, so every row reaches the
         * adapter's state only through the listeners set in the bind.
         */
        SubItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMatchTime = itemView.findViewById(R.id.matchTime);
            tvHome = itemView.findViewById(R.id.tvHome);
            tvAway = itemView.findViewById(R.id.tvAway);
            tvPointA = itemView.findViewById(R.id.tvMAPoint);
            tvPointH = itemView.findViewById(R.id.tvMHPoint);
            tvGoal1 = itemView.findViewById(R.id.tvGoal1);
            tvGoal2 = itemView.findViewById(R.id.tvGoal2);
            tvGoal = itemView.findViewById(R.id.btGoal);
            upper = itemView.findViewById(R.id.btUpper);
            under = itemView.findViewById(R.id.btLower);
            homeLayout = itemView.findViewById(R.id.homeLayout);
            awayLayout = itemView.findViewById(R.id.awayLayout);

        }
    }

//...........................On Sub Item Click.................................

    private OnSubItemClick onSubItemClick;
    /**
     * The listener can be set after rows are bound, because each tap reads this field at the
     * moment it happens.
     */
    public void setOnSubItemClick(OnSubItemClick onSubItemCli){
        this.onSubItemClick = onSubItemCli;
    }
    /**
     * The position is passed separately because the tapped view alone does not identify which row
     * it belongs to.
     */
    public interface OnSubItemClick{
        void subClick(View view,SubItem subItem,int position);
    }
}
