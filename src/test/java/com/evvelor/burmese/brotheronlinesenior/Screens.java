package com.evvelor.burmese.brotheronlinesenior;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** What the tests share: the latest toast's text and a login as the app does it. */
final class Screens {
    private Screens() {
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tv_ttoast)).getText().toString();
    }

    /** Logs in through the login screen and returns the screen it opens (null if none). */
    static Activity login(String name, String password, boolean save) throws Exception {
        Host.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edUsername)).setText(name);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkboxSave)).setChecked(save);
        ((Button) login.findViewById(R.id.btnLogin)).performClick();
        Host.await(() -> login.isFinishing() || toast() != null);
        return Host.follow(login);
    }

    static Activity loginSenior() throws Exception {
        return login("senior1", "secret1", true);
    }

    /** The text of a view, found by id under a root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of one row of a list, scrolled into sight. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
