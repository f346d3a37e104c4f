/*
 * Shows chat messages in a RecyclerView, drawing each row either as a received bubble with avatar,
 * sender name and time, or as a sent bubble with time, chosen per message by isReceive(). The
 * adapter owns its message list: addItem appends and scrolls to the end, combineList puts a batch
 * in front and keeps the former first row in view, removeOneItem drops the first message with a
 * matching id, and removeAllItem empties it. Tapping a bubble toggles between its time and its
 * date. Long-pressing a sent bubble passes that message to the OnMessageClick listener, which must
 * be registered before any long press.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.bubbleview.BubbleTextView;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.ChattingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {

    /**
     * Changed only through the methods below; removeAllItem replaces it with a new list, while
     * combineList edits it in place.
     */
    List<ChattingModel> messagesList=new ArrayList<>();
    /**
     * Scrolled after addItem and combineList; nothing else reads it.
     */
    RecyclerView rvMessage;
    /**
     * Null until setOnMessageClickListener is called; only the sent bubble's long press uses it.
     */
    OnMessageClick messageClick;
    public MessageAdapter(RecyclerView rvMessage) {
        this.rvMessage = rvMessage;
    }



    /**
     * Every row holds both the received and the sent views because one layout serves both
     * directions; binding shows one side and hides the other.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        BubbleTextView sentMessage,receivedMessage;
        TextView name,rvTime,sentTime,sentDate,rvDate, profileText;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            sentMessage=itemView.findViewById(R.id.sentMessage);
            receivedMessage=itemView.findViewById(R.id.receivedMessage);
            profileText=itemView.findViewById(R.id.opImage);
            name=itemView.findViewById(R.id.name);
            rvTime=itemView.findViewById(R.id.rvTime);
            sentTime=itemView.findViewById(R.id.sentTime);
            sentDate=itemView.findViewById(R.id.sentDate);
            rvDate=itemView.findViewById(R.id.rvDate);
        }
    }

    @NonNull
    @Override
    public MessageAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses this layout, so a recycled holder may last have
        // shown the other direction, which is why onBindViewHolder resets the visibility of every
        // view on both sides.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
        return new MessageAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.MyHolder holder,  int position) {
        ChattingModel model=messagesList.get(position);
        if (model.isReceive()){
            holder.profileText.setVisibility(View.VISIBLE);
            holder.receivedMessage.setVisibility(View.VISIBLE);
            holder.receivedMessage.setText(model.getMessage());
            // INVISIBLE keeps the hidden bubble's space in the layout, while the date lines use
            // GONE and take none.
            holder.sentMessage.setVisibility(View.INVISIBLE);
            holder.sentTime.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.rvTime.setVisibility(View.VISIBLE);
            // The date lines start hidden on every bind; a tap on the bubble swaps it in place of
            // the time.
            holder.rvDate.setVisibility(View.GONE);
            holder.sentDate.setVisibility(View.GONE);
            holder.name.setText(model.getName());
            holder.rvTime.setText(model.getTime());

            // sender's level decides the avatar letter and background
            switch (model.getLevel()){
                case "Master":
                    holder.profileText.setText("M");
                    holder.profileText.setBackgroundResource(R.drawable.master_shape);
                    break;
                case "Senior":
                    holder.profileText.setText("S");
                    holder.profileText.setBackgroundResource(R.drawable.senior_shape);
                     break;
                case "User":
                    holder.profileText.setText("U");
                    holder.profileText.setBackgroundResource(R.drawable.user_shape);
                     break;
                case "Admin":
                    holder.profileText.setText("A");
                    holder.profileText.setBackgroundResource(R.drawable.admin_shape);
                    break;
                case "Agent":
                    holder.profileText.setText("Ag");
                    holder.profileText.setBackgroundResource(R.drawable.agent_shape);
                    break;
                // An unknown level gets a blank avatar, not the one this holder showed before.
                default:
                    holder.profileText.setText("");
                    holder.profileText.setBackgroundResource(0);
                    break;
            }

        }
        else {
            holder.sentMessage.setVisibility(View.VISIBLE);
            holder.receivedMessage.setVisibility(View.INVISIBLE);
            holder.profileText.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.sentTime.setVisibility(View.VISIBLE);
            holder.rvTime.setVisibility(View.INVISIBLE);
            holder.rvDate.setVisibility(View.GONE);
            holder.sentDate.setVisibility(View.GONE);
            holder.sentTime.setText(model.getTime());
            holder.sentMessage.setText(model.getMessage());
        }

        // Listeners are replaced on every bind and look up the row's position only when tapped,
        // via getAdapterPosition(). After combineList inserts 20 rows on top, a row bound at
        // position 0 reads position 20 and still finds its own message.
        holder.sentMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChattingModel model=messagesList.get(holder.getAdapterPosition());
                // The date line's visibility is the toggle state: the first tap shows the date in
                // the time's place and fills in its text, and the second tap brings the time back.
                if (holder.sentDate.getVisibility()==View.GONE)
                {
                    holder.sentDate.setVisibility(View.VISIBLE);
                    holder.sentTime.setVisibility(View.INVISIBLE);
                    holder.sentDate.setText(model.getDate());
                }
                else
                {
                    holder.sentDate.setVisibility(View.GONE);
                    holder.sentTime.setVisibility(View.VISIBLE);
                }
            }
        });
        // Returning false leaves the long press unconsumed, so lifting the finger also runs the
        // tap handler above and toggles the date.
        holder.sentMessage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Throws if no listener has been set; the received bubble has no long-press
                // handler.
                messageClick.onClick(view,messagesList.get(holder.getAdapterPosition()));
                return false;
            }
        });
        holder.receivedMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChattingModel model=messagesList.get(holder.getAdapterPosition());
                if (holder.rvDate.getVisibility()==View.GONE)
                {
                    holder.rvDate.setVisibility(View.VISIBLE);
                    holder.rvTime.setVisibility(View.INVISIBLE);
                    holder.rvDate.setText(model.getDate());
                }
                else
                {
                    holder.rvDate.setVisibility(View.GONE);
                    holder.rvTime.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return messagesList.size();
    }

    public void addItem(ChattingModel model){
        messagesList.add(model);
        // notifyDataSetChanged rebinds every row, then the view scrolls to the last index; with
        // five messages it scrolls to position 4.
        notifyDataSetChanged();
        rvMessage.scrollToPosition(messagesList.size()-1);
    }

    public void removeAllItem(){
        messagesList=new ArrayList<>(0);
        notifyDataSetChanged();
    }
    public void removeOneItem(ChattingModel model){
        Log.d("itemList::::::",model.toString());
        // Stops after the first message whose id matches, so any later duplicates stay in the
        // list; removing through the iterator avoids a ConcurrentModificationException. If nothing
        // matches, the list is unchanged but every row is still rebound.
        for (Iterator<ChattingModel> iterator = messagesList.iterator(); iterator.hasNext(); ) {
            Integer value = iterator.next().getId();
            if(value == model.getId()) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    // puts the given messages in front of the current ones
    public void combineList(List<ChattingModel> list){
        // The current messages are copied aside before clear() so they can be appended after the
        // new batch. For current [C, D] and list [A, B], the result is [A, B, C, D] with count 2.
        List<ChattingModel> tempList=new ArrayList<>();
        int count=list.size();

        tempList.addAll(messagesList);
        messagesList.clear();

        messagesList.addAll(list);
        messagesList.addAll(tempList);

        // The new rows are reported as inserted at the top, so the old rows move down.
        notifyItemRangeInserted(0, count);
        // Position count is where the previously first message now sits; in the example above that
        // is C at position 2, so C is scrolled into view instead of the new top.
        rvMessage.scrollToPosition(count);
    }

    public void setOnMessageClickListener(OnMessageClick messageClick) {
        this.messageClick = messageClick;
    }
    public interface OnMessageClick {
        void onClick(View view, ChattingModel chattingModel);
    }
}
