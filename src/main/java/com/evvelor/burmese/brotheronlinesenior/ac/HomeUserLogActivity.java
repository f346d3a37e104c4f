/*
 * Shows a list of users fifteen rows per page, with one activity instance per page. Each instance
 * reads its start row from the "lastIndex" extra and the full list from the static
 * AgentFragment.temp_userList. It copies its slice into userList and hands that to the adapter.
 * Next starts a new instance for the following slice, and Prev finishes the current one so the
 * earlier page on the back stack shows again.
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
import com.evvelor.burmese.brotheronlinesenior.adaptor.UserListTableAdapter;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserDashboard;
import com.evvelor.burmese.brotheronlinesenior.ui.home.AgentFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeUserLogActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView userLogsOneRecycler;

    private ImageButton btNext, btPrev;
    private TextView curLog, totalLog;

    private UserListTableAdapter adaptor;

    /**
     * userList holds only this page's rows, while tempUserList refers to the full list shared
     * through AgentFragment.
     */
    private List<UserDashboard> userList;
    private List<UserDashboard> tempUserList;

    private KProgressHUD hud;

    /**
     * firstIndex is this page's first row, inclusive. lastIndex is firstIndex + 15, exclusive, and
     * becomes the next page's start.
     */
    private int firstIndex, lastIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_user_log);

        tempUserList = new ArrayList<>(0);
        userList = new ArrayList<>(0);

        // Without extras, firstIndex stays 0 and tempUserList stays empty, so loadData shows
        // nothing.
        if (getIntent().getExtras() != null) {
            firstIndex = getIntent().getExtras().getInt("lastIndex");
            tempUserList = AgentFragment.temp_userList;
        }

        hud = KProgressHUD.create(HomeUserLogActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please Wait...")
                .setCancellable(false);

        userLogsOneRecycler = findViewById(R.id.logOne_recycler);
        btNext = findViewById(R.id.btNext);
        btPrev = findViewById(R.id.btPrev);
        curLog = findViewById(R.id.curLog);
        totalLog = findViewById(R.id.totalLog);

        btNext.setOnClickListener(this);
        btPrev.setOnClickListener(this);

        userLogsOneRecycler.setLayoutManager(new LinearLayoutManager(this));
        userLogsOneRecycler.setHasFixedSize(true);
        adaptor = new UserListTableAdapter(userList, getApplication());
        userLogsOneRecycler.setAdapter(adaptor);

        loadData();
    }

    private void loadData() {

        if (tempUserList.size() != 0 && tempUserList != null) {

            // The page size is 15. For example, firstIndex 0 gives rows 0 to 14 and shows 0 and 15
            // in curLog.
            lastIndex = firstIndex + 15;
            totalLog.setText("စုစုပေါင်း " + tempUserList.size());

            // On the last page Next is hidden and only the remaining rows are copied. For example,
            // with size 20 and firstIndex 15, rows 15 to 19 are shown.
            if (tempUserList.size() <= lastIndex) {
                // A size exactly equal to lastIndex also takes this branch. For example, size 30
                // with firstIndex 15 hides Next because no rows remain.
                curLog.setText(firstIndex + " မှ " + tempUserList.size());
                btNext.setVisibility(View.GONE);
                for (int i = firstIndex; i < tempUserList.size(); i++) {
                    userList.add(tempUserList.get(i));
                }
            } else {
                // Size 40 with firstIndex 15 lands here with lastIndex 30, copying rows 15 to 29,
                // and the next page starts at 30.
                curLog.setText(firstIndex + " မှ " + lastIndex);
                for (int i = firstIndex; i < lastIndex; i++) {
                    userList.add(tempUserList.get(i));
                }
            }

            // The adapter receives the same list object it was constructed with.
            adaptor.setUpdate(userList);
            hud.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btNext:
                // Each Next press stacks a new instance that carries lastIndex as its start, so
                // pages pile up on the back stack.
                Intent intent = new Intent(HomeUserLogActivity.this, HomeUserLogActivity.class);
                intent.putExtra("lastIndex",lastIndex);
                startActivity(intent);
                break;
            case R.id.btPrev:
                // Finishing reveals the previous page's instance underneath, or leaves this screen
                // when on the first page.
                finish();
        }
    }
}
