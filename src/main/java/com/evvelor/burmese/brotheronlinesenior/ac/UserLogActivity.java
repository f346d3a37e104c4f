/*
 * Shows one page of up to 50 user log entries taken from the static list
 * UserLogFragment.userLogsTemp, starting at the index passed in the "lastIndex" extra. Next starts
 * a new instance of this activity for the following page. Prev finishes this one, which reveals
 * the previous page underneath, so the pages pile up as a stack of activities.
 */
package com.evvelor.burmese.brotheronlinesenior.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.UsersLogAdaptor;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserLog;
import com.evvelor.burmese.brotheronlinesenior.ui.user_log.UserLogFragment;

import java.util.ArrayList;
import java.util.List;

public class UserLogActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView userLogsOneRecycler;
    private UsersLogAdaptor adaptor;
    private ImageButton btNext;
    private ImageButton btPrev;
    private TextView curLog;
    private TextView totalLog;
    private KProgressHUD hud;
    private List<UserLog> userLogList;
    private List<UserLog> userLogListTemp;
    /**
     * End of the shown range, exclusive; it is passed on as the next page's start.
     */
    private int lastIndex;
    /**
     * Start of the shown range, inclusive; it stays 0 when no extras arrive.
     */
    private int firstIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_log);

        userLogListTemp = new ArrayList<>(0);
        userLogList = new ArrayList<>(0);

        // Without extras the source list stays empty, and loadData shows nothing.
        if (getIntent().getExtras() != null) {
            firstIndex = getIntent().getExtras().getInt("lastIndex");
            userLogListTemp = UserLogFragment.userLogsTemp;
        }

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait...")
                .setCancellable(false);
        userLogsOneRecycler = findViewById(R.id.logOne_recycler);
        btNext = findViewById(R.id.btNext);
        btPrev = findViewById(R.id.btPrev);
        curLog = findViewById(R.id.curLog);
        totalLog = findViewById(R.id.totalLog);
        btNext.setOnClickListener(UserLogActivity.this);
        btPrev.setOnClickListener(UserLogActivity.this);

        userLogsOneRecycler.setLayoutManager(new LinearLayoutManager(this));
        userLogsOneRecycler.setHasFixedSize(true);
        adaptor = new UsersLogAdaptor(userLogList);
        userLogsOneRecycler.setAdapter(adaptor);
        loadData();
    }

    private void loadData() {
        // With a null or empty source list, the list and both labels keep their layout defaults.
        if (userLogListTemp != null && userLogListTemp.size() != 0) {
            // With 120 entries, a page starting at 0 gets lastIndex 50, which is less than 120, so
            // it shows entries 0 to 49. A page starting at 100 gets lastIndex 150, so the first
            // branch shows entries 100 to 119.
            lastIndex = firstIndex + 50;
            totalLog.setText("စုစုပေါင်း " + userLogListTemp.size());
            // Because the test is <=, exactly 50 remaining entries (e.g. 50 total, starting at 0)
            // also hide Next, so no empty page can be opened.
            if (userLogListTemp.size() <= lastIndex) {
                curLog.setText(firstIndex + " မှ " + userLogListTemp.size());
                btNext.setVisibility(View.GONE);
                for (int i = firstIndex; i < userLogListTemp.size(); i++) {
                    userLogList.add(userLogListTemp.get(i));
                }
            } else {
                curLog.setText(firstIndex + " မှ " + lastIndex);
                for (int i = firstIndex; i < lastIndex; i++) {
                    userLogList.add(userLogListTemp.get(i));
                }
            }
            adaptor.update(userLogList);
            hud.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btNext:
                // The next page starts where this one ended.
                startActivity(new Intent(UserLogActivity.this, UserLogActivity.class).putExtra("lastIndex", lastIndex));
                break;
            case R.id.btPrev:
                // Finishing this page returns to the page that opened it.
                finish();
                break;
        }
    }

}
