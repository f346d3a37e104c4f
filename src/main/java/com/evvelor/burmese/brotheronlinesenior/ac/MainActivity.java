/*
 * Sets up the main screen: a toolbar, a navigation drawer whose header shows the stored user name
 * and the point total, a HomeFragment in the content area, and a two-level drawer menu built from
 * string-array resources. Tapping a header or child in that menu opens ForShowActivity with the
 * item's text and list id. A header named "Logout" closes the screen instead. Back first closes an
 * open drawer, and otherwise only goes back when HomeFragment allows it.
 */
package com.evvelor.burmese.brotheronlinesenior.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.adaptor.ExpandableAdaptor;
import com.evvelor.burmese.brotheronlinesenior.model.ExpandMenuModel;
import com.evvelor.burmese.brotheronlinesenior.model.MenuModel;
import com.evvelor.burmese.brotheronlinesenior.ui.home.HomeFragment;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    /**
     * One child string-array per drawer header, matched by header position; R.array.empty gives a
     * header with no children. populateNavigationMenuData reads entry i for each of the
     * expandable_header items, so this array needs at least that many entries or it throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] childArrayList = {R.array.empty, R.array.win_number_list, R.array.empty, R.array.empty, R.array.empty, R.array.football, R.array.sale_book, R.array.empty, R.array.empty, R.array.empty};
    /**
     * Filled in header order and handed to the adapter, so the group positions passed to the click
     * callbacks index straight into it.
     */
    private List<ExpandMenuModel> expandMenuModelList;
    TextView tvName, tvPoint;
    TextView txtFontChange;
    {
        // Created in an instance initializer so the list exists before onCreate fills it.
        expandMenuModelList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setSupportActionBar(findViewById(R.id.toolbar));

        drawer = findViewById(R.id.drawer_layout);
        // No toolbar is passed, so the toggle only reacts to home-button taps routed through
        // onOptionsItemSelected.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.open, R.string.close);

        /**********************************NavigationBar**********************************/
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        tvName = headerView.findViewById(R.id.tv_nav_name);
        tvPoint = headerView.findViewById(R.id.tv_nav_point);
        tvName.setText(MySharePreference.getInstance(this).getName());
        tvPoint.setText("Point : " + Util.toComma(Util.money));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        drawer.addDrawerListener(toggle);

        // Makes the home icon match the drawer's current open or closed state once the listener is
        // attached.
        toggle.syncState();

        // The tag "TAG_FRAGMENT" is how onBackPressed finds this fragment and casts it to
        // HomeFragment, so the tag and the fragment type must stay in step.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl, new HomeFragment(), "TAG_FRAGMENT").commit();
        /**********************************NavigationBar**********************************/

        populateNavigationMenuData();
    }

    private String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    private void populateNavigationMenuData() {
        ExpandableListView expandableListView = findViewById(R.id.expandableListView);
        String[] headTitle = getStringArray(R.array.expandable_header);

        for (int i = 0; i < headTitle.length; i++) {
            List<MenuModel> childMenuList = new ArrayList<>();
            String[] menuNameList = getStringArray(childArrayList[i]);
            for (String s : menuNameList) {
                // Each child keeps the resource id of its group's array and never has children of
                // its own.
                childMenuList.add(new MenuModel(s, childArrayList[i], false));
            }
            // A header has children only when its array is not empty; onGroupClick uses that flag
            // to choose between expanding the header and opening a screen.
            MenuModel menuModel = new MenuModel(
                    headTitle[i],
                    R.array.expandable_header,
                    menuNameList.length > 0
            );

            ExpandMenuModel headerData = new ExpandMenuModel(menuModel, childMenuList, false);
            expandMenuModelList.add(headerData);
        }

        ExpandableAdaptor adaptor = new ExpandableAdaptor(expandMenuModelList);
        expandableListView.setAdapter(adaptor);
        expandableListView.setDividerHeight(0);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);

        txtFontChange = findViewById(R.id.fontChange);

    }

    /**
     * The toggle consumes home-button taps to open or close the drawer; any other item falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MenuModel headerData = expandMenuModelList.get(groupPosition).getHeader();

        // Matched on the shown text, so renaming this entry in the string array disables this
        // branch.
        if (headerData.getMenuName().equals("Logout")) {
            finish();
            moveTaskToBack(true);
            return false;
        }
        // For a header with no children, onBackPressed runs first to close the open drawer, then
        // the screen opens with the header text and the id the list reported.
        if (!headerData.isHasChild()) {
            onBackPressed();
            startActivity(new Intent(this, ForShowActivity.class).putExtra("name", headerData.getMenuName()).putExtra("data", (int) id));
            // For this one entry the main screen also closes, so it is not left underneath the new
            // one.
            if (headerData.getMenuName().equals("\u1011\u100a\u103a\u1037/\u1011\u102f\u1010\u103a")) {
                finish();

            }
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        MenuModel menuModel = expandMenuModelList.get(groupPosition).getChild().get(childPosition);
        System.out.println(id + " child:::");
        // The child's text and list id are passed on, and then onBackPressed closes the drawer.
        startActivity(new Intent(MainActivity.this, ForShowActivity.class).putExtra("name", menuModel.getMenuName()).putExtra("data", (int) id));
        onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is taken in order: an open drawer is only closed, and nothing else happens on that
        // press.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // HomeFragment decides whether back may leave this screen; if it returns false, the
            // press is swallowed.
            if (((HomeFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT")).myAllowBackPress()) {
                // An unsaved login is forgotten when the app is left, not while it is in use.
                if (MySharePreference.getInstance(this).getPassword().equals("")){
                    MySharePreference.getInstance(this).removeUserNPassword();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Maps 1, 2 and 3 to a font label; any other value leaves the label unchanged.
     */
    private void CheckFont(int i) {
        if (i == 1) {
            txtFontChange.setText("Zawgyi");
        } else if (i == 2) {
            txtFontChange.setText("Unicode");
        } else if (i == 3) {
            txtFontChange.setText("Magic Font");
        }
    }


}
