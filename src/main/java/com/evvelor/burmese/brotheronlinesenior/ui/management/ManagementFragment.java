/*
 * Lists the masters from masterList in a swipe-to-refresh RecyclerView, with a total count and a
 * search filter. The list is fetched when the activity is created, on each onResume and on each
 * swipe refresh. Each reply replaces the adapter's data through setUpdateList, while typing in the
 * search view narrows it through the adapter's filter. The options menu starts ForShowActivity
 * with the extra name set to create_user, and a row's edit action only shows a placeholder toast.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.ac.ForShowActivity;
import com.evvelor.burmese.brotheronlinesenior.adaptor.ListAdapter;
import com.evvelor.burmese.brotheronlinesenior.model.Data;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.services.ApiUtil;
import com.evvelor.burmese.brotheronlinesenior.util.MySharePreference;
import com.evvelor.burmese.brotheronlinesenior.util.TToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagementFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private ManagementViewModel mViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SearchView searchView;
    private ListAdapter allListAdapter;
    private RecyclerView recyclerView;
    /**
     * Read from the "data" argument; it stays 0 when the fragment has no arguments.
     */
    private int id;
    private TextView tv_total,tv_noti;
    /**
     * Keeps the data list from the latest reply that had status true and non-null data.
     */
    private List<Data> masterList;
    private String mName;

    public static ManagementFragment newInstance() {
        return new ManagementFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the create-user item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.management_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View mView = getView();
        if (mView == null) return;

        Bundle bundle=getArguments();

        if (bundle !=null){
            id=bundle.getInt("data");
        }

        swipeRefreshLayout=mView.findViewById(R.id.swipeRefreshLayout);
        searchView =mView.findViewById(R.id.search_view);
        tv_total=mView.findViewById(R.id.tv_total);
        tv_noti=mView.findViewById(R.id.tv_noti);
        recyclerView=mView.findViewById(R.id.recycler_view);

        // The spinner shows during the first load; only the request callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);

        LinearLayoutManager linearLayout=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayout);

        // Starts with an empty list, so nothing shows until the first reply arrives.
        allListAdapter=new ListAdapter(getContext(),new ArrayList<Data>(0));
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(allListAdapter);
        // onResume runs after this and fetches again, so on first display two requests go out, and
        // the reply that arrives last sets the list.
        parseMasterList();

        swipeRefreshLayout.setOnRefreshListener(this);

        allListAdapter.setItemClickListener(new ListAdapter.CVItemClick() {
            @Override
            public void masterEdit(String name, int position) {
                TToast.makeAndShowText(getContext(),"Comming soon!");
            }
        });

        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onRefresh() {
        parseMasterList();
        // The toast appears as soon as the request is queued, before any reply.
        Toast.makeText(getContext(),"Updated!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.create_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.create_user){
            startActivity(new Intent(getContext(), ForShowActivity.class).putExtra("name","create_user"));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; filtering already happens as the
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke against whatever list the adapter holds at that moment.
        allListAdapter.filter(newText);
        return false;
    }

    private void parseMasterList() {

        ApiUtil.getApiRequest().masterList(MySharePreference.getInstance(getActivity()).getToken()).enqueue(new Callback<MList>() {
            @Override
            public void onResponse(Call<MList> call, Response<MList> response) {
                // Replies can outlive the fragment, and the views and getString need it attached.
                if (!isAdded()) return;
                // The refresh spinner stops when the reply arrives, not when the request is sent.
                swipeRefreshLayout.setRefreshing(false);

                // On an HTTP error only the spinner stops; the list and count keep their earlier
                // state and no message is shown.
                if (response.isSuccessful()) {
                    MList mList = response.body();

                    // A status-true reply with null data changes nothing. A status-false reply
                    // sets the count to zero and swaps the list for the notice view.
                    if (mList.getStatus()){
                        if (mList.getData() != null){
                            tv_noti.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            masterList =mList.getData();
                            allListAdapter.setUpdateList(mList.getData());
                            // For example, 12 items give "12" followed by the R.string.master
                            // text.
                            tv_total.setText(String.valueOf(mList.getData().size())+getString(R.string.master));
                        }
                    }else {
                        tv_total.setText("0"+getString(R.string.master));
                        recyclerView.setVisibility(View.GONE);
                        tv_noti.setVisibility(View.VISIBLE);
                    }

                }



            }

            @Override
            public void onFailure(Call<MList> call, Throwable t) {
                if (!isAdded()) return;
                swipeRefreshLayout.setRefreshing(false);
                // Unlike an HTTP error, a failed connection shows a message as well as stopping
                // the spinner.
                TToast.makeAndShowText(getContext(), "အင်တာနက်မရှိပါ");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment comes back into view, such as on returning from
        // ForShowActivity.
        parseMasterList();
    }
}
