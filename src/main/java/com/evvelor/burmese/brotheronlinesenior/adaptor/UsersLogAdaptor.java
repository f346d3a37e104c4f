/*
 * Shows a scrolling list of UserLog entries as cards, and draws a null entry in the list as a
 * loading row instead. getItemViewType picks the row kind and onCreateViewHolder inflates the
 * matching layout, storing the parent's context as it does so. onBindViewHolder then uses that
 * context to fill the card's text and colours. update replaces the data wholesale, and a null list
 * counts as zero rows.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserLog;

import java.util.List;

public class UsersLogAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserLog> userLogs;

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder before
     * binding it, so the field is set by the time a bind uses it.
     */
    private Context context;

    /**
     * Row kinds returned by getItemViewType: 0 for a real entry, 1 for a null entry shown as
     * loading.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public UsersLogAdaptor(List<UserLog> userLogs) {
        this.userLogs = userLogs;
    }

    public void update(List<UserLog> userLogs) {
        this.userLogs = userLogs;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM) {
            return new PlaceHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.users_logs_adaptor, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks a loading row, so the list may hold nulls, and onBindViewHolder
        // sends such positions to the loading branch instead of reading their fields.
        return userLogs.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The background drawable and time colour are set first on every bind, so a recycled card
        // that was highlighted for a win goes back to the default look before the won check runs.
        if (holder instanceof PlaceHolder) {
            ((PlaceHolder) holder).linearUserLogs.setBackgroundResource(R.drawable.eduset_shape);
            ((PlaceHolder) holder).tvTimeUserLog.setTextColor
                    (context.getResources().getColor(R.color.soft_yellow));
            ((PlaceHolder) holder).tvTimeUserLog.setText(userLogs.get(position).getTime());
            ((PlaceHolder) holder).tvTypeUserLog.setText(userLogs.get(position).getType());
            // For entries of type "Slot", the number field is shown after the amount label and the
            // amount is shown bare; every other type labels the number and the amount separately.
            if (!userLogs.get(position).getType().equals("Slot")) {
                ((PlaceHolder) holder).tvNumberUserLog.setText(" ဂဏန်း : " + userLogs.get(position).getNumber());
                ((PlaceHolder) holder).tvAmountUserLog.setText("ထိုးကြေး : " + userLogs.get(position).getAmount());
            } else {
                ((PlaceHolder) holder).tvNumberUserLog.setText(" ထိုးကြေး :" + userLogs.get(position).getNumber());
                ((PlaceHolder) holder).tvAmountUserLog.setText(userLogs.get(position).getAmount());
            }
            ((PlaceHolder) holder).tvWonUserLog.setText(userLogs.get(position).getWon());
            // When the won text equals the fixed winning marker, the card gets a highlight
            // background and white time text, overriding the defaults set above for this bind
            // only.
            if (userLogs.get(position).getWon().equals("ပေါက်ပါသည်")) {
                ((PlaceHolder) holder).linearUserLogs.setBackgroundColor(Color.parseColor("#D4AF37"));
                ((PlaceHolder) holder).tvTimeUserLog.setTextColor(Color.WHITE);
            }

            // The won text is red for Take and green for Back; other rows get the layout's own
            // colour back, so they do not keep the colour the recycled view had.
            ((PlaceHolder) holder).tvWonUserLog.setTextColor(((PlaceHolder) holder).plain);
            // Take is tested before Back, so won text that contains both words is shown in red.
            if (userLogs.get(position).getWon().contains("Take")) {
                ((PlaceHolder) holder).tvWonUserLog.setTextColor(Color.RED);
            } else if (userLogs.get(position).getWon().contains("Back")) {
                ((PlaceHolder) holder).tvWonUserLog.setTextColor(Color.parseColor("#006400"));
            }

            ((PlaceHolder) holder).tvBalanceUserLog
                    .setText(context.getString(R.string.total_remaining_point, userLogs.get(position).getBalance()));
        } else {
            showLoadingView((LoadingViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before update supplies any
        // data.
        return userLogs == null ? 0 : userLogs.size();
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {


        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {

    }

    private class PlaceHolder extends RecyclerView.ViewHolder {

        TextView tvTimeUserLog;

        TextView tvTypeUserLog;

        TextView tvNumberUserLog;

        TextView tvAmountUserLog;

        TextView tvWonUserLog;

        TextView tvBalanceUserLog;

        LinearLayout linearUserLogs;

        /**
         * Text colours of the won view as inflated, captured in the constructor before any bind
         * changes them, so that each bind can restore them.
         */
        ColorStateList plain;

        private PlaceHolder(@NonNull View itemView) {
            super(itemView);

            tvTimeUserLog = itemView.findViewById(R.id.tvTimeUserLog);
            tvTypeUserLog = itemView.findViewById(R.id.tvTypeUserLog);
            tvNumberUserLog = itemView.findViewById(R.id.tvNumberUserLog);
            tvAmountUserLog = itemView.findViewById(R.id.tvAmountUserLog);
            tvWonUserLog = itemView.findViewById(R.id.tvWonUserLog);
            plain = tvWonUserLog.getTextColors();
            tvBalanceUserLog = itemView.findViewById(R.id.tvBalanceUserLog);
            linearUserLogs = itemView.findViewById(R.id.linearUserLogs);
        }
    }

}
