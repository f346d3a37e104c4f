/*
 * Shows MyTableModel entries as two-cell rows, a column name and its value, all from one layout.
 * The list is held by reference and replaced as a whole through setUpdate, which rebinds every
 * row.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.MyTableModel;

import java.util.List;

public class MyTableAdapter extends RecyclerView.Adapter<MyTableAdapter.MyHolder> {

    /**
     * Held, not copied, so changes made to the caller's list appear only after a notify call such
     * as the one in setUpdate.
     */
    private List<MyTableModel> list;
    private Context con;
    public MyTableAdapter(List<MyTableModel> list, Context con) {
        this.list = list;
        this.con = con;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_admin_table_view, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Both cells are set on every bind, so a recycled row keeps nothing from its last item.
        holder.tv_col_name.setText(list.get(position).getCol_name());
        holder.tv_value.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setUpdate(List<MyTableModel> listData) {
        this.list = listData;
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_col_name,tv_value;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_col_name=itemView.findViewById(R.id.tv_col_name);
            tv_value=itemView.findViewById(R.id.tv_value);

        }
    }
}
