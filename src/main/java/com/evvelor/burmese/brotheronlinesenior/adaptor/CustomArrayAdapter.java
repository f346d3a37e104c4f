/*
 * Supplies an AdapterView with one row per string in agencyIDList, each row inflated from
 * custom_spinner_list with its agency_name text set to that string.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvelor.burmese.brotheronlinesenior.R;

import java.util.List;

public class CustomArrayAdapter extends BaseAdapter {

    Context context;
    List<String> agencyIDList;
    LayoutInflater inflater;

    public CustomArrayAdapter(Context applicationContext, List<String> agencyIDList) {
        this.context = applicationContext;
        this.agencyIDList = agencyIDList;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return agencyIDList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call with no parent instead of reusing the passed view,
        // and its text is the string at position i.
        view = inflater.inflate(R.layout.custom_spinner_list, null);
        TextView names = view.findViewById(R.id.agency_name);
        names.setText(agencyIDList.get(i));
        return view;
    }


}
