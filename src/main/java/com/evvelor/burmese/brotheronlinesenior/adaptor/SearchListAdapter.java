/*
 * Lists Data entries as cards, each showing a name and an amount followed by the kyat string
 * resource. Tapping a card's message icon passes that entry's email and amount to the CVItemClick
 * listener. setUpdateList replaces the list and rebinds every card.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.Data;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.PlaceHolder> {

    Dialog dialog;
    /**
     * Null until setItemClickListener is called; a tap on the message icon before then throws.
     */
    private CVItemClick cvItemClick;
    private Context con;
    private List<Data> list;

    public SearchListAdapter(Context context, List<Data> list) {
        this.con = context;
        this.list = list;
    }
    public void setUpdateList(List<Data> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and ignores viewType.
        View v= LayoutInflater.from(con).inflate(R.layout.custom_find_person, parent, false);
        return new PlaceHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        Data data=list.get(position);
        holder.master_name.setText(data.getName());
        // The amount and the R.string.kyat text are joined with no separator, so 5000 shows as
        // 5000 directly followed by that text.
        holder.amount.setText(data.getAmount()+con.getString(R.string.kyat));
        // The listener captures this bind's data and each bind replaces it, so a recycled card
        // reports the entry it now shows.
        holder.message_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvItemClick.masterEdit(data.getEmail(),data.getAmount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder{
        CardView card_view;
        TextView master_name,amount;
        ImageView message_logo;
        public PlaceHolder(@NonNull View itemView) {
            super(itemView);
            master_name=itemView.findViewById(R.id.person_name);
            amount=itemView.findViewById(R.id.amount);
            message_logo=itemView.findViewById(R.id.message_logo);
            card_view=itemView.findViewById(R.id.card_view);
        }
    }
    public void setItemClickListener(CVItemClick cvItemClick) {
        this.cvItemClick = cvItemClick;
    }

    public interface CVItemClick {
        void masterEdit (String email,int amount);
    }
}
