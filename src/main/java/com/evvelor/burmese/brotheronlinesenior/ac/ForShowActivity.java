/*
 * Hosts one fragment, chosen by the "name" extra of the starting Intent, in the mFragment
 * container, and enables the action bar's up button. onCreate reads the extras, matches name
 * against a fixed set of labels, and calls one of three replaceFragment overloads. Each overload
 * builds a different argument Bundle: String name, lvl and id; int data with name; or int data
 * with email and master_email. The name field is read again by the up-button and back handlers,
 * which for one label start MainActivity before finishing.
 */
package com.evvelor.burmese.brotheronlinesenior.ac;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.football.FBBetListFragment;
import com.evvelor.burmese.brotheronlinesenior.football.FbTotalFragment;
import com.evvelor.burmese.brotheronlinesenior.services.ApiRequest;
import com.evvelor.burmese.brotheronlinesenior.ui.bet.BetList106Fragment;
import com.evvelor.burmese.brotheronlinesenior.ui.bet.BetListFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.book.Book106Fragment;
import com.evvelor.burmese.brotheronlinesenior.ui.book.ThreeDBook;
import com.evvelor.burmese.brotheronlinesenior.ui.book.TwoDBreakFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.book.TwoFreeBookFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.createuser.CreateUserFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.fill_point_history.PointHistoryFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.home.AgentFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.home.MasterFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ChangePasswordFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ChangePercentageFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.management.ManagementFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.message.GroupChatFragment;
import com.evvelor.burmese.brotheronlinesenior.ui.user_log.UserLogFragment;

public class ForShowActivity extends AppCompatActivity {

    EditText edt_message;
    Button btCheck;
    CheckBox noti,server;
    /**
     * Boxed flags set from the dialog's two checkboxes when its button is clicked. They stay null
     * until that happens.
     */
    Boolean noti_check,server_check;
    String name;
    ApiRequest apiRequest;
    String token;
    /**
     * Value of the int "data" extra, or 0 when the Intent lacks it. It is forwarded as "data" to
     * the fragments built through the int-taking overloads.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_show);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        id = getIntent().getIntExtra("data", 0);
        name = getIntent().getStringExtra("name");
        // These String extras are null when absent. The overloads store them in the Bundle as they
        // are.
        String lvl = getIntent().getStringExtra("lvl");
        String lvlID = getIntent().getStringExtra("id");
        String email = getIntent().getStringExtra("email");
        String master_email = getIntent().getStringExtra("master_email");

        // Switching on a String calls name.hashCode(), so the name extra must be present or this
        // throws NullPointerException. A name that matches no label leaves the container empty.
        switch (name) {
            case "\u1018\u1031\u102c\u101c\u102f\u1036\u1038 \u1005\u102c\u101b\u1004\u103a\u1038":
                // Fragments in this group get only the int data. The empty strings fill the email
                // and master_email slots of the int overload.
                replaceFragment(new FBBetListFragment(), id , "", "");
                break;
            case "\u1018\u1031\u102c\u101c\u102f\u1036\u1038 \u1005\u102c\u1021\u102f\u1015\u103a\u1021\u1001\u103b\u102f\u1015\u103a":
                replaceFragment(new FbTotalFragment(), id , "", "");
                break;
            case "3D \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a":
                // The "id" extra is read into lvlID and forwarded under the "id" key as
                // a String. The int "data" value is not passed to this group of fragments.
                replaceFragment(new ThreeDBook(), name, lvlID, lvl);
                break;
            // These three labels share one BetListFragment. The label itself goes in as "name",
            // and it is the only argument that differs among the three.
            case "2D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u102c\u101b\u1004\u103a\u1038":
            case "\u1019\u101c\u1031\u10382D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u102c\u101b\u1004\u103a\u1038":
            case "3D \u1011\u102d\u102f\u1038\u1011\u102c\u1038\u101e\u1031\u102c\u1005\u102c\u101b\u1004\u103a\u1038":
                replaceFragment(new BetListFragment(), name, id);
                break;
            case "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1019\u100a\u103a":
                replaceFragment(new ChangePasswordFragment(), id , "", "");
                break;
            case "\u101a\u1030\u1005\u102c\u101c\u1031\u102c\u1037":
                replaceFragment(new UserLogFragment(), id , "", "");
                break;
            case "\u1019\u1000\u103a\u1006\u1031\u1037\u1015\u102d\u102f\u1037\u1019\u100a\u103a":
                replaceFragment(new GroupChatFragment(), id , "", "");
                break;
            // This case is a plain key rather than one of the display labels. Like the other
            // int-only cases, it receives data with empty email fields.
            case "create_user":
                replaceFragment(new CreateUserFragment(), id, "", "");
                break;
            case "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1005\u102e\u1019\u1036\u1001\u1014\u1037\u103a\u1001\u103d\u1032\u1001\u103c\u1004\u103a\u1038":
                replaceFragment(new ManagementFragment(), id, "", "");
                break;
            case "\u1041\u1040\u1046 \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a":
                replaceFragment(new Book106Fragment(), name, lvlID, lvl);
                break;
            // Both labels map to the same fragment, and whichever one matched is passed on as
            // name.
            case "\u1019\u101c\u1031\u10382D(Break) \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a": case "2D(Break) \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a":
                replaceFragment(new TwoDBreakFragment(), name, lvlID, lvl);
                break;
            case "\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a":
                replaceFragment(new PointHistoryFragment(), id, "", "");
                break;
            case "\u1019\u101c\u1031\u10382D(Free) \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a" : case "2D(Free) \u1005\u102c\u101b\u1004\u103a\u1038\u1005\u102c\u1021\u102f\u1015\u103a":
                replaceFragment(new TwoFreeBookFragment(), name, lvlID, lvl);
                break;
            case "\u1041\u1040\u1046 \u1005\u102c\u101b\u1004\u103a\u1038":
                // Uses the name-and-int overload, the same as the BetListFragment group.
                replaceFragment(new BetList106Fragment(), name, id);
                break;
            case "\u101b\u102c\u1001\u102d\u102f\u1004\u103a\u1014\u1030\u1014\u103a\u1038 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u1031\u1038\u1019\u100a\u103a":
                replaceFragment(new ChangePercentageFragment(), id, "", "");
                break;
            case "home_spinner":
                // Passes the email extra alongside data, with an empty master_email.
                replaceFragment(new MasterFragment(), id, email, "");
                break;
            case "master_spinner":
                // Passes both the email and master_email extras, so AgentFragment receives null
                // for either one the Intent lacks.
                replaceFragment(new AgentFragment(), id, email, master_email);
                break;
        }
    }

    /**
     * Arguments are the String keys name, lvl and id, and the fragment replaces whatever mFragment
     * currently holds. commit() queues the transaction to run on the main thread rather than
     * executing it immediately.
     */
    private void replaceFragment(Fragment fragment, String title, String id, String lvl) {
            Bundle bundle = new Bundle();
            bundle.putString("name",title);
            bundle.putString("lvl", lvl);
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.beginTransaction().replace(R.id.mFragment, fragment).commit();
    }
    /**
     * Only int data and String name are set. A fragment reading lvl, id or email from this Bundle
     * gets null.
     */
    private void replaceFragment(Fragment fragment, String title, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", id);
        bundle.putString("name", title);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.mFragment, fragment).commit();
    }
    /**
     * Writes int "data" and the String arguments "email" and "master_email".
     */
    private void replaceFragment(Fragment fragment, int id, String email, String masterEmail) {
        // Each call builds a fresh Bundle. setArguments runs before the transaction so the
        // fragment has its arguments when it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("data", id);
        bundle.putString("email", email);
        bundle.putString("master_email", masterEmail);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.mFragment, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            // For this one label, up starts a new MainActivity and then finishes, the same as
            // onBackPressed below. For every other label it only finishes.
            if (name.equals("\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a")){
                startActivity(new Intent(this,MainActivity.class));
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates custom_sale_status into an AlertDialog that back and outside touches cannot
     * dismiss, so only btnCheck closes it. The views are kept in fields so the click listener can
     * read the checkboxes.
     */
    private void showSaleOpenCloseDialog(final String lotto_type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_sale_status, null);

        edt_message = dialogView.findViewById(R.id.edt_message);
        btCheck = dialogView.findViewById(R.id.btnCheck);
        noti = dialogView.findViewById(R.id.checkBoxNoti);
        server = dialogView.findViewById(R.id.checkBoxServer);

        lotto_type.equals("3D");

        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        dialog.setCancelable(false);

        btCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotto_type.equals("3D");
                // Copies each checkbox state into its flag before dismissing.
                if(noti.isChecked()){
                    noti_check = true;
                }else {
                    noti_check = false;
                }

                if(server.isChecked()){
                    server_check = true;
                }else {
                    server_check = false;
                }
                dialog.dismiss();
            }
        });

        // Styling is applied to the dialog's window before show().
        editDialogDesign(dialog.getWindow());
        dialog.show();
    }

    /**
     * Gives the window the dialog_shape background and sizes it to wrap its content. Copying the
     * current attributes first keeps every other window setting unchanged.
     */
    private void editDialogDesign(Window window) {

        window.setBackgroundDrawableResource(R.drawable.dialog_shape);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    @Override
    public void onBackPressed() {
        // Back from this label starts MainActivity and finishes this screen. Other labels use the
        // default back behaviour.
        if (name.equals("\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }


}
