/*
 * Binds BookTableModel entries into table rows from custom_book_table_view, showing number, point
 * and pound exactly as the model gives them, with no lookup or formatting. The list is held by
 * reference; setUpdate replaces it and rebinds every row, and getItemCount follows whichever list
 * is current.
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

import java.util.List;

public class BookTableAdapter extends RecyclerView.Adapter<BookTableAdapter.MyHolder> {
    private List<BookTableModel> list;
    private Context con;

    public BookTableAdapter(List<BookTableModel> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_book_table_view,parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The number is shown as the raw string, not mapped through Util.name as
        // Book106TableAdapter does.
        holder.tvNumber.setText(list.get(position).getNumber());
        holder.tvPoint.setText(list.get(position).getPoint());

        holder.tvPound.setText(list.get(position).getPound());

    }

    /**
     * Redraws the whole table rather than single rows, since no changed positions are tracked.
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
            // custom_book_table_view must define tv_number, tv_play_point and tv_pound, or these
            // fields are null and binding fails on the first setText.
            tableRow =itemView.findViewById(R.id.table_row);
            tvNumber =itemView.findViewById(R.id.tv_number);
            tvPoint = itemView.findViewById(R.id.tv_play_point);
            tvPound = itemView.findViewById(R.id.tv_pound);
        }
    }
}
