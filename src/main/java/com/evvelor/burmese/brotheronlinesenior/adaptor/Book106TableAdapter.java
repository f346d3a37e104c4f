/*
 * Binds BookTableModel entries into table rows from custom_b106_table, showing a display name, the
 * point and the pound value. Unlike BookTableAdapter, the number is not shown as it is but is used
 * as an index into Util.name. setUpdate swaps the list reference and redraws all rows.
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
import com.evvelor.burmese.brotheronlinesenior.model.BookTableModel;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.List;

public class Book106TableAdapter extends RecyclerView.Adapter<Book106TableAdapter.MyHolder> {
    private List<BookTableModel> list;
    private Context con;

    public Book106TableAdapter(List<BookTableModel> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_b106_table,parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The number must parse as an int within the bounds of Util.name, or parseInt throws
        // NumberFormatException or the lookup throws ArrayIndexOutOfBoundsException; for a number
        // string "3" the cell shows Util.name[3].
        holder.tvNumber.setText(Util.name[Integer.parseInt(list.get(position).getNumber())]);
        holder.tvPoint.setText(list.get(position).getPoint());
        holder.tvPound.setText(list.get(position).getPound());
    }

    /**
     * Replaces the list by reference, not by copy, and calls notifyDataSetChanged so every row is
     * rebound from the new list.
     */
    public void setUpdate(List<BookTableModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvNumber,tvPoint,tvPound;
        TableRow tableRow;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tableRow = itemView.findViewById(R.id.table_row_106);
            tvNumber =itemView.findViewById(R.id.tvKung);
            tvPoint = itemView.findViewById(R.id.tv_106_point);
            tvPound = itemView.findViewById(R.id.tv_pound_106);
        }
    }
}
