package com.evvelor.burmese.brotheronlinesenior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;
import android.widget.EditText;

import com.evvelor.burmese.brotheronlinesenior.ui.login.LoginActivity;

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
        Button login = activity.findViewById(R.id.btnLogin);

        login.performClick();
        assertEquals(activity.getString(R.string.noempty_username), name.getError().toString());
        assertEquals(activity.getString(R.string.noempty_password), password.getError().toString());

        name.setText("senior1");
        password.setText("abc");
        login.performClick();
        assertEquals(activity.getString(R.string.password_length_noti), password.getError().toString());
    }
}
