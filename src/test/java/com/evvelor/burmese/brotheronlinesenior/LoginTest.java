/*
 * Robolectric tests of the login screen: field checks on empty and short input, a senior login
 * that reaches MainActivity with the name and point total in the drawer header, a new login screen
 * refilled from the saved login, and a wrong password refused with a toast. Logins go through the
 * Screens helpers, and the expected point total is read from the backend member record through
 * ProfileTest.member.
 */
package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvelor.burmese.brotheronlinesenior.ac.MainActivity;
import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyFieldsAndShortPasswordShowErrors() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.edUsername);
        EditText password = activity.findViewById(R.id.edPassword);
        name.setText("");
        password.setText("");
        Button login = activity.findViewById(R.id.btnLogin);

        // Both fields are empty, so this one click must put an error on each field at once rather
        // than stopping at the first.
        login.performClick();
        assertEquals(activity.getString(R.string.noempty_username), name.getError().toString());
        assertEquals(activity.getString(R.string.noempty_password), password.getError().toString());

        // A non-empty name with a three-character password gets past the empty checks and reaches
        // the length check.
        name.setText("senior1");
        password.setText("abc");
        login.performClick();
        assertEquals(activity.getString(R.string.password_length_noti), password.getError().toString());
    }

    @Test
    public void seniorLogsInAndTheSavedFieldsComeBack() throws Exception {
        Activity main = Screens.loginSenior();
        assertTrue(main instanceof MainActivity);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("senior1", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_nav_name)).getText().toString());
        // The header formats the amount with the default locale's grouping, so the expected text
        // is built the same way instead of being hard-coded.
        String points = java.text.NumberFormat.getInstance().format(ProfileTest.member("senior1").get("amount").getAsInt());
        assertEquals("Point : " + points, ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_nav_point)).getText().toString());

        // Nothing is typed into this new screen, so the values found there must come from what the
        // successful login stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("senior1", ((EditText) again.findViewById(R.id.edUsername)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.edPassword)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The third argument asks for the login to be remembered; a null result means no next
        // screen was opened.
        assertNull(Screens.login("senior1", "wrong-password", true));
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.name_pass_wrong), Screens.toast());
    }
}
