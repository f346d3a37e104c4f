/*
 * Receives text frames from an OkHttp web socket, parses each one as JSON and turns it into a
 * ChattingModel. That model goes to the single registered OnReceiveListener with a type tag. Open,
 * close, binary and failure events are only printed. Parsed values stay in fields between frames,
 * and the callback runs on the socket's thread, so the receiver must move view work to the UI
 * thread itself.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.message;

import android.util.Log;

import com.evvelor.burmese.brotheronlinesenior.model.ChattingModel;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

final class EchoWebSocketListener extends WebSocketListener {


    /**
     * These fields hold the values of the latest frame and are overwritten one by one. If a later
     * getter throws, the fields read before it keep the new values.
     */
    int id;
    String name, level, message, date,time;
    Boolean isReceive;
    EchoWebSocketListener.OnReceiveListener onReceiveListener;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {

        System.out.println("onOpen ::: ");

    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {

        Log.i(">>inComingMessage", "onMessage::: " +text);
        // An empty frame is skipped with no callback. Any other text that is not a JSON object is
        // dropped at the catch below.
        if (!text.equals("")){
        try {
            JSONObject jsonObject = new JSONObject(text);

            // A frame with an "option" key is a delete; it is tested before the "message" check.
            if (jsonObject.has("option")){
                isReceive = jsonObject.getBoolean("isReceive");
                name = jsonObject.getString("name");
                level = jsonObject.getString("level");
                message = jsonObject.getString("message");
                id = jsonObject.getInt("id");
                date = jsonObject.getString("date");
                time = jsonObject.getString("time");
                Log.d("reply::::",""+ id + name+ level+message);
                // onReceiveListener must be set before the first frame arrives, or this call
                // throws. This runs on the socket's thread, not the UI thread.
                onReceiveListener.onReceive(new ChattingModel(isReceive,id,name,level,message,date,time ),"delete");

            }else if (!text.contains("message")){
                // This branch is picked by a substring search of the raw text, not by a key test.
                // A frame such as {"id":7,"date":"...","time":"..."} lands here and is treated as
                // confirmation of this client's own send, so only id, date and time are carried.
                // Any frame with the word "message" anywhere, even inside a value, goes to the
                // else branch.
                id = jsonObject.getInt("id");
                date = jsonObject.getString("date");
                time = jsonObject.getString("time");
                Log.d("replyId::::",""+ id);
                onReceiveListener.onReceive(new ChattingModel(false,id,"","","",date,time ),"send");
            }else {
                name = jsonObject.getString("name");
                level = jsonObject.getString("level");
                message = jsonObject.getString("message");
                id = jsonObject.getInt("id");
                date = jsonObject.getString("date");
                time = jsonObject.getString("time");
                Log.d("reply::::",""+ id + name+ level+message);
                // Frames carrying a message are shown as received, so isReceive is forced to true.
                onReceiveListener.onReceive(new ChattingModel(true,id,name,level,message,date,time ),"receive");
            }

        } catch (JSONException e) {
            // A missing key or malformed JSON in any branch ends here, and no callback is made for
            // that frame.
            e.printStackTrace();
        }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {

        System.out.println("onClosing ::: " + reason);

    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {

        System.out.println("onMessage :::");

    }


    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        System.out.println("Fail:::" + t.getMessage());
    }

    /**
     * The type is one of "delete", "send" or "receive", matching the three branches of onMessage.
     */
    public interface OnReceiveListener{
        void onReceive(ChattingModel chattingModel, String type);
    }

    public void setOnReceiveListener(EchoWebSocketListener.OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }


}
