/*
 * ChatTest checks the chat screen against Host.backend(). It loads paged history, sends a message,
 * receives one from a second WebSocket client subscribed to the global channel, and deletes the
 * sent message. A second test covers a member whose chat is closed. The backend's chat array
 * decides how many messages should show and which ids must still be stored.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * This scans the backend's chat array for an entry with the given id; it is used after
     * deletion to prove the message is gone from storage, not just from the screen.
     */
    static boolean stored(int id) {
        for (JsonElement e : Host.backend().data().getAsJsonArray("chat")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void historySendReceiveAndDelete() throws Exception {
        ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 3));
        View view = Screens.view(screen);
        RecyclerView messages = view.findViewById(R.id.messageList);
        int history = Host.backend().data().getAsJsonArray("chat").size();
        // Ten fewer messages than are stored show at first, and scrolling to the top loads the
        // rest until every stored message shows.
        assertTrue(Host.await(() -> Screens.count(messages) == history - 10));
        messages.scrollToPosition(0);
        assertTrue(Host.await(() -> Screens.count(messages) == history));
        assertEquals("Good morning #1", Screens.text(Screens.row(messages, 0), R.id.receivedMessage));
        assertEquals("12:10 PM", Screens.text(Screens.row(messages, history - 1), R.id.rvTime));

        // A copy-on-write list is used because frames are added on the OkHttp listener thread
        // while the test thread reads them.
        List<String> frames = new CopyOnWriteArrayList<>();
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(Host.backend().wsLink()).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        frames.add(text);
                    }
                });
        // The second client subscribes to the global channel, and the subscriber count is read
        // after a short settle so it includes this client.
        other.send("{\"command\":\"subscribe\",\"channel\":\"global\"}");
        Host.settle(300);
        int subscribed = Host.backend().subscribers();

        EditText box = view.findViewById(R.id.messageBox);
        View send = view.findViewById(R.id.send);
        // An empty message is sent first; the count later rising by exactly one shows that it was
        // not posted.
        box.setText("");
        send.performClick();
        box.setText("hello masters");
        send.performClick();
        // The wait needs both the new row and the cleared input box before it counts the send as
        // finished.
        assertTrue(Host.await(() -> Screens.count(messages) == history + 1 && box.getText().length() == 0));
        View mine = Screens.row(messages, history);
        assertEquals("hello masters", Screens.text(mine, R.id.sentMessage));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.sentMessage).getVisibility());
        mine.findViewById(R.id.sentMessage).performClick();
        // The other client's single frame carries the text along with the sender's name and level,
        // and its id is kept for the delete check.
        assertTrue(Host.await(() -> frames.size() == 1));
        JsonObject received = new JsonParser().parse(frames.get(0)).getAsJsonObject();
        assertEquals("hello masters", received.get("message").getAsString());
        assertEquals("senior1", received.get("name").getAsString());
        assertEquals("Senior", received.get("level").getAsString());

        // A groupchat command from the other client shows up as a received row with its sender's
        // name, placed directly under the sent row with no gap.
        other.send("{\"command\":\"groupchat\",\"channel\":\"global\",\"message\":\"hi senior, one option\",\"crypt\":\"crypt-kyawmaster\",\"id\":2,\"name\":\"kyawmaster\"}");
        assertTrue(Host.await(() -> Screens.count(messages) == history + 2));
        View theirs = Screens.row(messages, history + 1);
        assertEquals("hi senior, one option", Screens.text(theirs, R.id.receivedMessage));
        assertEquals("kyawmaster", Screens.text(theirs, R.id.name));
        assertEquals("M", Screens.text(theirs, R.id.opImage));
        assertEquals(Screens.row(messages, history).getBottom(), theirs.getTop());
        // The sent row's date view is hidden at this point.
        assertEquals(View.GONE, Screens.row(messages, history).findViewById(R.id.sentDate).getVisibility());

        int id = received.get("id").getAsInt();
        mine = Screens.row(messages, history);
        // Deletion goes through the long-click popup menu, whose item listener the test calls
        // directly.
        mine.findViewById(R.id.sentMessage).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        // At least three frames have arrived by now; the newest contains the word option and
        // carries the deleted message's id.
        assertTrue(Host.await(() -> frames.size() >= 3 && frames.get(frames.size() - 1).contains("option")));
        assertEquals(id, new JsonParser().parse(frames.get(frames.size() - 1)).getAsJsonObject().get("id").getAsInt());
        assertFalse(stored(id));
        // Only the received message remains, now at the position the sent one held.
        assertTrue(Host.await(() -> Screens.count(messages) == history + 1));
        assertEquals("hi senior, one option", Screens.text(Screens.row(messages, history), R.id.receivedMessage));
        other.close(1000, null);
        // Closing the other client and removing the chat fragment must lower the subscriber count
        // by two, so the screen unsubscribes when its fragment is removed.
        screen.getSupportFragmentManager().beginTransaction().remove(ProfileTest.shown(screen)).commitNow();
        assertTrue(Host.await(() -> Host.backend().subscribers() == subscribed - 2));
    }

    @Test
    public void closedChatSaysSoAndLeaves() throws Exception {
        // chat_open is turned off on this member's record and restored in the finally block, so
        // later tests see an open chat even when this one fails.
        JsonObject senior = ProfileTest.member("senior1");
        senior.addProperty("chat_open", false);
        try {
            ForShowActivity screen = Screens.open(Screens.title(R.array.expandable_header, 3));
            // A closed chat shows an AlertDialog, and its positive button finishes the activity.
            assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.settle(50);
            assertTrue(screen.isFinishing());
        } finally {
            senior.addProperty("chat_open", true);
        }
    }
}
