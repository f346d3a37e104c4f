/*
 * Runs a group chat screen. It opens a web socket, gets a crypt value and an id over REST,
 * subscribes to the global channel and loads history page by page, then sends, receives and
 * deletes messages live. Control starts in onActivityCreated, where start() must create ws and
 * listener before the receive callback is registered and before any send. History rendering turns
 * each server time from 24-hour into a 12-hour display and marks entries created by "others" as
 * received. Scrolling to the top walks lastPage downward, loading one older page at a time while
 * isLoading holds off repeats. Socket frames arrive off the main thread and reach the adapter
 * through runOnUiThread.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.MessageAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.ChattingModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MessageScribe;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.chat.ChatData;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.chat.ChatList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.chat.Datum;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupChatFragment extends Fragment {

    ProgressBar pb;
    RelativeLayout relativeLayout;
    /**
     * True while a loadPrePage request is in flight; every path of its callbacks sets it back to
     * false.
     */
    Boolean isLoading =false;


    /**
     * Static, so the value is shared by every instance of this fragment rather than tied to one
     * view. It is set from the getCrypt response and sent with chat requests and messages.
     */
    static String crypt;
    /**
     * lastPage starts at the server's last page and counts down as older pages are requested. id
     * comes from the getCrypt response and is sent with each message.
     */
    int lastPage,id;
    WebSocket ws;
    List<Datum> chatDataList;
    MessageAdapter adapter;
    LinearLayoutManager layoutManager;
    private OkHttpClient client;
    EchoWebSocketListener listener;
    /**
     * Holds the last formatted display time and is shared by the socket callback and every history
     * loop. When a parse fails it keeps its previous value, so that entry shows the earlier time.
     */
    String time;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_chat, container, false);
    }

    /**
     * Does all setup once the view exists and returns early if there is none.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        client = new OkHttpClient();
        // start() must run here, before the receive callback is registered below, because it
        // creates both listener and ws.
        start();

        pb = rootView.findViewById(R.id.pb);

        relativeLayout = rootView.findViewById(R.id.rl);
        FloatingActionButton fab = rootView.findViewById(R.id.send);
        RecyclerView recyclerView = rootView.findViewById(R.id.messageList);
        EditText messageBox =  rootView.findViewById(R.id.messageBox);

        // getChatList clears this list, so it must be non-null before the first REST response
        // replaces it.
        chatDataList = new ArrayList<>(0);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the items added last at the bottom, and the list opens
        // scrolled to the end.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(rvOnScrollListener);


        // The crypt request gates the rest: only a successful response with status true subscribes
        // to the channel and loads history. Status false shows a dialog that cannot be cancelled,
        // and its single button closes the activity.
        ApiUtil.getApiRequest().getCrypt(MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<MessageScribe>() {
            @Override
            public void onResponse(Call<MessageScribe> call, Response<MessageScribe> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus()){

                        crypt=  response.body().getCrypt();
                        id = response.body().getId();
                        setUpMessage(crypt, id);
                        getChatList(crypt);
                    }else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                        alertDialog.setTitle("\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a...");
                        alertDialog.setMessage("\u1019\u1000\u103a\u1006\u1031\u1037 \u1006\u102c\u1017\u102c \u1015\u102d\u1010\u103a\u1011\u102c\u1038\u101e\u100a\u103a\u104b \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1019\u1000\u103a\u1006\u1031\u1037\u1016\u103c\u1004\u103a\u1037 \u1005\u1000\u102c\u1038\u1015\u103c\u1031\u102c\u104d\u1019\u101b\u1014\u102d\u1030\u1004\u103a\u1015\u102b\u104b");
                        alertDialog.setPositiveButton("\u1021\u102d\u102f\u1000\u1031", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }else {
                    // An HTTP error or a network failure only shows a toast; no subscription or
                    // history load happens.
                    TToast.makeAndShowText(getContext(),"fail!");
                }
            }

            @Override
            public void onFailure(Call<MessageScribe> call, Throwable t) {
                TToast.makeAndShowText(getContext(),"no connection!");
            }
        });


        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Empty input sends nothing. The box is not cleared here; the "send" case reads it
                // again and clears it when the confirmation frame arrives.
                if(messageBox.getText().toString().equals("")) {
                    return;
                }
                // The frame carries the crypt and id stored from getCrypt plus the stored user
                // name, on the global channel.
                JSONObject json = new JSONObject();
                try {
                    json.put("command","groupchat");
                    json.put("channel","global");
                    json.put("message",messageBox.getText().toString());
                    json.put("crypt",crypt);
                    json.put("id",id);
                    json.put("name", MySharePreference.getInstance(getActivity()).getName());
                    ws.send(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Each frame becomes an adapter change chosen by its type. This callback is called from
        // the socket listener, so all view work is posted to the UI thread below.
        listener.setOnReceiveListener(new EchoWebSocketListener.OnReceiveListener() {
            @Override
            public void onReceive(ChattingModel chattingModel, String type) {
                // The server's 24-hour time is parsed with "HH" and shown with AM/PM. For example,
                // "12:30:00" displays as "12:30 PM".
                SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
                try{
                    Date oldTime= parseFormat.parse(chattingModel.getTime());
                    time = displayFormat.format(oldTime);
                }catch(ParseException e){
                    e.printStackTrace();
                }
                // The runnable reads this frame's own time, which the next frame cannot overwrite.
                final String shown = time;
                // A frame that arrives after the screen is gone has nowhere to be shown.
                if (getActivity() == null) return;

                // Adapter changes are made on the main thread. Each case rebuilds the model with
                // the formatted display time.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type){
                            case "receive":
                                adapter.addItem(new ChattingModel(chattingModel.isReceive(),chattingModel.getId(),chattingModel.getName(),chattingModel.getLevel(),chattingModel.getMessage(),chattingModel.getDate(),shown));
                                break;
                            case "send":
                                // A confirmation frame has no text of its own. The shown message
                                // is whatever is in the input box when it arrives, labelled with
                                // the stored name and the "Senior" level, and the box is then
                                // cleared.
                                adapter.addItem(new ChattingModel(false,chattingModel.getId(),MySharePreference.getInstance(getActivity()).getName(),"Senior",messageBox.getText().toString(),chattingModel.getDate(),shown));
                                messageBox.setText("");
                                break;
                            case "delete":
                                // removeOneItem receives a new object carrying the frame's id and
                                // fields, not the displayed instance.
                                adapter.removeOneItem(new ChattingModel(chattingModel.isReceive(),chattingModel.getId(),chattingModel.getName(),chattingModel.getLevel(),chattingModel.getMessage(),chattingModel.getDate(),shown));
                                break;
                        }
                    }
                });
            }
        });

        // A tap on a message opens a popup. Only the delete item is handled, returning true; any
        // other item returns false.
        adapter.setOnMessageClickListener(new MessageAdapter.OnMessageClick() {
            @Override
            public void onClick(View view, ChattingModel chattingModel) {
                PopupMenu popup = new PopupMenu(getActivity(),view);
                popup.inflate(R.menu.message_popup);//Inflating the Popup using xml file
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                deleteChat(chattingModel);
                                return true;

                        }
                        return false;
                    }
                });

                popup.show();//showing popup menu

            }
        });
    }

    /**
     * Deletes on the server first, by message id. Only a successful response with a non-null body
     * and status true leads to a delete command on the socket, carrying the model's fields with
     * blank date and time. This method removes no row; removal happens only in the listener's
     * "delete" case. Every outcome shows a yellow Snackbar on the root layout.
     */
    private void deleteChat(ChattingModel chattingModel) {
        ApiUtil.getApiRequest().chatDelete(chattingModel.getId(),MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                Log.d("delete_id:::::",""+chattingModel.getId());
                if (response.isSuccessful()){
                    if (response.body() != null){
                        if (response.body().getStatus()){
                            JSONObject json = new JSONObject();
                            try {
                                json.put("command","delete");
                                json.put("isReceive",chattingModel.isReceive());
                                json.put("id",chattingModel.getId());
                                json.put("name",chattingModel.getName());
                                json.put("level",chattingModel.getLevel());
                                json.put("message",chattingModel.getMessage());
                                json.put("time","");
                                json.put("date","");
                                ws.send(json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Snackbar snackBar = Snackbar.make(relativeLayout,
                                    Html.fromHtml("<font color=\"#ffff00\">Successfully deleted!</font>"),
                                    Snackbar.LENGTH_LONG);
                            snackBar.show();


                        }else {
                            Snackbar snackBar = Snackbar.make(relativeLayout,
                                    Html.fromHtml("<font color=\"#ffff00\">Fail to delete!</font>"),
                                    Snackbar.LENGTH_LONG);
                            snackBar.show();
                        }
                    }else {
                        Snackbar snackBar = Snackbar.make(relativeLayout,
                                Html.fromHtml("<font color=\"#ffff00\">Wrong!</font>"),
                                Snackbar.LENGTH_LONG);
                        snackBar.show();
                    }

                }else {
                    Snackbar snackBar = Snackbar.make(relativeLayout,
                            Html.fromHtml("<font color=\"#ffff00\">Something Wrong!</font>"),
                            Snackbar.LENGTH_LONG);
                    snackBar.show();
                }
            }

            @Override
            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                Snackbar snackBar = Snackbar.make(relativeLayout,
                        Html.fromHtml("<font color=\"#ffff00\">No internet!</font>"+id),
                        Snackbar.LENGTH_LONG);
                snackBar.show();
            }
        });
    }

    /**
     * Resets both the list and the adapter, then requests the chat list for crypt. When the server
     * reports more pages than the current one, this response's data is not shown and only page
     * lastPage is fetched. For example, currentPage 1 and lastPage 3 requests page 3, and lastPage
     * stays 3 for scrolling back.
     */
    private void getChatList(String crypt) {
        chatDataList.clear();
        adapter.removeAllItem();
        pb.setVisibility(View.VISIBLE);
        ApiUtil.getApiRequest().getChatList(crypt, MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<ChatList>() {
            @Override
            public void onResponse(Call<ChatList> call, Response<ChatList> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus()){
                        ChatData chatData = response.body().getChatData();
                        lastPage = response.body().getChatData().getLastPage();
                        if (chatData.getLastPage() > chatData.getCurrentPage()){
                            getLastChatPage(lastPage);
                        }else {
                            // With a single page (lastPage not above currentPage), this response's
                            // data is rendered directly.
                            chatDataList = response.body().getChatData().getData();
                            // An empty page has nothing to add; only the progress bar is hidden.
                            if (chatDataList.size() == 0){
                                pb.setVisibility(View.GONE);
                                return;
                            }
                            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
                            Log.d("chatList:::::",""+chatDataList.size());
                            // Items are added in the order received. Each server time is
                            // reformatted; for example "18:45:10" becomes "06:45 PM" in an English
                            // locale.
                            for (int i =0;i<chatDataList.size();i++){
                                Datum chatDataObj = chatDataList.get(i);

                                    try{
                                        Date oldTime= parseFormat.parse(chatDataObj.getTime());
                                        time = displayFormat.format(oldTime);
                                    }catch(ParseException e){
                                    e.printStackTrace();
                                }


                                // Entries created by "others" are shown as received, with name and
                                // level. Any other value is this user's own message, shown as sent
                                // with blank name and level.
                                if (chatDataObj.getCreatedBy().equals("others")){
                                    adapter.addItem(new ChattingModel(true,chatDataObj.getId(),chatDataObj.getName(),chatDataObj.getLevel(),chatDataObj.getMessage(),chatDataObj.getDate(),time));

                                }else adapter.addItem(new ChattingModel(false,chatDataObj.getId(),"","",chatDataObj.getMessage(),chatDataObj.getDate(),time));
                            }
                        }
                        pb.setVisibility(View.GONE);

                    }
                    else {
                        pb.setVisibility(View.GONE);
                    }
                }else {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ChatList> call, Throwable t) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Renders one page into the adapter the same way as the single-page case of getChatList,
     * appending each entry with addItem. It is called only from getChatList, with the server's
     * last page number.
     */
    private void getLastChatPage(int page) {
        pb.setVisibility(View.VISIBLE);
        ApiUtil.getApiRequest().getChatPage(page,crypt,MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<ChatList>() {
            @Override
            public void onResponse(Call<ChatList> call, Response<ChatList> response) {
                if (response.isSuccessful()){
                    if (response.body().getStatus()){
                        chatDataList = response.body().getChatData().getData();
                        // An empty result has nothing to add; only the progress bar is hidden.
                        if (chatDataList.size() == 0){
                            pb.setVisibility(View.GONE);
                            return;
                        }
                        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
                        Log.d("chatPageList:::::",""+chatDataList.size());
                        for (int i =0;i<chatDataList.size();i++){
                            Datum chatDataObj = chatDataList.get(i);

                            try{
                                Date oldTime= parseFormat.parse(chatDataObj.getTime());
                                time = displayFormat.format(oldTime);
                            }catch(ParseException e){
                                e.printStackTrace();
                            }
                            if (chatDataObj.getCreatedBy().equals("others")){
                                adapter.addItem(new ChattingModel(true,chatDataObj.getId(),chatDataObj.getName(),chatDataObj.getLevel(),chatDataObj.getMessage(),chatDataObj.getDate(),time));

                            }else adapter.addItem(new ChattingModel(false,chatDataObj.getId(),"","",chatDataObj.getMessage(),chatDataObj.getDate(),time));
                        }
                        pb.setVisibility(View.GONE);

                    }
                    else {
                        pb.setVisibility(View.GONE);
                    }
                }else {
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ChatList> call, Throwable t) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The socket opened with this view is closed with it; a new view opens its own.
        if (ws != null) ws.close(1000, null);
    }

    /**
     * Opens the socket to ApiUtil.wsLink with a fresh listener. It must run before setUpMessage or
     * any send, since they use ws.
     */
    private void start() {
        Request request = new Request.Builder().url(ApiUtil.wsLink).build();
        listener = new EchoWebSocketListener();
        ws = client.newWebSocket(request, listener);
    }

    /**
     * Subscribes this socket to the global channel. It is called once, from the getCrypt success
     * path, after start() has created ws.
     */
    public void setUpMessage(String crypt, int id) {
        JSONObject json = new JSONObject();
        try {
            json.put("command","subscribe");
            json.put("channel","global");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ws.send(json.toString());
    }

    /**
     * Loads older history when the first item is fully visible.
     */
    private RecyclerView.OnScrollListener rvOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // While an older page is loading, further scroll events at the top ask for nothing.
            if (!isLoading) {
                // lastPage is decremented before the check. With lastPage 3, the first event at
                // the top loads page 2 and the next loads page 1. After that each event drives it
                // to 0 or below and returns with no request. If history had one page, for example
                // lastPage 1, the first event gives 0 and nothing loads.
                if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    //top of list, load the previous page
                    lastPage--;
                    if (lastPage <= 0) return;
                    loadPrePage();
                }
            }
        }
    };

    /**
     * Fetches page lastPage and builds the whole page into bottomList before handing it to the
     * adapter. isLoading blocks further scroll requests until a response or failure arrives.
     */
    private void loadPrePage(){
        isLoading = true;
        pb.setVisibility(View.VISIBLE);
        ApiUtil.getApiRequest().getChatPage(lastPage,crypt,MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<ChatList>() {
            @Override
            public void onResponse(Call<ChatList> call, Response<ChatList> response) {
                if (response.isSuccessful()){
                    if (response.body() != null){
                        if (response.body().getStatus()){
                            List<ChattingModel> bottomList = new ArrayList<>(0);
                            chatDataList = response.body().getChatData().getData();
                            if (chatDataList.size() == 0){
                                // An empty page has nothing to add; loading ends here.
                                pb.setVisibility(View.GONE);
                                isLoading = false;
                                return;
                            }
                            Log.d("chatList:::::",""+chatDataList.size());
                            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
                            for (int i =0;i<chatDataList.size();i++){
                                Datum chatDataObj = chatDataList.get(i);

                                try{
                                    Date oldTime= parseFormat.parse(chatDataObj.getTime());
                                    time = displayFormat.format(oldTime);
                                }catch(ParseException e){
                                    e.printStackTrace();
                                }
                                if (chatDataObj.getCreatedBy().equals("others")){
                                    bottomList.add(new ChattingModel(true,chatDataObj.getId(),chatDataObj.getName(),chatDataObj.getLevel(),chatDataObj.getMessage(),chatDataObj.getDate(),time));
                                }else{
                                    bottomList.add(new ChattingModel(false,chatDataObj.getId(),"","",chatDataObj.getMessage(),chatDataObj.getDate(),time));
                                }
                            }
                            // The page goes to the adapter as one batch; combineList decides where
                            // it is placed among the current rows.
                            adapter.combineList(bottomList);
                            pb.setVisibility(View.GONE);

                        }
                        else {
                            pb.setVisibility(View.GONE);
                            isLoading = false;
                            TToast.makeAndShowText(getContext(),"Error...");
                        }
                    }

                }else {
                    pb.setVisibility(View.GONE);
                    isLoading = false;
                    TToast.makeAndShowText(getContext(),"Wrong!...");
                }

                // Every response path reaches this line, including a null body, so isLoading is
                // cleared even where the branches above did not clear it.
                isLoading = false;
            }

            @Override
            public void onFailure(Call<ChatList> call, Throwable t) {
                pb.setVisibility(View.GONE);
                isLoading = false;
                TToast.makeAndShowText(getContext(),"No Internet...");
            }
        });
    }
}
