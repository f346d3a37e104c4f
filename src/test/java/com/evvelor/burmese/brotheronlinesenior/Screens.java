package com.evvelor.burmese.brotheronlinesenior;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.Host;

/** What the tests share: the latest toast's text and a login as the app does it. */
final class Screens {
    private Screens() {
    }

    /**
     * Null when no toast has been shown; a toast with a custom view is read from tv_ttoast,
     * otherwise from the shadow's text.
     */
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
        // Cleared before the click so an older toast can't end the wait below early; the wait ends
        // when login finishes or a toast appears.
        ShadowToast.reset();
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
        // A RecyclerView binds holders only near the visible positions, so without the scroll
        // findViewHolderForAdapterPosition can stay null.
        list.scrollToPosition(position);
        Host.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // Gives 0 before an adapter is set, so await conditions can poll a list that is not filled
        // yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Opens ForShowActivity as the drawer does, with an entry's title, and returns its fragment's view. */
    static ForShowActivity open(String name) throws Exception {
        loginSenior();
        ForShowActivity screen = Robolectric.buildActivity(ForShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForShowActivity.class).putExtra("name", name).putExtra("data", 0)).setup().get();
        Host.settle(100);
        return screen;
    }

    static View view(ForShowActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.mFragment).getView();
    }

    /** An entry of a drawer array, as the drawer sends it. */
    static String title(int array, int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[index];
    }

    /** The options menu of a screen, as the action bar makes it. */
    static Menu options(Activity screen) {
        // Filling a MenuBuilder through onCreatePanelMenu gives the items the screen's options
        // menu adds.
        Menu menu = new MenuBuilder(screen);
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    /** Chooses an options-menu item of a screen as the action bar does (the item must be in the menu). */
    static void menu(Activity screen, int id) {
        MenuItem item = options(screen).findItem(id);
        // A missing id fails here with a message instead of as a null item in onMenuItemSelected.
        org.junit.Assert.assertNotNull("menu item", item);
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** Picks a date in the date dialog that is showing. */
    static void pickDate(int year, int month, int day) {
        // The month is zero-based, as in Calendar and DatePickerDialog; the positive button sends
        // the date to the dialog's listener.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle(50);
    }

    /** Picks today in the date dialog that is showing. */
    static void pickToday() {
        // Calendar.MONTH is already zero-based, so it goes to pickDate unchanged.
        Calendar now = Calendar.getInstance();
        pickDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }
}
