/*
 * Shows Data entries as rows with a display name derived from the email, an amount followed by a
 * currency string resource, and an edit control that reports the entry's name and amount through
 * CVItemClick. masterList is what is displayed; rawList is the adapter's own copy of the full set,
 * which filter reads to rebuild masterList. The two-argument constructor or setUpdateList fills
 * both, and setItemClickListener must be called before an edit is clicked.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.Data;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.PlaceHolder> {

    private List<Data> masterList;
    private Context con;
    private List<Data> rawList = new ArrayList<>();
    private CVItemClick cvItemClick;
    Dialog dialog;


    public ListAdapter() {
    }


    public ListAdapter(Context con, List<Data> masterList) {
        this.con = con;
        // masterList keeps the caller's list object itself, so the clearing and adding done in
        // filter change that same list.
        this.masterList = masterList;
        rawList.addAll(masterList);
    }

    public void setUpdateList(List<Data> masterList){
        this.masterList = masterList;
        // rawList is replaced, not appended to, so repeated updates keep each entry once.
        rawList.clear();
        rawList.addAll(masterList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlaceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored con, so the adapter must have been built with the two-argument
        // constructor; the no-argument one leaves con and masterList unset.
        View v= LayoutInflater.from(con).inflate(R.layout.custom_all_list,parent,false);
        return new ListAdapter.PlaceHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceHolder holder, int position) {
        Data mm =masterList.get(position);
        holder.all_name.setText(Util.toName(mm.getEmail()));
        holder.child_total.setText(mm.getAmount()+con.getString(R.string.kyat));
        // A new listener is set on each bind so a recycled row reports its current entry; it
        // passes the entry's name, not the email-derived text shown, together with the amount.
        holder.edit_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvItemClick.masterEdit(mm.getName(),mm.getAmount());
            }
        });
    }
    @Override
    public int getItemCount() {
        return masterList.size();
    }

    public class PlaceHolder extends RecyclerView.ViewHolder {
        TextView all_name,child_total,edit_all;
        RelativeLayout relative;
        public PlaceHolder(@NonNull View itemView) {
            super(itemView);
            all_name = itemView.findViewById(R.id.all_name);
            child_total = itemView.findViewById(R.id.total_all);
            edit_all = itemView.findViewById(R.id.edit);
            relative = itemView.findViewById(R.id.mLayout);
        }
    }

    public void setItemClickListener(CVItemClick cvItemClick) {
        this.cvItemClick = cvItemClick;
    }
    /**
     * Matching is a case-insensitive substring test on getName in the default locale: with names
     * abc and xab, text AB keeps both and text x keeps only xab. Empty text matches every name, so
     * it restores the full rawList into masterList.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        masterList.clear();
        for (Data ar : rawList) {
            if (ar.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                masterList.add(ar);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The callback receives the entry's name as masterID together with its amount when the row's
     * edit view is tapped.
     */
    public interface CVItemClick{
        void masterEdit(String masterID,int amount);
    }


}
